/*
 * Instruction screen built from its layout with a banner ad; Back opens GopalHome and finishes
 * this activity.
 */
package com.BELVAREL.Minecraft.TeamWorks.Mod.Command;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class GopalHowTo extends AppCompatActivity {

    private final GopalHowTo context = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gopalhowtouse);

        AdView mAdview = findViewById(R.id.adView4);
        // Include the attribute to load an ad.
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        // The ad loads asynchronously into the view from the layout, so the screen appears before
        // the ad does.
        mAdview.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        // Back is redirected to GopalHome rather than popping the back stack.
        Intent i = new Intent(GopalHowTo.this,GopalHome.class);
        startActivity(i);
        this.finish();
    }
}
