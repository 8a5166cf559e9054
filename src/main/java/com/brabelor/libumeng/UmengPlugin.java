/*
 * Forwards lifecycle events of the host activity to the UMGameAgent analytics agent and shares
 * text through the platform's share chooser. onCreate must run before share, because it stores the
 * activity that share starts the chooser from. It casts its argument to CocosActivity, so any
 * other Activity type throws ClassCastException.
 */
package com.brabelor.libumeng;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.analytics.game.UMGameAgent;
import com.brabelor.cocos.CocosActivity;
import com.brabelor.cocos.ISocialPlugin;
import com.brabelor.cocos.PluginManager;

import org.json.JSONException;
import org.json.JSONObject;

public class UmengPlugin implements ISocialPlugin {
	
	CocosActivity mActivity;
	public void setConfiguration(PluginManager manager, PluginManager.PluginConfiguration cfg){
		
	}
	public void onCreate(Activity act){
		  mActivity = (CocosActivity)act;
		  UMGameAgent.setDebugMode( false );
	       UMGameAgent.init(act);
	      UMGameAgent.updateOnlineConfig(act);
	}
	public void onResume(Activity act){
		   UMGameAgent.onResume(act);
	}
	public void onPause(Activity act){
		UMGameAgent.onPause(act);
	}
	public void onActivityResult(Activity act, int requestCode, int resultCode, Intent data){
	}
	public void feedback(Activity act, JSONObject obj) throws JSONException{
	}
	/**
	 * Opens Android's share sheet with the title, content and url. Reports "success" with the
	 * platform once the sheet is open, or "fail" with the reason, through the callback. imgUrl is
	 * not sent.
	 */
	@Override
	public void share(String platform, String title, String url,
				String content, String imgUrl, IShareCallback callback) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		// Both parts are joined with a space, "Hi" and "U" giving "Hi U"; a null url sends the
		// content alone and a null content sends the url alone.
		intent.putExtra(Intent.EXTRA_TEXT, url == null ? content : content == null ? url : content + " " + url);
		try {
			mActivity.startActivity(Intent.createChooser(intent, title));
			callback.onShareEvent("success", platform);
		} catch (ActivityNotFoundException e) {
			callback.onShareEvent("fail", e.getMessage());
		}
	}

}
