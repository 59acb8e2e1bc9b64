/*
 * Profile screen that loads a banner ad and shows the bundled About page from assets; Back opens
 * GopalHome2 and finishes this activity.
 */
package com.BELVAREL.Minecraft.TeamWorks.Mod.Command;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class GopalProfile extends AppCompatActivity {
    private static final int PERMISSION_REQUEST_CODE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gopalprofile);

        // Uses the same adView3 id as GopalDescription; each lookup finds the view in this
        // activity's own layout.
        AdView mAdview = findViewById(R.id.adView3);
        // Include the attribute to load an ad.
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        mAdview.loadAd(adRequest);

        WebView wv = this.findViewById(R.id.webView1);
        // Read from the APK's assets folder, so no network is needed for the page.
        wv.loadUrl("file:///android_asset/About.html");
    }

    @Override
    public void onBackPressed() {
        // Back is redirected to GopalHome2 instead of popping the back stack.
        Intent i = new Intent(GopalProfile.this,GopalHome2.class);
        startActivity(i);
        this.finish();
    }
}
