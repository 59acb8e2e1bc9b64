package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Stand-in for the Google Mobile Ads SDK (see StandIn): a banner that stays empty with no fill. */
public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        StandIn.answer(() -> {
            TextView text = new TextView(getContext());
            text.setText("Ad");
            text.setBackgroundColor(Color.LTGRAY);
            addView(text);
        }, () -> {});
    }
}
