package com.google.android.gms.ads;

/** Plain stand-in of the Google Mobile Ads SDK (not served here): only what the app calls. */
public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdOpened() {
    }
}
