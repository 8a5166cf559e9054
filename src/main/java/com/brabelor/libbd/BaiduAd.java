/*
 * Shows interstitial and bottom banner ads for a host that drives plugins through IAdsPulgin and
 * PluginManager. onCreate must run first: it keeps the activity, builds the interstitial with its
 * logging listener and starts a load, and showAd later dereferences both. showAd routes on the
 * keys of its JSON argument, toggling a banner when "view" is present and otherwise showing the
 * interstitial or requesting a new load. The banner container is created on the first show
 * request, cached in mAdView and afterwards only hidden or shown.
 */
package com.brabelor.libbd;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.baidu.appx.BDBannerAd;
import com.baidu.appx.BDInterstitialAd;
import com.brabelor.cocos.IAdsPulgin;
import com.brabelor.cocos.PluginManager;

import org.json.JSONObject;

public class BaiduAd implements IAdsPulgin{
	static String TAG = "";
	
	public static final String AD_INIT = "";
	public static final String API_KEY = "";
	public static final String AD_INLINE = "";
    /**
     * Logs each interstitial event under TAG at error level and takes no other action.
     */
    class MInterstitialAdListener implements BDInterstitialAd.InterstitialAdListener {
    	CCAdsCallback mCallback;
    	@Override
    	public void onAdvertisementDataDidLoadFailure() {
    		Log.e(TAG, "load failed");
			
		}

		@Override
		public void onAdvertisementDataDidLoadSuccess() {
    		Log.e(TAG, "load success");
			
		}

		@Override
		public void onAdvertisementViewDidClick() {
    		Log.e(TAG, "on click");
			
		}

		@Override
		public void onAdvertisementViewDidHide() {
    		Log.e(TAG, "on hide");
			
		}

		@Override
		public void onAdvertisementViewDidShow() {
    		Log.e(TAG, "on show");
			
		}

		@Override
		public void onAdvertisementViewWillStartNewIntent() {
    		Log.e(TAG, "leave");
			
		}

    };
   
    /**
     * Every banner event callback is empty.
     */
    class MBannerAdListener implements BDBannerAd.BannerAdListener {
		@Override
		public void onAdvertisementDataDidLoadFailure() {
			
		}

		@Override
		public void onAdvertisementDataDidLoadSuccess() {
			
		}

		@Override
		public void onAdvertisementViewDidClick() {
			
		}

		@Override
		public void onAdvertisementViewDidShow() {
			
		}

		@Override
		public void onAdvertisementViewWillStartNewIntent() {

			
		}
    	
    }
    BDInterstitialAd mBDInterstitialAd;
	Activity mAct;
	@Override
	public void setConfiguration(PluginManager manager, PluginManager.PluginConfiguration cfg) {
	}

	@Override
	public void onCreate(Activity act) {
		mAct = act;
		mBDInterstitialAd = new 
				BDInterstitialAd(act, AD_INIT, API_KEY);
		mBDInterstitialAd.setAdListener(new MInterstitialAdListener());
		// Loading starts here so the first showAd call can find an ad ready.
		mBDInterstitialAd.loadAd();
		
		
	}

	public void onStop(Activity act) {
	}

	public void onDestroy(Activity act) {
	}

	@Override
	public boolean isAdEnable(String adType) {
		return true;
	}

	@Override
	public int showAd(JSONObject info, CCAdsCallback callback) {
    	// Only key presence is tested, so {"view":1,"show":false} still shows the banner, while
    	// leaving out "show" hides it.
    	if(info.has("view")){
    		if(info.has("show")){
        		if(mAdView == null)
        			mAdView = createAdView();
        		mAdView.setVisibility(View.VISIBLE);

    		}
    		else{
    			// A hide request before any banner was created does nothing.
    			if(mAdView != null)
    				mAdView.setVisibility(View.GONE);
    		}
    	}
    	else{
       		if (mBDInterstitialAd.isLoaded()) {
				mBDInterstitialAd.showAd();
			
			} else {
				// This call shows nothing; the caller has to invoke showAd again once the load
				// finishes.
				mBDInterstitialAd.loadAd();
			}
    	}
		return 0;
	}
	 RelativeLayout createAdView(){
	    	BDBannerAd bannerAd = new BDBannerAd(mAct, AD_INIT, API_KEY);
	    	bannerAd.setAdListener(new MBannerAdListener());
	    	FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
	    		FrameLayout.LayoutParams.MATCH_PARENT,
	    		FrameLayout.LayoutParams.WRAP_CONTENT);
	    	// With MATCH_PARENT width the container spans the content area and sits at its bottom.
	    	layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
	        RelativeLayout rl = new RelativeLayout(mAct);
	        
	    	rl.addView(bannerAd);
	        // addContentView layers the container above the existing content; it runs only once
	        // because showAd caches the result in mAdView.
	        mAct.addContentView(rl, layoutParams);
	        return rl;
	    }
    RelativeLayout mAdView;
}
