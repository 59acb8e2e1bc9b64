package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves; not the SDK. Every class
 * in this package answers as the SDK does with no network: no fill. Only a test's own call sets
 * {@link #fill}, so that the app's loaded-ad branches can run.
 */
public final class StandIn {
    public static boolean fill = false;

    private StandIn() {}

    /** Loading is asynchronous: the answer comes later on the main looper. */
    public static void answer(Runnable filled, Runnable failed) {
        new Handler(Looper.getMainLooper()).post(fill ? filled : failed);
    }

    /** A plain full-screen placeholder naming the ad unit; closing it runs onClose. */
    public static void show(Context context, String adUnitId, Runnable onClose) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView text = new TextView(context);
        text.setText("Ad " + adUnitId);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        text.setOnClickListener(view -> dialog.dismiss());
        dialog.setContentView(text);
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
    }
}
