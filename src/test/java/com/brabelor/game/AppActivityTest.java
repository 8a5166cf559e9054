package com.brabelor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brabelor.cocos.PluginManager;
import com.brabelor.libbd.BaiduAd;
import com.brabelor.libumeng.UmengPlugin;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startsWithPluginsAndAnswersDeviceInfo() throws Exception {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        PluginManager plugins = PluginManager.getInstance(activity);
        assertTrue(plugins.getPulginInstacne(activity, "ads") instanceof BaiduAd);
        assertTrue(plugins.getPulginInstacne(activity, "social") instanceof UmengPlugin);

        JSONObject reply = new JSONObject(activity.request("getDeviceInfo", "{}"));
        assertEquals(1, reply.getInt("c"));
        assertEquals("com.brabelor.runcow", reply.getJSONObject("d").getString("packageName"));
    }
}
