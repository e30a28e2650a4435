/*
 * Wraps a single full-screen native ad view found in the host activity's layout and exposes load,
 * show and back-press handling for it. loadNativeFullScreenInterstitial looks the view up once,
 * wires its callbacks and starts a load. CallInterstitial shows the ad if it is loaded; otherwise
 * it triggers a new load and reports false. Closing the ad drops the view reference, so the next
 * request looks the view up and loads again.
 */
package com.solnevik.buttonsounds.admob;

import android.app.Activity;
import android.util.Log;

import com.solnevik.buttonsounds.R;

public class InterstitialHelperNativeAdOnly {
    AdMobNativeFullScreenInterstitial adMobNativeFullScreenInterstitial;

    public boolean isLoading() {
        return isLoading;
    }

    /**
     * Public and also exposed through isLoading(); it is set true when a load starts and false
     * when the view reports loaded or failed.
     */
    public boolean isLoading = false;
    public interface InterstitialHelperInterface {

        void InterstitialClosed();
        void ImageUseInterstitialFinished();
        void OnNativeOpened();
    }

    public void setInterstitialHelperInterface(InterstitialHelperInterface interstitialHelperInterface) {
        this.interstitialHelperInterface = interstitialHelperInterface;
    }

    /**
     * Must be set before the native ad is opened, since OnNativeOpened forwards to it without a
     * null check.
     */
    InterstitialHelperInterface interstitialHelperInterface ;

    public InterstitialHelperNativeAdOnly(Activity activityInstance)
    {
        this.activityInstance = activityInstance;
    }

    public Activity activityInstance = null;

    public void LoadAllInterstititalsOnStart() {


        loadNativeFullScreenInterstitial();



    }





    /**
     * Both parameters are unused; the result is true only when an ad was ready and its show was
     * requested.
     */
    public boolean CallInterstitial(Activity context, String adClick) {

            if (CustomNativeInterstitialReadyAnPlayed())
            {

                return true;

            }else {
                return false;
            }



    }


    private void loadNativeFullScreenInterstitial() {
        // Does nothing when no activity was given, so no view is looked up and isLoading stays
        // unchanged.
        if (activityInstance != null) {

            if (adMobNativeFullScreenInterstitial == null) {
                // Requires the activity's current layout to contain this view id; the listener is
                // attached only on this first lookup.
                adMobNativeFullScreenInterstitial = activityInstance.findViewById(R.id.native_fullscreen_interstitial);
                adMobNativeFullScreenInterstitial.setAdMobNativeFullScreenInterface(new AdMobNativeFullScreenInterstitial.AdMobNativeFullScreenInterface() {
                    @Override
                    public void onInterstitialFailedToLoad() {
                        isLoading = false;

                        Log.e("!!!!!", "onInterstitialFailedToLoad: " );

                    }

                    @Override
                    public void onInterstitialLoaded() {
                        isLoading = false;
                    }

                    @Override
                    public void onInterstitalShown() {

                    }

                    @Override
                    public void onInterstitialClosed() {
                        adMobNativeFullScreenInterstitial.CloseInterstititial();
                        // Dropping the reference makes the next CallInterstitial find the view
                        // again and attach a fresh listener before loading.
                        adMobNativeFullScreenInterstitial = null;
                    }

                    @Override
                    public void OnNativeOpened() {
                        interstitialHelperInterface.OnNativeOpened();
                    }
                });
            }
            // Set before the load call, so a load callback that fires during that call still
            // leaves isLoading false.
            isLoading = true;
            adMobNativeFullScreenInterstitial.LoadNativeAd(activityInstance, "ca-app-pub-XXXXXXXXXXXXXXXX/NATIVE_AD_UNIT_ID");

        }
    }



    /**
     * Not ready means either no view yet or a view without a loaded ad; both cases start a load
     * and return false, so the caller gets the ad only on a later attempt.
     */
    private boolean CustomNativeInterstitialReadyAnPlayed() {
        if (adMobNativeFullScreenInterstitial != null) {
            if (adMobNativeFullScreenInterstitial.isNativeAdLoaded()) {
                adMobNativeFullScreenInterstitial.ShowInterstitial();
                return true;

            } else {
                loadNativeFullScreenInterstitial();

                return false;
            }
        }else{
            loadNativeFullScreenInterstitial();
        }

        return false;
    }


    public boolean onBackPressed() {
        // Consumes the back press only while the ad view is visible, closing it; otherwise it
        // returns false so the caller handles back normally.
        if (adMobNativeFullScreenInterstitial != null && adMobNativeFullScreenInterstitial.isVisible()) {
            adMobNativeFullScreenInterstitial.CloseInterstititial();

            return true;

        }else {
            return false;
        }
    }
}
