/*
 * Stand-in for the Baidu ad SDK's banner: a plain grey bar in place of the ad. No ad server is
 * reached; when the bar is shown in a window it tells the listener that it loaded and showed.
 */
package com.baidu.appx;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class BDBannerAd extends View {

    public interface BannerAdListener {
        void onAdvertisementDataDidLoadFailure();
        void onAdvertisementDataDidLoadSuccess();
        void onAdvertisementViewDidClick();
        void onAdvertisementViewDidShow();
        void onAdvertisementViewWillStartNewIntent();
    }

    private BannerAdListener mListener;

    /**
     * appKey and adPlaceId are ignored here; the Baidu SDK uses them to request the banner's ad.
     */
    public BDBannerAd(Activity activity, String appKey, String adPlaceId) {
        super(activity);
        setBackgroundColor(Color.GRAY);
        setMinimumHeight((int) (50 * activity.getResources().getDisplayMetrics().density));
    }

    public void setAdListener(BannerAdListener listener) {
        mListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mListener != null) {
            mListener.onAdvertisementDataDidLoadSuccess();
            mListener.onAdvertisementViewDidShow();
        }
    }
}
