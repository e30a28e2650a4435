/*
 * Builds a white overlay that shows one native ad and reports each step to a single
 * AdMobNativeFullScreenInterface listener. The constructor adds a NativeAdView with a large
 * centred headline, and a close button at the top end. LoadNativeAd fills the headline and binds
 * the ad on success, then calls onInterstitialLoaded. A failed load calls
 * onInterstitialFailedToLoad, and a click on the bound ad calls OnNativeOpened. ShowInterstitial
 * and CloseInterstititial only change visibility. The close button only notifies the listener,
 * which decides whether to call CloseInterstititial.
 */
package com.solnevik.buttonsounds.admob;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.solnevik.buttonsounds.R;

/**
 * A full screen view that shows one native ad as an interstitial, with a close button over it.
 */
public class AdMobNativeFullScreenInterstitial extends FrameLayout {

    public interface AdMobNativeFullScreenInterface {
        void onInterstitialFailedToLoad();
        void onInterstitialLoaded();
        void onInterstitalShown();
        void onInterstitialClosed();
        void OnNativeOpened();
    }

    /**
     * Must be set before loading, showing or closing, because every callback path uses it without
     * a null check.
     */
    private AdMobNativeFullScreenInterface adMobNativeFullScreenInterface;
    private final NativeAdView nativeAdView;
    private final TextView headlineView;
    /**
     * Null until the first successful load; a later load replaces it.
     */
    private NativeAd nativeAd;

    public AdMobNativeFullScreenInterstitial(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        // A clickable view takes the touches itself, so taps on blank parts of the overlay don't
        // reach the views beneath it.
        setClickable(true);
        nativeAdView = new NativeAdView(context);
        headlineView = new TextView(context);
        headlineView.setTextSize(32);
        headlineView.setGravity(Gravity.CENTER);
        nativeAdView.addView(headlineView);
        // Added first, so the ad is child 0 and the close button child 1, drawn on top;
        // MainActivityTest clicks getChildAt(1) to reach the button.
        addView(nativeAdView);
        Button closeButton = new Button(context);
        closeButton.setText(R.string.close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adMobNativeFullScreenInterface.onInterstitialClosed();
            }
        });
        // Gravity.END with no vertical gravity puts the button at the top right in left-to-right
        // layouts and at the top left in right-to-left ones.
        addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END));
    }

    public void setAdMobNativeFullScreenInterface(AdMobNativeFullScreenInterface adMobNativeFullScreenInterface) {
        this.adMobNativeFullScreenInterface = adMobNativeFullScreenInterface;
    }

    public void LoadNativeAd(Activity activity, String adUnitId) {
        AdLoader adLoader = new AdLoader.Builder(activity, adUnitId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd ad) {
                        // Stored before the listener is told, so isNativeAdLoaded already returns
                        // true inside onInterstitialLoaded.
                        nativeAd = ad;
                        headlineView.setText(ad.getHeadline());
                        nativeAdView.setNativeAd(ad);
                        adMobNativeFullScreenInterface.onInterstitialLoaded();
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        adMobNativeFullScreenInterface.onInterstitialFailedToLoad();
                    }

                    @Override
                    public void onAdOpened() {
                        adMobNativeFullScreenInterface.OnNativeOpened();
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public boolean isNativeAdLoaded() {
        return nativeAd != null;
    }

    public void ShowInterstitial() {
        // Made visible before notifying, so the listener already sees isVisible() as true.
        setVisibility(VISIBLE);
        adMobNativeFullScreenInterface.onInterstitalShown();
    }

    public void CloseInterstititial() {
        // GONE also removes the overlay from layout, and isVisible() then reports false.
        setVisibility(GONE);
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }
}
