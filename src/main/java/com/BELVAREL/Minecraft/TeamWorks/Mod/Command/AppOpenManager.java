/*
 * Shows an app-open ad each time the app as a whole returns to the foreground. The constructor
 * registers the object for per-activity callbacks, which track the activity last started or
 * resumed, and as a process lifecycle observer, whose ON_START calls fetchAd. fetchAd requests a
 * fresh ad and, once it loads, shows it at once over the tracked activity. The static isShowingAd
 * flag, set by the show callbacks, stops a new request or a second show while an ad is on screen.
 * The ad unit ID is read from a string resource in the constructor, before any load uses it.
 */
package com.BELVAREL.Minecraft.TeamWorks.Mod.Command;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

    public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

        /**
         * Static, so shared by every instance; set true when an ad is displayed and false when it
         * is dismissed, and checked both before requesting and after loading.
         */
        private static boolean isShowingAd = false;
        /**
         * Static and reassigned on each constructor call from a string resource; fetchAd passes it
         * to AppOpenAd.load.
         */
        private static String AD_UNIT_ID;


        private final MyApplication myApplication;
        /**
         * Holds the ad only while it is being shown; the dismiss callback sets it back to null.
         */
        private AppOpenAd appOpenAd = null;
        /**
         * The activity the loaded ad is shown over; set on start and resume, and cleared only when
         * that same activity is destroyed.
         */
        private Activity currentActivity;
        private AppOpenAd.AppOpenAdLoadCallback loadCallback;

        private long loadTime = 0;
        private static final String LOG_TAG = "AppOpenManager";


        public AppOpenManager(MyApplication myApplication) {
            this.myApplication = myApplication;
            this.myApplication.registerActivityLifecycleCallbacks(this);
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
            AD_UNIT_ID=myApplication.getString(R.string.OPX);

        }

        /**
         * ProcessLifecycleOwner sends ON_START when the process's first activity starts, so this
         * runs on each return to the foreground rather than on every screen change.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void onStart() {
            fetchAd();
        }


        /**
         * Nothing is cached: each call makes a new request, and the result arrives later in
         * loadCallback.
         */
        public void fetchAd() {

            // Returning to the foreground while an ad is showing does not start another request.
            if (isShowingAd) {
                return;
            }


            loadCallback =
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {

                            // This is checked again because loading is asynchronous, and another
                            // ad may have started showing, or the last screen closed, in the
                            // meantime.
                            if(!isShowingAd && currentActivity != null) {
                                appOpenAd = ad;

                                // Keeps isShowingAd in step with the screen: true once the ad is
                                // shown, false and the reference dropped once it is dismissed.
                                FullScreenContentCallback fullScreenContentCallback =
                                        new FullScreenContentCallback() {
                                            @Override
                                            public void onAdDismissedFullScreenContent() {

                                                appOpenAd = null;
                                                isShowingAd = false;
                                            }

                                            @Override
                                            public void onAdFailedToShowFullScreenContent(AdError adError) {

                                            }

                                            @Override
                                            public void onAdShowedFullScreenContent() {
                                                isShowingAd = true;


                                            }
                                        };
                                // Attached before show so the shown and dismissed events reach it.
                                appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                                appOpenAd.show(currentActivity);
                            }
                        }

                        // A failed load is not retried here; the next ON_START makes a new
                        // request.
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {

                        }
                    };
            AdRequest request = getAdRequest();
            // Portrait orientation is requested for every load.
            AppOpenAd.load(
                    myApplication, AD_UNIT_ID, request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        }

        private AdRequest getAdRequest() {
            return new AdRequest.Builder().build();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            currentActivity = activity;
        }

        /**
         * Start and resume both record the activity, so the tracked one is the latest visible
         * screen.
         */
        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = activity;
        }

        @Override
        public void onActivityStopped(Activity activity) {}

        @Override
        public void onActivityPaused(Activity activity) {}

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

        @Override
        public void onActivityDestroyed(Activity activity) {
            // This is cleared only when the current activity is destroyed. A later start or
            // resume sets it again.
            if (activity == currentActivity) {
                currentActivity = null;
            }
        }


                }
