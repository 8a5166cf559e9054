/*
 * Hosts the Cocos2d-x game view and is the Java end of an action bridge: request() builds a
 * request and a response, walks the registered dispatchers in order and returns the response as
 * JSON text. onCreate sets up the native context and then registers SystemActions first, so a
 * later dispatcher sees an action only when SystemActions has no method for it or its handler
 * threw. The activity also stores strings in per-category SharedPreferences, encrypted with AES,
 * and keeps a persistent device id there.
 */
package com.brabelor.cocos;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brabelor.util.AES;
import com.brabelor.util.Utils;

import java.util.ArrayList;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class CocosActivity extends Cocos2dxActivity implements Handler.Callback{

    protected Handler mHandler = new Handler(this);
    /**
     * getDString and putDString both use this key, and stored values round-trip only while it
     * stays the same.
     */
    protected String mAESKey ="AES_KEY_PLACEHOLDER";
    /**
     * Ordered list walked by request(); when several dispatchers define an action, the order
     * decides which one answers.
     */
    protected ArrayList<ActionDispatcher> mDispathcers = new ArrayList<ActionDispatcher>();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);
        initAppContext();
        
        // Added after the native context is set up; as the first entry in the list, it gets every
        // action before any dispatcher added later.
        addRequestDispatcher(new SystemActions(this));
    }
    
    @Override  
    public Cocos2dxGLSurfaceView onCreateView() {  
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Requests 5/6/5 RGB bits with no alpha, a 16-bit depth buffer and an 8-bit stencil
        // buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;  
    }  
    
    public native void initAppContext();
    public native void uninitAppContext();
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        uninitAppContext();
    }
    
    public void addRequestDispatcher(ActionDispatcher d){
        mDispathcers.add(d);
    }
    
    public void removeRequestDispatcher(ActionDispatcher d){
        mDispathcers.remove(d);
    }
    
    /**
     * Removes only the first dispatcher whose class is exactly cls, so subclasses do not match.
     * The break is needed because after a remove inside the for-each loop, the loop's next step
     * would throw ConcurrentModificationException.
     */
    public void remvoeRequestDispatcher(Class<?> cls){
        for(ActionDispatcher ad : mDispathcers){
            if(ad.getClass().equals(cls)){
                mDispathcers.remove(ad);
                break;
            }
        }
    }
    
    /**
     * Dispatchers are tried in insertion order until one returns true. If none does, the reply is
     * {"c":0}. A throwing handler leaves RET_ERROR in res; data it put in res carries over to later
     * dispatchers and to the reply.
     */
    public String request(String action,String data){
        ActionDispatcher.ActionRequest req = new ActionDispatcher.ActionRequest(action, data);
        ActionDispatcher.ActionResponse res = new ActionDispatcher.ActionResponse();
        for(ActionDispatcher rd : mDispathcers){
            if(rd.handleAction(req, res))
                break;
        }
        return res.toString();
    }
    
    public String getDString(String category, String key, String defValue) {
        String ret = defValue;
        SharedPreferences dataStore = this.getSharedPreferences(category,0);
        try{
            // A missing key reads as "", which is then decrypted. If decrypt throws, the raw
            // stored text (or "") is returned, and defValue survives only when getString itself
            // throws.
            ret = dataStore.getString(key, "");
            ret = AES.decrypt(mAESKey, ret);
        }catch(Exception e){
        }
        return ret;
    }
    
    public void putDString(String category, String key, String value) {
        try {
            // If encryption throws, the plain value is stored unchanged.
            value = AES.encrypt(mAESKey, value);
        } catch (Exception e) {}
        SharedPreferences.Editor editor = this.getSharedPreferences(category,0).edit();
        editor.putString(key, value);
        // commit writes synchronously and blocks until the write is done.
        editor.commit();
    }

    public void clearDString(String category) {
        SharedPreferences.Editor editor = this.getSharedPreferences(category,0).edit();
        editor.clear().commit();
    }
    
    public String getUserDeviceID(){
        // A stored id is kept only if it comes back as exactly 32 characters. If the read gives
        // null or text of any other length, a new id is generated and saved, so the same id
        // persists across launches.
        String ret = this.getDString("app_data", "udid",null);
        if((ret == null) || (ret.length() != 32)){
            ret = Utils.genUserDeviceID(this);
            this.putDString("app_data", "udid", ret);
        }
        return ret;
    }
    
    int getNetworkState() {
        return 1;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
