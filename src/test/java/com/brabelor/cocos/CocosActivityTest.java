/*
 * Checks how AppActivity.request handles bad or missing input, how dispatchers are removed, and
 * the encrypted key-value store with the device id kept in it. In the replies "c" is 1 on success
 * and 0 on error.
 */
package com.brabelor.cocos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.brabelor.game.PayActions;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CocosActivityTest extends RunningApp {

    @Test
    public void unknownActionAnswersError() throws Exception {
        // An unknown action answers exactly {"c":0}, with no "d" key.
        assertEquals("{\"c\":0}", activity.request("noSuchAction", "{}"));
    }

    @Test
    public void invalidJsonDataIsReadAsNoKeys() throws Exception {
        // Data that is not JSON is read as an object with no keys: an action needing none still
        // answers 1, while openURL, which needs url, answers 0 and starts nothing.
        assertEquals(1, request("getSystemRunTimeMS", "not json").getInt("c"));
        assertEquals(0, request("openURL", "not json").getInt("c"));
        assertNull(nextStartedActivity());
    }

    @Test
    public void missingRequiredKeyAnswersErrorAndDoesNothing() throws Exception {
        assertEquals(0, request("setKeepScreenOn", "{}").getInt("c"));
        assertFalse(keepsScreenOn());
        assertEquals(0, request("showSocialShare", "{\"title\":\"t\"}").getInt("c"));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void removedDispatchersNoLongerAnswer() throws Exception {
        // Removing the first entry of mDispathcers stops getDeviceInfo, so that dispatcher answers
        // it; remvoeRequestDispatcher removes by class, here the one answering pay.
        activity.removeRequestDispatcher(activity.mDispathcers.get(0));
        assertEquals(0, request("getDeviceInfo", "{}").getInt("c"));
        activity.remvoeRequestDispatcher(PayActions.class);
        assertEquals(0, request("pay", "{}").getInt("c"));
    }

    @Test
    public void dStringsAreStoredEncryptedAndCleared() {
        activity.putDString("save", "score", "1234");
        String stored = activity.getSharedPreferences("save", 0).getString("score", null);
        assertFalse(stored.contains("1234"));
        assertEquals("1234", activity.getDString("save", "score", "none"));
        activity.clearDString("save");
        // After clearDString the key reads as an empty string, not as the given default.
        assertEquals("", activity.getDString("save", "score", "none"));
    }

    @Test
    public void userDeviceIdIsKeptAndDerivedFromPhoneIdsWhenThereAreSome() {
        String id = activity.getUserDeviceID();
        // The id is 32 lowercase hex characters and stays the same across calls while app_data is
        // kept; with no phone ids, clearing app_data gives a different one.
        assertTrue(id.matches("[0-9a-f]{32}"));
        assertEquals(id, activity.getUserDeviceID());
        activity.clearDString("app_data");
        assertNotEquals(id, activity.getUserDeviceID());

        // Once ANDROID_ID has a value, clearing app_data and asking again gives the same id, so
        // the id comes from that value.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        activity.clearDString("app_data");
        id = activity.getUserDeviceID();
        activity.clearDString("app_data");
        assertEquals(id, activity.getUserDeviceID());
    }
}
