/*
 * Hub screen of the app. onCreate preloads an interstitial ad, asks for external-storage write
 * permission on API 23 and later, stores the package name in a static field, and wires three image
 * buttons to the install screen, the profile screen and a store page opened through ACTION_VIEW.
 * ToDesc, shaped as a click handler, opens the description screen unless the preloaded
 * interstitial is ready, in which case it shows the ad instead. Back opens GopalHome and finishes
 * this activity.
 */
package com.BELVAREL.Minecraft.TeamWorks.Mod.Command;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class GopalHome2 extends AppCompatActivity {
    /**
     * Static, overwritten on each onCreate with this app's package name.
     */
    public static String PACKAGE_NAME;
    String TextHolder = "";
    String TextHolder2 = "";
    private static final int PERMISSION_REQUEST_CODE = 0;

    private InterstitialAd mInterstitialAd2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gopalhome2);

        // Loaded once per creation of this screen; nothing here loads it again after it has been
        // shown.
        mInterstitialAd2 = new InterstitialAd(this);
        mInterstitialAd2.setAdUnitId(getResources().getString(R.string.FLXID));
        mInterstitialAd2.loadAd(new AdRequest.Builder().build());
        // Runtime permission requests exist only from API 23 (M); on earlier versions this block
        // is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if (!checkPermission()) {
                requestPermission();
            }
        }

        PACKAGE_NAME = getApplicationContext().getPackageName();

        ImageButton buttoninstall = findViewById(R.id.buttoninstall);
        buttoninstall.setOnClickListener(view -> {
            Intent i = new Intent(GopalHome2.this,GopalInstall.class);
            startActivity(i);
        });

        ImageButton buttonprofile = findViewById(R.id.buttonprofile);
        buttonprofile.setOnClickListener(view -> {
            Intent i = new Intent(GopalHome2.this,GopalProfile.class);
            startActivity(i);
        });

        ImageButton buttonmore = findViewById(R.id.buttonmore);
        buttonmore.setOnClickListener(view -> {
            Intent tw = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=TeamWork.hnc"));
            startActivity(tw);
        });
    }

    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(GopalHome2.this, WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        // If the user has already refused once, only a toast is shown; otherwise the system dialog
        // is requested with code 0.
        if (ActivityCompat.shouldShowRequestPermissionRationale(GopalHome2.this, WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(GopalHome2.this, "Write External Storage permission allows us to do store privacy.\nPlease allow this permission in App Settings.\nOr ReTheInstall the app.", Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions(GopalHome2.this, new String[]{WRITE_EXTERNAL_STORAGE}, GopalHome2.PERMISSION_REQUEST_CODE);
        }
    }

    public void ToDesc(View view) {
        Intent i = new Intent(GopalHome2.this,GopalDescription.class);
        // The ad and the description screen are alternatives: when the ad is loaded it is shown,
        // and i is started only in the else branch.
        if (mInterstitialAd2.isLoaded()) {
            mInterstitialAd2.show();
        }else{
            startActivity(i);
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to GopalHome, not to the previous entry, and this screen is finished.
        Intent i = new Intent(GopalHome2.this,GopalHome.class);
        startActivity(i);
        this.finish();
    }
}
