/*
 * Contract for an ad plugin loaded through PluginManager: it is set up with an activity, asked
 * about each ad type, and reports ad events through a callback.
 */
package com.brabelor.cocos;

import android.app.Activity;

import org.json.JSONObject;

public interface IAdsPulgin extends PluginManager.IPlugin{
    public interface CCAdsCallback{
    	public boolean onAdEvent(IAdsPulgin plugin,String event);
    }
    public void onCreate(Activity act);
    public boolean isAdEnable(String adType);
    public int showAd(JSONObject info,CCAdsCallback callback);
}
