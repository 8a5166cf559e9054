/*
 * Creates plugin objects by name and caches them in one process-wide instance. The name is looked
 * up in a JSON string resource to find a class name. That class is created by reflection, given
 * its configuration, and kept in a map, so later lookups return the same object. Any failure along
 * the way yields null and nothing is cached.
 */
package com.brabelor.cocos;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginManager {

    static PluginManager sInstance;

    /**
     * The first caller's context fixes the instance and later ctx arguments are ignored; only the
     * application context is kept.
     */
    public static synchronized PluginManager getInstance(Context ctx) {
        if (sInstance == null) {
            sInstance = new PluginManager(ctx);
        }
        return sInstance;
    }
    
    Context mCtx = null;
    PluginManager(Context ctx) {
        mCtx = ctx.getApplicationContext();
    }
    

    public static interface IPlugin {
        public void setConfiguration(PluginManager manager,PluginConfiguration cfg);
    }

    public static class PluginConfiguration {
        String get(String key){
            return mDatas.get(key);
        }
        String getClassName(){
            return mClassName;
        }
        String mClassName = null;
        Map<String, String> mDatas = new HashMap<String, String>();
    }
    
    Map<String, String> mDatas = new HashMap<String, String>();
    Map<String, IPlugin> mPlugins = new HashMap<String, IPlugin>();

    /**
     * Failed creations are not cached, so a name that fails is tried again, and the resource is
     * read again, on every call.
     */
    public IPlugin getPulginInstacne(Context ctx,String name){
        IPlugin ret = null;
        if(!mPlugins.containsKey(name)){
            ret = createPulgin(ctx,name);
            if(ret != null)
                mPlugins.put(name,ret);
        }else{
            ret = mPlugins.get(name);
        }
        return ret;
    }
    
    private IPlugin createPulgin(Context ctx,String name){
        IPlugin ret = null;
        try{
            PluginConfiguration cfg = getPluginConfiguration(name);
            // A name that is absent from the JSON leaves the class name null, and a resource that
            // cannot be parsed gives a null config; in both cases this line throws, and the catch
            // below handles it.
            Class<?> cls = Class.forName(cfg.getClassName());
            // newInstance needs a no-argument constructor it can reach, and the cast throws if the
            // class does not implement IPlugin; the catch turns both failures into null.
            ret = (IPlugin)cls.newInstance();
            ret.setConfiguration(this, cfg);
        }catch(Exception e){
            e.printStackTrace();
            ret = null;
        }
        return ret;
    }
    
    // Plugin class names are read from the JSON in the "p" string resource
    PluginConfiguration getPluginConfiguration(String name){
        PluginConfiguration config = null;
        // Expected shape, e.g. {"social":{"cls":"a.b.SocialImpl"}}: each top-level key is a plugin
        // name whose object holds the class name under "cls".
        int nameId       = mCtx.getResources().getIdentifier("p", "string", mCtx.getPackageName());
        String json      = mCtx.getString(nameId);
        try{
            config = new PluginConfiguration();
            JSONObject obj = new JSONObject(json);
            if(obj.has(name)){
                config.mClassName = obj.getJSONObject(name).getString("cls");
            }
        }catch(JSONException e){
            Log.e("zzm","error when parse p config");
            config = null;
        }
        return config;
    }
}
