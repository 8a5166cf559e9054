/*
 * Handles a showAd request by passing the request data to the ads plugin on the UI thread. The
 * plugin's event callback only logs each event string.
 */
package com.brabelor.game;

import android.app.Activity;
import android.util.Log;

import com.brabelor.cocos.ActionDispatcher;
import com.brabelor.cocos.IAdsPulgin;

import org.json.JSONException;

public class AdsActions extends ActionDispatcher {

	IAdsPulgin mAds = null;
	
	public AdsActions(Activity activity, IAdsPulgin ads) {
		super(activity);
		mAds = ads;
	}

	public boolean showAd(final ActionRequest req, final ActionResponse res) throws JSONException {
		Log.d("zzm", "showAd");
		// RET_SUCCESS is set before the ad runs and reports only that the request was queued.
		res.code = RET_SUCCESS;
		
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// req.data goes to the plugin unchanged. Ad events are logged but not written into
				// res.
				mAds.showAd(req.data, new IAdsPulgin.CCAdsCallback() {
					@Override
					public boolean onAdEvent(IAdsPulgin ads, String ret) {
						Log.d("zzm", ret);
						return false;
					}
				});
			}
		});
		return true;
	}
}
