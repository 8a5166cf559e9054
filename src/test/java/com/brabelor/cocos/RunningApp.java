/*
 * Base for the activity tests: a fresh AppActivity for each test, brought up to the resumed state,
 * and helpers that send a request, run what it posted and read back its effects.
 */
package com.brabelor.cocos;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;

import com.brabelor.game.AppActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts AppActivity as Android would before each test, and sends requests to it as the game's
 * native side does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class RunningApp {

    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;

    @Before
    public void startApp() {
        // PluginManager keeps its plugins for the process; each test starts with new ones.
        PluginManager.sInstance = null;
        // setup() runs create, start and resume and makes the activity visible, as a launch would.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    protected JSONObject request(String action, String data) throws JSONException {
        JSONObject reply = new JSONObject(activity.request(action, data));
        // The reply is parsed first; idling then runs what the action posted to the main thread,
        // such as window flag changes, so the effects are in place before the test checks them.
        shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }

    protected boolean keepsScreenOn() {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    protected Intent nextStartedActivity() {
        // Each call takes the next started intent off the queue, and gives null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }
}
