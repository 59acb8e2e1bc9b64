/*
 * Copies a bundled asset file into the app's external files directory and then offers to open it
 * in another app. onCreate shows a progress dialog for three seconds, requests write permission on
 * API 23 and later, preloads an interstitial, loads a banner and shows a bundled install page. The
 * download button shows the interstitial if it is ready and otherwise runs startDownload.
 * startDownload streams the asset to disk and, on success, shows a dialog whose Launch button
 * hands the file to a viewer through a FileProvider URI with read access.
 */
package com.BELVAREL.Minecraft.TeamWorks.Mod.Command;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

public class GopalInstall extends AppCompatActivity {

    /**
     * This activity, used as the Context in startDownload.
     */
    private final GopalInstall context = this;

    private static final int PERMISSION_REQUEST_CODE = 0;

    private InterstitialAd mInterstitialAd1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gopalinstall);

        // The dialog closes on a fixed 3000 ms timer, not when any loading finishes.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading...");
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        // Created in onCreate, so it posts to the main looper and cancel runs on the UI thread.
        Handler handler = new Handler();
        handler.postDelayed(progressDialog::cancel, 3000);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            if (!checkPermission()) {
                requestPermission();
            }

        mInterstitialAd1 = new InterstitialAd(this);
        mInterstitialAd1.setAdUnitId(getResources().getString(R.string.FLXID));
        mInterstitialAd1.loadAd(new AdRequest.Builder().build());

        AdView mAdview = findViewById(R.id.adView2);
        // Include the attribute to load an ad.
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        mAdview.loadAd(adRequest);

        WebView wv = this.findViewById(R.id.webView1);
        wv.loadUrl("file:///android_asset/install.html");

        Button button = findViewById(R.id.startDownload2);
        // Showing the ad and copying the file are alternatives; startDownload runs only when no
        // interstitial is loaded.
        button.setOnClickListener(view -> {
            if (mInterstitialAd1.isLoaded()) {
                mInterstitialAd1.show();
            }else{
                startDownload();
            }
        });
    }

    /**
     * getExternalFilesDir can return null when storage is unavailable; requireNonNull then throws,
     * the catch takes it, and no dialog is shown.
     */
    private void startDownload(){
        File root = context.getExternalFilesDir(null);
        AssetManager assetManager = GopalInstall.this.getAssets();
        // The streams are closed below before the dialog, and by the try on any exception.
        try (InputStream in = assetManager.open(getResources().getString(R.string.AssetName));
             OutputStream out = new FileOutputStream(Objects.requireNonNull(root).getAbsolutePath()+"/"+getResources().getString(R.string.AssetName))) {
            // Copies in 1024-byte chunks, writing only the bytes read; read returns -1 at end of
            // stream. Example: a 2500-byte asset is written as 1024, 1024 and 452 bytes.
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }

            in.close();
            // Flushed before the dialog so the file is complete on disk before Launch can hand it
            // on.
            out.flush();
            out.close();

            // The dialog is shown only after the whole copy succeeded; any exception skips it.
            new AlertDialog.Builder(this)
                    .setTitle("Install Success")
                    .setMessage("Launch with minecraft to start import.\n\nHow to Play:\n1. Create/Edit World.\n2. Apply Behavior and Resource Pack.\n3. Play.")
                    .setPositiveButton("Launch", (dialogInterface, i) -> {

                        // The screen finishes first, yet startActivity still runs from it; Cancel
                        // leaves the screen open.
                        GopalInstall.this.finish();
                        // Rebuilds the same path the copy wrote to, so the file checked is the one
                        // just written.
                        File mcpack = new File(Objects.requireNonNull(root).getAbsolutePath()+"/"+getResources().getString(R.string.AssetName));
                        if (mcpack.exists()) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            // The authority is the package name plus ".fileProvider" and must
                            // match a provider declared for the app, or getUriForFile throws.
                            Uri mcpackUri = FileProvider.getUriForFile(GopalInstall.this, getApplicationContext().getPackageName() + ".fileProvider", mcpack);
                            // A generic binary MIME type leaves the choice of handling app to the
                            // system.
                            intent.setDataAndType(mcpackUri, "application/octet-stream");
                            // Lets the receiving app read this URI without holding any storage
                            // permission itself.
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("Cancel", null)
                    .show();
        }catch (Exception e){

        }
    }

    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(GopalInstall.this, WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {

        if (ActivityCompat.shouldShowRequestPermissionRationale(GopalInstall.this, WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(GopalInstall.this, "Write External Storage permission allows us to do store privacy.\nPlease allow this permission in App Settings.\nOr ReTheInstall the app.", Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions(GopalInstall.this, new String[]{WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * The result is not acted on; the download button works the same whether or not the permission
     * was granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onBackPressed() {
        // Back opens GopalHome2 explicitly and finishes this screen.
        Intent i = new Intent(GopalInstall.this,GopalHome2.class);
        startActivity(i);
        this.finish();
    }
}
