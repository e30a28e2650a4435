package com.google.android.gms.ads;

/** Plain stand-in of the Google Mobile Ads SDK (not served here): only what the app calls. */
public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
