package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK (see StandIn): why a load failed. */
public class LoadAdError extends AdError {
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
