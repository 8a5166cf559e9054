/*
 * Checks AppActivity's own behaviour: the plugins it registers, lifecycle calls reaching the
 * social plugin, the quit prompt from the menu or the back key, and the web view, share, market
 * and ad actions. Each test gets a new activity from RunningApp.
 */
package com.brabelor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.baidu.appx.BDBannerAd;
import com.brabelor.cocos.PluginManager;
import com.brabelor.cocos.RunningApp;
import com.brabelor.dialog.WebViewDialog;
import com.brabelor.libbd.BaiduAd;
import com.brabelor.libumeng.UmengPlugin;
import com.brabelor.runcow.R;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

public class AppActivityTest extends RunningApp {

    @Test
    public void startsWithPluginsAndAnswersDeviceInfo() throws Exception {
        PluginManager plugins = PluginManager.getInstance(activity);
        // Plugins are looked up by name: "ads" gives the BaiduAd instance and "social" the
        // UmengPlugin.
        assertTrue(plugins.getPulginInstacne(activity, "ads") instanceof BaiduAd);
        assertTrue(plugins.getPulginInstacne(activity, "social") instanceof UmengPlugin);

        JSONObject reply = request("getDeviceInfo", "{}");
        assertEquals(1, reply.getInt("c"));
        assertEquals("com.brabelor.runcow", reply.getJSONObject("d").getString("packageName"));
    }

    @Test
    public void lifecycleReachesSocialPlugin() {
        controller.pause();
        // onResume was logged at start, at index 1; pausing adds onPause right after it, both with
        // the activity's class name.
        assertEquals("onResume com.brabelor.game.AppActivity", ShadowLog.getLogsForTag("UMGameAgent").get(1).msg);
        assertEquals("onPause com.brabelor.game.AppActivity", ShadowLog.getLogsForTag("UMGameAgent").get(2).msg);
    }

    @Test
    public void optionsMenuItemOpensQuitPrompt() {
        // Menu.FIRST is the id of the item that opens the quit prompt.
        shadowOf(activity).clickMenuItem(Menu.FIRST);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals("RunCow", shadowOf(prompt).getTitle());
    }

    @Test
    public void twoBackPressesWithinTwoSecondsOpenQuitPrompt() {
        // Presses come at 3 s, 5.5 s and 7 s: the second is 2500 ms after the first, past the
        // two-second window, so no alert dialog exists yet; the third is 1500 ms after the second,
        // inside it, so the prompt shows and the activity keeps running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void payAnswersUnimplemented() throws Exception {
        assertEquals(-2, request("pay", "{}").getInt("c"));
    }

    @Test
    public void showWebViewLoadsHtmlOrUrlAndCloses() throws Exception {
        // The page holds '#' and '%', which a data load must encode, so a load that leaves them
        // raw fails the comparison.
        String page = "<h1 style='color:#c00'>100% Hi</h1>";
        assertEquals(1, request("showWebView", new JSONObject().put("type", 0).put("content", page).toString()).getInt("c"));
        WebViewDialog dialog = (WebViewDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The page as the WebView reads it: base64, or else URL-encoded up to a '#'.
        ShadowWebView.LoadData loaded = shadowOf((WebView) dialog.findViewById(R.id.web_view)).getLastLoadData();
        // For a URL-encoded load, "data:," plus the data parses as a URI whose scheme-specific
        // part is the comma and the decoded page, and substring(1) drops the comma; "100%25"
        // decodes to "100%", and a raw '#' would start a fragment and cut the page short.
        assertEquals(page, "base64".equals(loaded.encoding)
                ? new String(Base64.decode(loaded.data, Base64.DEFAULT), StandardCharsets.UTF_8)
                : Uri.parse("data:," + loaded.data).getSchemeSpecificPart().substring(1));
        dialog.findViewById(R.id.btn_close).performClick();
        assertFalse(dialog.isShowing());

        request("showWebView", "{\"type\":1,\"content\":\"https://example.org/\"}");
        dialog = (WebViewDialog) ShadowDialog.getLatestDialog();
        // Type 1 loads content as a URL rather than as HTML.
        assertEquals("https://example.org/", shadowOf((WebView) dialog.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void showNormalShareOpensShareSheet() throws Exception {
        assertEquals(1, request("showNormalShare", "{\"title\":\"Share\",\"content\":\"Play\"}").getInt("c"));
        Intent chooser = nextStartedActivity();
        // The plain text send intent is wrapped in a chooser: the title goes to the chooser, the
        // content to the inner intent's text.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Play", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void showMarketOpensMarketPage() throws Exception {
        assertEquals(1, request("showMarket", "{}").getInt("c"));
        Intent market = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The market link is built from the app's package name.
        assertEquals("market://details?id=com.brabelor.runcow", market.getDataString());
    }

    @Test
    public void showAdShowsAndHidesBannerAndShowsInterstitial() throws Exception {
        assertEquals(1, request("showAd", "{\"view\":1,\"show\":1}").getInt("c"));
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner goes in a container added as the last child of the content view, with
        // BDBannerAd as its first child.
        ViewGroup banner = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        assertTrue(banner.getChildAt(0) instanceof BDBannerAd);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Leaving out show hides the banner as GONE, not just invisible, so it takes no room.
        request("showAd", "{\"view\":1}");
        assertEquals(View.GONE, banner.getVisibility());

        // With no view key the request shows the interstitial, whose showing is logged under the
        // empty tag as the second entry.
        request("showAd", "{}");
        assertEquals("on show", ShadowLog.getLogsForTag("").get(1).msg);
    }
}
