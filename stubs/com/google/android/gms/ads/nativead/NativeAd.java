package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.AdListener;

/** Plain stand-in of the Google Mobile Ads SDK (not served here): only what the app calls. */
public class NativeAd {
    final AdListener adListener;

    public NativeAd(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * A fixed headline, unlike the SDK, which returns the ad's own.
     */
    public String getHeadline() {
        return "Native ad";
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
