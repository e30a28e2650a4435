/*
 * Hosts the home screen and its ads. onCreate links an InterstitialHelperNativeAdOnly to this
 * activity as its listener, starts its loads, and adds a HomeFragment on a fresh launch. onStart
 * asks the App's AppOpenManager to show an app open ad. Back presses go to the helper first.
 * showBanner and showInterstitial are the calls BaseFragment forwards to.
 */
package com.solnevik.buttonsounds;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.solnevik.buttonsounds.admob.InterstitialHelperNativeAdOnly;
import com.solnevik.buttonsounds.ui.home.HomeFragment;

public class MainActivity extends AppCompatActivity implements InterstitialHelperNativeAdOnly.InterstitialHelperInterface {
    private static final String BANNER_AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/BANNER_AD_UNIT_ID";
    private InterstitialHelperNativeAdOnly interstitialHelper;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        interstitialHelper = new InterstitialHelperNativeAdOnly(this);
        // Registered before LoadAllInterstititalsOnStart, so the activity is already the listener
        // when the loads begin.
        interstitialHelper.setInterstitialHelperInterface(this);
        interstitialHelper.LoadAllInterstititalsOnStart();
        // After recreation the fragment manager restores HomeFragment by itself; adding it again
        // would put a second copy in fragment_container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new HomeFragment()).commit();
        }
    }

    /**
     * Runs on every return to the foreground, not only at launch, so an app open ad is offered
     * each time the activity starts.
     */
    @Override
    protected void onStart() {
        super.onStart();
        ((App) getApplication()).appOpenManager.showAdIfAvailable();
    }

    @Override
    public void onBackPressed() {
        // True means the helper used the press; MainActivityTest expects it to hide a visible
        // interstitial and keep the activity open. Only otherwise does the default handling run.
        if (!interstitialHelper.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /** Loads the one banner at the bottom of the screen; a later call loads the same view again. */
    public void showBanner() {
        // Created and added to banner_container only on the first call, so repeated calls never
        // add a second view; the banner test expects exactly one child.
        if (adView == null) {
            adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(BANNER_AD_UNIT_ID);
            ((ViewGroup) findViewById(R.id.banner_container)).addView(adView);
        }
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void showInterstitial() {
        interstitialHelper.CallInterstitial(this, "sound");
    }

    /**
     * The activity takes no action on any of the three helper callbacks.
     */
    @Override
    public void InterstitialClosed() {
    }

    @Override
    public void ImageUseInterstitialFinished() {
    }

    @Override
    public void OnNativeOpened() {
    }
}
