/*
 * Drives each screen through Robolectric and checks what it starts next by reading the shadow's
 * queue of started intents, one intent per read. Tests that set StandIn.fill see loaded ads where
 * navigation would otherwise happen, and the @After hook puts the default no-fill answer back. Ad
 * placeholders are told apart from the app's own dialogs because they are not AlertDialogs.
 */
package com.BELVAREL.Minecraft.TeamWorks.Mod.Command;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.BELVAREL.Minecraft.BuildConfig;
import com.google.android.gms.ads.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** The start and each screen, through the stand-in's no-fill default or its fill. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @After
    public void noFill() {
        // StandIn.fill is static and outlives the test, so it is cleared after each one; otherwise
        // a filled test would leave the next test loading ads.
        StandIn.fill = false;
    }

    private static <T extends Activity> T open(Class<T> screen) {
        // setup runs create, start, postCreate, resume and makes the activity visible.
        T activity = Robolectric.buildActivity(screen).setup().get();
        // Idling delivers work posted during startup, such as StandIn's load answers, before the
        // test inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent next(Activity activity) {
        // Removes and returns the oldest started intent not yet read, or null when the activity
        // started nothing, so each click's intent has to be read before the next click.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Activity from) {
        // Only the component's class name is compared, since that is what the intent carries.
        assertEquals(screen.getName(), next(from).getComponent().getClassName());
    }

    @Test
    public void startShowsTheLauncherWithWaysToHubAndHowTo() throws Exception {
        // The application is the one named in the manifest, created by Robolectric before any
        // activity.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        Activity home = Start.launch();
        assertTrue(home instanceof GopalHome);
        home.findViewById(R.id.buttonstart).performClick();
        assertOpens(GopalHome2.class, home);
        home.findViewById(R.id.buttonhowto).performClick();
        assertOpens(GopalHowTo.class, home);
    }

    @Test
    public void hubButtonsOpenTheirScreensAndBackGoesHome() {
        GopalHome2 hub = open(GopalHome2.class);
        hub.findViewById(R.id.buttoninstall).performClick();
        assertOpens(GopalInstall.class, hub);
        hub.findViewById(R.id.buttonprofile).performClick();
        assertOpens(GopalProfile.class, hub);
        hub.findViewById(R.id.buttonmore).performClick();
        // The more button leaves the app for a store page, so only the action and the host are
        // checked.
        Intent store = next(hub);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("play.google.com", store.getData().getHost());
        hub.findViewById(R.id.buttondescription).performClick();
        assertOpens(GopalDescription.class, hub);
        hub.onBackPressed();
        // Back starts GopalHome explicitly and finishes the hub, rather than just returning to
        // whatever was below it.
        assertOpens(GopalHome.class, hub);
        assertTrue(hub.isFinishing());
    }

    @Test
    public void loadedInterstitialTakesThePlaceOfDescriptionAndCopy() {
        // With fill set, open's idle delivers the ad's load answer, so the clicks below are
        // expected to find a loaded interstitial.
        StandIn.fill = true;
        // Granting the permission up front keeps the screens from requesting it in this test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        GopalHome2 hub = open(GopalHome2.class);
        hub.findViewById(R.id.buttondescription).performClick();
        // Null means the click started nothing: the ad took the description screen's place.
        assertNull(next(hub));
        assertAdShowing();

        GopalInstall install = open(GopalInstall.class);
        install.findViewById(R.id.startDownload2).performClick();
        // No file means the copy did not run; the ad took its place.
        assertFalse(new File(install.getExternalFilesDir(null), install.getString(R.string.AssetName)).exists());
        assertAdShowing();
    }

    private static void assertAdShowing() {
        Dialog ad = ShadowDialog.getLatestDialog();
        assertFalse(ad instanceof AlertDialog);
        assertTrue(ad.isShowing());
    }

    @Test
    public void storagePermissionIsRequestedOrExplained() {
        GopalHome2 hub = open(GopalHome2.class);
        // Without a rationale flag the hub requests the permission outright, and no explanatory
        // toast appears.
        assertEquals(WRITE_EXTERNAL_STORAGE, shadowOf(hub).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(ShadowToast.getLatestToast());

        // Once a rationale should be shown, GopalInstall explains with a toast instead of
        // requesting.
        shadowOf(hub.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        GopalInstall install = open(GopalInstall.class);
        assertNull(shadowOf(install).getLastRequestedPermission());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Write External Storage permission"));
    }

    @Test
    public void installCopiesThePackAndLaunchesIt() throws Exception {
        GopalInstall install = open(GopalInstall.class);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // Three seconds of looper time is enough for the loading dialog to close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(loading.isShowing());
        WebView page = install.findViewById(R.id.webView1);
        assertEquals("file:///android_asset/install.html", shadowOf(page).getLastLoadedUrl());

        install.findViewById(R.id.startDownload2).performClick();
        String name = install.getString(R.string.AssetName);
        File copy = new File(install.getExternalFilesDir(null), name);
        // The copy in the external files folder matches the bundled asset byte for byte.
        assertArrayEquals(install.getAssets().open(name).readAllBytes(), Files.readAllBytes(copy.toPath()));
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Install Success", shadowOf(done).getTitle());

        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A dialog button reaches its listener through a posted message, so the looper has to run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(install.isFinishing());
        Intent view = next(install);
        Uri uri = view.getData();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", uri.getScheme());
        // The pack is shared as a content URI under the app's fileProvider authority.
        assertEquals(BuildConfig.APPLICATION_ID + ".fileProvider", uri.getAuthority());
        assertEquals("application/octet-stream", view.getType());
        // Exact equality means read permission is the only flag set.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, view.getFlags());
        // Reading the URI back through the resolver gives the same bytes as the copy.
        assertArrayEquals(Files.readAllBytes(copy.toPath()),
                install.getContentResolver().openInputStream(uri).readAllBytes());

        install.onBackPressed();
        assertOpens(GopalHome2.class, install);
    }

    @Test
    public void failedCopyEndsWithNoDialog() {
        GopalInstall install = open(GopalInstall.class);
        // A folder where the copy should go makes the copy fail.
        assertTrue(new File(install.getExternalFilesDir(null), install.getString(R.string.AssetName)).mkdir());
        install.findViewById(R.id.startDownload2).performClick();
        // The latest AlertDialog is still the install's ProgressDialog, so no result dialog
        // followed the failed copy.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
    }

    @Test
    public void pagesShowTheirContentAndBanner() {
        StandIn.fill = true;
        assertPage(open(GopalDescription.class), R.id.adView3, "index.html", GopalHome2.class);
        assertPage(open(GopalProfile.class), R.id.adView3, "About.html", GopalHome2.class);
        // The how-to screen has no web page to check and goes back to the launcher, not the hub.
        assertPage(open(GopalHowTo.class), R.id.adView4, null, GopalHome.class);
    }

    private static void assertPage(Activity screen, int banner, String page, Class<?> back) {
        // One child means the banner loaded; with no fill the container would stay empty.
        assertEquals(1, ((ViewGroup) screen.findViewById(banner)).getChildCount());
        // A null page skips the web view check.
        if (page != null) {
            WebView web = screen.findViewById(R.id.webView1);
            assertEquals("file:///android_asset/" + page, shadowOf(web).getLastLoadedUrl());
        }
        screen.onBackPressed();
        assertOpens(back, screen);
    }
}
