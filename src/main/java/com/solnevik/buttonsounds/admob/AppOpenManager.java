/*
 * Keeps one app-open ad preloaded and shows it over whichever activity was most recently started
 * or resumed. The constructor registers the instance for activity lifecycle callbacks, which keep
 * currentActivity current. fetchAd loads an ad asynchronously into appOpenAd, and
 * showAdIfAvailable uses it up. After a shown ad is dismissed or fails to show, the reference is
 * cleared and a new load starts, so callers only need showAdIfAvailable and fetchAd.
 */
package com.solnevik.buttonsounds.admob;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.solnevik.buttonsounds.App;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/APP_OPEN_AD_UNIT_ID";
    private static final String LOG_TAG = "AppOpenManager";
    /**
     * Holds the loaded ad that has not yet been shown; null means nothing is ready, which is what
     * isAdAvailable checks.
     */
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private final App myApplication;
    private Activity currentActivity;
    /**
     * Static, so the flag is shared by every instance; it becomes true only once the ad is
     * actually on screen, not when the show is requested.
     */
    private static boolean isShowingAd = false;



    public AppOpenManager(App myApplication) {
        this.myApplication = myApplication;
        // Registration must happen here, before any show, or currentActivity would stay null.
        this.myApplication.registerActivityLifecycleCallbacks(this);
    }

    public void fetchAd() {
        // Have unused ad, no need to fetch another.
        if (isAdAvailable()) {
            return;
        }

        // The callback runs later, when the load completes; until then appOpenAd stays null, so
        // another fetchAd call in between starts another load.
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAppOpenAdLoaded(AppOpenAd ad) {
                       appOpenAd = ad;
                        Log.e("openApp","success: " );
                    }

                    @Override
                    public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                        // On failure nothing is stored, so the next showAdIfAvailable call takes
                        // the else branch and retries the load.
                        Log.e("openApp","error: " + loadAdError);
                    }

                };
        AdRequest request = getAdRequest();
        AppOpenAd.load(
                myApplication,
                AD_UNIT_ID,
                request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                loadCallback);
    }


    public void showAdIfAvailable( ) {

        // Both checks are needed because an ad on screen keeps a non-null reference until it is
        // dismissed.
        if (!isShowingAd && isAdAvailable()) {
            Log.d(LOG_TAG, "Will show ad.");

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            appOpenAd = null;
                            isShowingAd = false;

                            fetchAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // isShowingAd is left unchanged here because
                            // onAdShowedFullScreenContent was never reached.
                            appOpenAd = null;
                            fetchAd();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                        }
                    };
            // currentActivity is the last started or resumed activity and is null after that
            // activity is destroyed.
            appOpenAd.show(currentActivity, fullScreenContentCallback);
            // Set right after requesting the show, without waiting for any of the show callbacks.
            App.isHome = false;

        } else {
            Log.d(LOG_TAG, "Can not show ad.");
            // A failed show attempt also triggers a load, so a later call may find an ad ready.
            fetchAd();
        }
    }

    /** Creates and returns ad request. */
    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /** Check if ad exists and can be shown. */
    public boolean isAdAvailable() {
        return appOpenAd != null;
    }



    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Both started and resumed update the reference, so it points at the activity now in
        // front.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears only when the destroyed activity is the tracked one, so destroying a background
        // activity keeps the current reference.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
