/*
 * Contract for a social-share plugin loaded through PluginManager: it follows the activity's
 * create, resume, pause and result calls, and share() reports its outcome through IShareCallback.
 */
package com.brabelor.cocos;

import android.app.Activity;
import android.content.Intent;

public interface ISocialPlugin extends PluginManager.IPlugin {
	public interface IShareCallback{
		public void onShareEvent(String ret,String data);
	}
	 public void onCreate(Activity act);
	 public void onResume(Activity act);
	 public void onPause(Activity act);
	 public void share(String platform, String title, String url,
	            String content, String imgUrl, IShareCallback callback);
	 public void onActivityResult(Activity act, int requestCode, int resultCode, Intent data);
}
