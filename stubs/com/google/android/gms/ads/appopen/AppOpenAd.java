package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/** Plain stand-in of the Google Mobile Ads SDK (not served here): only what the app calls. */
public class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    public abstract static class AppOpenAdLoadCallback {

        public void onAppOpenAdLoaded(AppOpenAd appOpenAd) {
        }

        public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
        }
    }

    /** Every load succeeds, reported once the main looper has run. */
    public static void load(Context context, String adUnitId, AdRequest adRequest, int orientation,
                            final AppOpenAdLoadCallback appOpenAdLoadCallback) {
        // Unit id, request and orientation are ignored, unlike the SDK, which requests an ad with
        // them.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                appOpenAdLoadCallback.onAppOpenAdLoaded(new AppOpenAd());
            }
        });
    }

    /** Shows the ad as a plain dialog over the activity. */
    public void show(Activity activity, final FullScreenContentCallback fullScreenContentCallback) {
        new AlertDialog.Builder(activity)
                .setMessage("App open ad")
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        fullScreenContentCallback.onAdDismissedFullScreenContent();
                    }
                })
                .show();
        fullScreenContentCallback.onAdShowedFullScreenContent();
    }
}
