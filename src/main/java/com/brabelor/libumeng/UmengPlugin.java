package com.brabelor.libumeng;

import android.app.Activity;
import android.content.Intent;

import com.umeng.analytics.game.UMGameAgent;
import com.brabelor.cocos.CocosActivity;
import com.brabelor.cocos.ISocialPlugin;
import com.brabelor.cocos.PluginManager;

import org.json.JSONException;
import org.json.JSONObject;

public class UmengPlugin implements ISocialPlugin {
	
	CocosActivity mActivity;
	public void setConfiguration(PluginManager p, PluginManager.PluginConfiguration c){
		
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
	public void onActivityResult(Activity act, int w, int res, Intent data){
	}
	public void feedback(Activity act, JSONObject obj) throws JSONException{
	}
	@Override
	public void share(String subject, String text, String received,
				String image, String url, IShareCallback cback) {

	}

}
