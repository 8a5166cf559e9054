/*
 * Stand-in for Umeng's game analytics SDK. There is no analytics server here: calls are logged,
 * and online configuration is read from what is kept on the device.
 */
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

public class UMGameAgent {

    static final String TAG = "UMGameAgent";
    /** Preferences where fetched online configuration is kept, one entry per key. */
    static final String ONLINE_CONFIG = "umeng_online_config";

    /**
     * Debug mode gates only the updateOnlineConfig message here; in Umeng's SDK it turns on the
     * SDK's own logging.
     */
    private static boolean sDebug = false;

    public static void setDebugMode(boolean debug) {
        sDebug = debug;
    }

    public static void init(Context context) {
        Log.i(TAG, "init " + context.getPackageName());
    }

    /**
     * Would fetch the configuration into ONLINE_CONFIG; with no server, what is kept stays.
     */
    public static void updateOnlineConfig(Context context) {
        if (sDebug)
            Log.d(TAG, "updateOnlineConfig: no server");
    }

    public static void onResume(Context context) {
        Log.i(TAG, "onResume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause " + context.getClass().getName());
    }

    public static void reportError(Context context, String error) {
        Log.e(TAG, "reportError " + error);
    }

    /**
     * The value kept under key, or null.
     */
    public static String getConfigParams(Context context, String key) {
        return context.getSharedPreferences(ONLINE_CONFIG, Context.MODE_PRIVATE).getString(key, null);
    }
}
