/*
 * Checks the Umeng actions: error reports, online configuration read back from the device, and
 * sharing, whose outcome the user sees as a toast.
 */
package com.brabelor.cocos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class UmengActionsTest extends RunningApp {

    @Test
    public void umReportErrorReportsMessage() throws Exception {
        assertEquals(1, request("umReportError", "{\"data\":\"crash at level 3\"}").getInt("c"));
        // Starting the activity logs two entries under UMGameAgent, the second being onResume, so
        // the report is the third, at index 2.
        assertEquals("reportError crash at level 3", ShadowLog.getLogsForTag("UMGameAgent").get(2).msg);
    }

    @Test
    public void umGetOnlineConfigurationAnswersKeptValue() throws Exception {
        // With nothing kept for the key the reply has no "d"; writing the value into the
        // preferences that getConfigParams reads makes the next request answer it.
        assertFalse(request("umGetOnlineConfiguration", "{\"key\":\"level_count\"}").has("d"));
        activity.getSharedPreferences("umeng_online_config", 0).edit().putString("level_count", "12").commit();
        JSONObject reply = request("umGetOnlineConfiguration", "{\"key\":\"level_count\"}");
        assertEquals(1, reply.getInt("c"));
        assertEquals("12", reply.getString("d"));
    }

    @Test
    public void showSocialShareOpensShareSheetAndToastsOutcome() throws Exception {
        assertEquals(1, request("showSocialShare",
                "{\"platform\":\"wechat\",\"title\":\"RunCow\",\"content\":\"My score\",\"url\":\"http://u\"}").getInt("c"));
        Intent send = nextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text joins content and url with one space; the title becomes the subject.
        assertEquals("My score http://u", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("RunCow", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("success:zzm:wechat", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showSocialShareWithNothingToShareToToastsFailure() throws Exception {
        // With checkActivities on, starting an intent that no activity resolves throws
        // ActivityNotFoundException, so sharing fails; the request still answers 1 and only the
        // toast, whose first 9 characters are compared, tells of the failure.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertEquals(1, request("showSocialShare", "{\"platform\":\"wechat\",\"content\":\"x\"}").getInt("c"));
        assertEquals("fail:zzm:", ShadowToast.getTextOfLatestToast().toString().substring(0, 9));
    }

    @Test
    public void queryShocialShareAndFeedbackAnswerMinusTwo() throws Exception {
        assertEquals(-2, request("queryShocialShare", "{}").getInt("c"));
        assertEquals(-2, request("feedback", "{}").getInt("c"));
    }
}
