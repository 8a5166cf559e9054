/*
 * Stand-in for the cocos2d-x engine's helper: the two calls that the project makes.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.WindowManager;

public class Cocos2dxHelper {

    /**
     * Keeps the activity's screen on, or lets it turn off again.
     */
    public static void setKeepScreenOn(final boolean value) {
        final Activity activity = (Activity) Cocos2dxActivity.getContext();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (value)
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                else
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });
    }

    /**
     * Returns nothing and lets a failed start throw, where cocos2d-x's openURL catches the failure
     * and returns false.
     */
    public static void openURL(String url) {
        Activity activity = (Activity) Cocos2dxActivity.getContext();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
