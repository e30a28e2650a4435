package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** Plain stand-in of the Google Mobile Ads SDK (not served here): only what the app calls. */
public class NativeAdView extends FrameLayout {

    public NativeAdView(Context context) {
        super(context);
    }

    /** A click on the view reports the ad opened to the loader's AdListener. */
    public void setNativeAd(final NativeAd nativeAd) {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nativeAd.adListener.onAdOpened();
            }
        });
    }
}
