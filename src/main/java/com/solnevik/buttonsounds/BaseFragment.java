package com.solnevik.buttonsounds;

import androidx.fragment.app.Fragment;

/** Hands the home screen's ads on to MainActivity, which holds the banner and the interstitial. */
public class BaseFragment extends Fragment {

    /**
     * The fragment must be attached to a MainActivity, or this cast throws.
     */
    public void showBanner() {
        ((MainActivity) getActivity()).showBanner();
    }

    public void showInterstitial() {
        ((MainActivity) getActivity()).showInterstitial();
    }
}
