/*
 * Checks the system actions one by one through request: the reply's "c" and "d", and the effect
 * each leaves on the window, on the started intents or on the files it is given. "c" is -2 for the
 * actions tested as unimplemented.
 */
package com.brabelor.cocos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

public class SystemActionsTest extends RunningApp {

    @Test
    public void setKeepScreenOnSetsAndClearsWindowFlag() throws Exception {
        assertEquals(1, request("setKeepScreenOn", "{\"on\":true}").getInt("c"));
        assertTrue(keepsScreenOn());
        assertEquals(1, request("setKeepScreenOn", "{\"on\":false}").getInt("c"));
        assertFalse(keepsScreenOn());
    }

    @Test
    public void openURLOpensViewIntent() throws Exception {
        assertEquals(1, request("openURL", "{\"url\":\"https://example.org/\"}").getInt("c"));
        Intent view = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/", view.getDataString());
    }

    @Test
    public void getSystemRunTimeMSCountsTimeSinceBoot() throws Exception {
        // The clock the action reads moves with the main looper's idle time, so idling 5 s makes
        // the second reading exactly 5000 more than the first.
        long before = request("getSystemRunTimeMS", "{}").getLong("d");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(before + 5000, request("getSystemRunTimeMS", "{}").getLong("d"));
    }

    @Test
    public void getNetworkStateTellsNoneMobileWifiAndOther() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Each pair is a network type and the "d" expected for it: mobile 1, wifi 2, and ethernet
        // 3 as one of the other types; no active network gives 0.
        int[][] cases = {{ConnectivityManager.TYPE_MOBILE, 1}, {ConnectivityManager.TYPE_WIFI, 2},
                {ConnectivityManager.TYPE_ETHERNET, 3}};
        for (int[] c : cases) {
            // The arguments are the detailed state, the type, subtype 0, available, and the state,
            // so each case is a connected network.
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    c[0], 0, true, NetworkInfo.State.CONNECTED));
            assertEquals(c[1], request("getNetworkState", "{}").getInt("d"));
        }
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(0, request("getNetworkState", "{}").getInt("d"));
    }

    @Test
    public void installPackageOpensInstallerForExistingFileOnly() throws Exception {
        // An empty temp file is enough here, so the file's content is not checked.
        File apk = File.createTempFile("game", ".apk");
        assertEquals(1, request("installPackage", "{\"path\":\"" + apk + "\"}").getInt("c"));
        Intent install = nextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent carries the file's path as its data and the package-archive MIME
        // type.
        assertEquals(apk.getPath(), install.getData().getPath());

        apk.delete();
        // After the delete the same path answers 0 and starts nothing.
        assertEquals(0, request("installPackage", "{\"path\":\"" + apk + "\"}").getInt("c"));
        assertNull(nextStartedActivity());
    }

    @Test
    public void getFileMD5DigestsFileOrAnswersErrorWhenMissing() throws Exception {
        File file = File.createTempFile("data", ".txt");
        Files.write(file.toPath(), "abc".getBytes("UTF-8"));
        // The file holds "abc", so "d" is its MD5 as 32 lowercase hex digits; a missing file
        // answers 0 rather than throwing.
        assertEquals("900150983cd24fb0d6963f7d28e17f72",
                request("getFileMD5", "{\"path\":\"" + file + "\"}").getString("d"));

        file.delete();
        assertEquals(0, request("getFileMD5", "{\"path\":\"" + file + "\"}").getInt("c"));
    }

    @Test
    public void unimplementedActionsAnswerMinusTwo() throws Exception {
        assertEquals(-2, request("addLocalNotice", "{}").getInt("c"));
        assertEquals(-2, request("isFromPushMessage", "{}").getInt("c"));
        assertEquals(-2, request("getPushMessageCustomData", "{}").getInt("c"));
    }
}
