package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK (see StandIn): an ad request carries nothing here. */
public class AdRequest {
    private AdRequest() {}

    public static class Builder {
        public Builder setRequestAgent(String requestAgent) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
