/*
 * Stand-in for the Baidu ad SDK's interstitial ad. No ad server is reached and nothing is shown:
 * loading marks the ad loaded and tells the listener, showing tells the listener.
 */
package com.baidu.appx;

import android.app.Activity;

public class BDInterstitialAd {

    public interface InterstitialAdListener {
        void onAdvertisementDataDidLoadFailure();
        void onAdvertisementDataDidLoadSuccess();
        void onAdvertisementViewDidClick();
        void onAdvertisementViewDidHide();
        void onAdvertisementViewDidShow();
        void onAdvertisementViewWillStartNewIntent();
    }

    private InterstitialAdListener mListener;
    private boolean mLoaded = false;

    public BDInterstitialAd(Activity activity, String appKey, String adPlaceId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        // Loading succeeds at once, on the calling thread; the Baidu SDK loads over the network
        // and can report failure.
        mLoaded = true;
        if (mListener != null)
            mListener.onAdvertisementDataDidLoadSuccess();
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void showAd() {
        if (mListener != null)
            mListener.onAdvertisementViewDidShow();
    }
}
