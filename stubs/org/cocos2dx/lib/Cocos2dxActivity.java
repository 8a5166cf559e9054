/*
 * Stand-in for the cocos2d-x engine's activity. The engine, its GL renderer and its native
 * library are not part of this project: this keeps only what the project's code calls.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {

    private static Cocos2dxActivity sContext = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        // The GL view becomes the whole content here; cocos2d-x's activity puts it in a
        // FrameLayout beside an edit text.
        setContentView(onCreateView());
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * No GL thread runs in this stand-in, so the action runs on the UI thread.
     */
    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
