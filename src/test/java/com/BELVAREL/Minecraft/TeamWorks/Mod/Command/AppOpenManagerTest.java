package com.BELVAREL.Minecraft.TeamWorks.Mod.Command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The app-open ad, through MyApplication as the manifest creates it and ProcessLifecycleOwner as
 * the start installs it. ProcessLifecycleOwner is a JVM-wide singleton, so this path keeps to one
 * test in a class of its own, which surefire runs in its own fork.
 */
@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Leaves and enters the foreground again; the process's ON_STOP comes 700 ms after. */
    private static void backgroundAndForeground(ActivityController<?> screen) {
        screen.pause().stop();
        idle();
        screen.restart().resume();
        idle();
    }

    @Test
    public void everyForegroundEntryShowsOneAdAtATime() throws Exception {
        Start.installProviders();
        ActivityController<GopalHome> home = Robolectric.buildActivity(GopalHome.class).setup();
        idle();
        assertNull(ShadowDialog.getLatestDialog());

        StandIn.fill = true;
        backgroundAndForeground(home);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        Activity activity = home.get();
        assertSame(activity, ((ContextWrapper) ad.getContext()).getBaseContext());
        TextView text = (TextView) ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Ad " + activity.getString(R.string.OPX), text.getText());

        backgroundAndForeground(home);
        assertSame(ad, ShadowDialog.getLatestDialog());

        ad.dismiss();
        idle();
        assertFalse(ad.isShowing());
        backgroundAndForeground(home);
        assertNotSame(ad, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // A screen that finishes after starting the next one, before the ad has loaded.
        ShadowDialog.getLatestDialog().dismiss();
        home.pause().stop();
        idle();
        home.restart().resume().pause();
        Activity next = Robolectric.buildActivity(GopalHowTo.class).create().start().resume().get();
        home.stop().destroy();
        idle();
        ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertSame(next, ((ContextWrapper) ad.getContext()).getBaseContext());
    }
}
