/*
 * Supplies the built-in actions that CocosActivity registers first, reaching device and app
 * facilities through Cocos2dxHelper, SystemClock, the package manager and Utils. Handlers set
 * res.code, put any result under "d" in the shared response and leave serialising to request(), so
 * a reply looks like {"d":...,"c":1}. Actions with no body answer RET_ERROR_UNIMPLEMENT (-2) but
 * still return true, so they end the chain.
 */
package com.brabelor.cocos;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.SystemClock;

import com.brabelor.util.Utils;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Built-in actions, one public method per action name. Each returns true, so the chain stops even
 * on error codes. Required keys are read with getXxx, which throws when a key is missing and makes
 * handleAction set RET_ERROR and return false.
 */
public class SystemActions extends ActionDispatcher {
    public SystemActions(Activity act) {
        super(act);
    }

    public boolean setKeepScreenOn(ActionDispatcher.ActionRequest req,ActionDispatcher.ActionResponse res)throws JSONException{
        // The code is set before "on" is read. If "on" is missing, handleAction replaces it with
        // RET_ERROR when the exception reaches it.
        res.code = RET_SUCCESS;
        Cocos2dxHelper.setKeepScreenOn(req.data.getBoolean("on"));
        return true;
    }
    public boolean openURL(ActionDispatcher.ActionRequest req,ActionDispatcher.ActionResponse res)throws JSONException{
        res.code = RET_SUCCESS;
        Cocos2dxHelper.openURL(req.data.getString("url"));
        return true;
    }
    public boolean getSystemRunTimeMS(ActionDispatcher.ActionRequest req,ActionDispatcher.ActionResponse res)throws JSONException{
        res.code = RET_SUCCESS;
        // Milliseconds since boot, counting deep sleep, so the value keeps rising while the device
        // sleeps and is not affected by wall-clock changes.
        res.data.put("d", SystemClock.elapsedRealtime());
        return true;
    }
    public boolean getNetworkState(ActionDispatcher.ActionRequest req,ActionDispatcher.ActionResponse res)throws JSONException{
        res.code = RET_SUCCESS;
        res.data.put("d", Utils.getNetworkState(getActivity()));
        return true;
    }
    public boolean getDeviceInfo(ActionDispatcher.ActionRequest req,ActionDispatcher.ActionResponse res)throws JSONException{
        // Starts at RET_ERROR, so a failed lookup still ends the chain, with an error code and no
        // "d".
        res.code = RET_ERROR;
        JSONObject json = getDeviceInfo(getActivity());
        if(json != null){
            res.code = RET_SUCCESS;
            // The info object is nested under "d", e.g.
            // {"d":{"packageName":...,"pid":1234,...},"c":1}.
            res.data.put("d", json);
        }
        return true;
    }
    public boolean addLocalNotice(ActionDispatcher.ActionRequest req,ActionDispatcher.ActionResponse res)throws JSONException{
        res.code = RET_ERROR_UNIMPLEMENT;
        return true;
    }
    public boolean isFromPushMessage(ActionDispatcher.ActionRequest req,ActionDispatcher.ActionResponse res)throws JSONException{
        res.code = RET_ERROR_UNIMPLEMENT;
        return true;
    }
    public boolean getPushMessageCustomData(ActionDispatcher.ActionRequest req,ActionDispatcher.ActionResponse res)throws JSONException{
        res.code = RET_ERROR_UNIMPLEMENT;
        return true;
    }
    
    public boolean installPackage(ActionDispatcher.ActionRequest req,ActionDispatcher.ActionResponse res)throws JSONException{
        res.code = RET_ERROR;
        // A missing "path" throws here, after the code is already RET_ERROR; handleAction then
        // returns false and later dispatchers get the action.
        String path = req.data.getString("path");
        if(Utils.installPackage(getActivity(), path))
            res.code = RET_SUCCESS;
        return true;
    }
    
    public boolean getFileMD5(ActionDispatcher.ActionRequest req,ActionDispatcher.ActionResponse res)throws JSONException{
        res.code = RET_ERROR;
        String path = req.data.getString("path");
        // A null digest from Utils.toMD5 counts as failure; otherwise the digest goes under "d" as
        // text.
        String md5 = Utils.toMD5(new File(path));
        if(md5 != null){
            res.code = RET_SUCCESS;
            res.data.put("d", md5);
        }
        return true;
    }
    private JSONObject getDeviceInfo(Context ctx){
        JSONObject ret = new JSONObject();
        try{
            // getPackageInfo throws NameNotFoundException for an unknown package, and any
            // exception in this block makes the whole result null rather than partial.
            PackageInfo pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            ret.put("packageName", pi.packageName);
            ret.put("versionName", pi.versionName);
            ret.put("versionCode", pi.versionCode);
            ret.put("pid",android.os.Process.myPid());
            // Sent as the text "1" or "0", not as a JSON boolean.
            ret.put("debug", Utils.isApplicationDebuggable(ctx)?"1":"0");
        }catch(Exception e){
            ret = null;
        }
        return ret;
    }
}
