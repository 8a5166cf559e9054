/*
 * Adds analytics and sharing actions backed by UMGameAgent and the "social" plugin. These actions
 * are answered only once this dispatcher is added with addRequestDispatcher, because
 * CocosActivity.onCreate adds only SystemActions. showSocialShare copies the request fields into a
 * ShareAction, posts it to the UI thread and reports success at once. The plugin is then looked up
 * on that thread, and the share outcome arrives later through onShareEvent.
 */
package com.brabelor.cocos;

import android.app.Activity;
import android.widget.Toast;

import com.umeng.analytics.game.UMGameAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class UmengActions extends ActionDispatcher {
    public UmengActions(Activity act) {
        super(act);
    }

    public boolean umReportError(ActionDispatcher.ActionRequest req,ActionDispatcher.ActionResponse res)throws JSONException{
        res.code = RET_SUCCESS;
        UMGameAgent.reportError(getActivity(), req.data.getString("data"));
        return true;
    }
    public boolean umGetOnlineConfiguration(ActionDispatcher.ActionRequest req,ActionDispatcher.ActionResponse res)throws JSONException{
        res.code = RET_SUCCESS;
        String ret = UMGameAgent.getConfigParams(getActivity(), req.data.getString("key"));
        res.data.put("d", ret);
        return true;
    }
    
    
    public boolean showSocialShare(ActionDispatcher.ActionRequest req,ActionDispatcher.ActionResponse res)throws JSONException{
        res.code = RET_SUCCESS;
        ShareAction action = new ShareAction();
        // Only "platform" is required: if it is missing, getString throws before anything is
        // posted, while the other fields fall back to null through lazyGetString.
        action.platform = req.data.getString("platform");
        action.title    = lazyGetString(req.data,"title",null);
        action.url      = lazyGetString(req.data,"url",null);
        action.content  = lazyGetString(req.data,"content",null);
        action.image    = lazyGetString(req.data,"image",null);
        // Posted to the UI thread and not awaited, so res reports RET_SUCCESS even if the share
        // later fails.
        runOnUiThread(action);
        return true;
    }
    
    public boolean queryShocialShare(ActionDispatcher.ActionRequest req,ActionDispatcher.ActionResponse res)throws JSONException{
        res.code = RET_ERROR_UNIMPLEMENT;
        return true;
    }
    
    public boolean feedback(ActionDispatcher.ActionRequest req,ActionDispatcher.ActionResponse res)throws JSONException{
        res.code = RET_ERROR_UNIMPLEMENT;
        return true;
    }
    
    /**
     * Returns def when getString throws for the key, e.g. lazyGetString on an empty object with
     * "title" and null gives null.
     */
    public String lazyGetString(JSONObject data,String key,String def){
        String ret = def;
        try{
            ret = data.getString(key);
        }catch(JSONException e){
        }
        return ret;
    }
    
    class ShareAction implements ISocialPlugin.IShareCallback,Runnable{
        String platform;
        String title;
        String url;
        String content;
        String image;
        ISocialPlugin social;
        @Override
        public void run() {
            Activity act = getActivity();
            // The plugin is resolved on the UI thread when the action runs, not when the request
            // arrives, and repeated shares reuse the object cached by PluginManager.
            social = (ISocialPlugin)PluginManager
                    .getInstance(act)
                    .getPulginInstacne(act, "social");
            social.share(platform, title, url, content, image, this);
        }
        @Override
        public void onShareEvent(String state, String msg) {
            // The share outcome is only shown as a long toast that combines state and msg; nothing
            // is sent back to the requester.
            Toast.makeText(UmengActions.this.getActivity(), state+":zzm:"+msg, Toast.LENGTH_LONG).show();
        }
    };
}
