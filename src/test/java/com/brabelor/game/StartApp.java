package com.brabelor.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: runs the app under Robolectric as Android would and, standing in for the game's
 * native side, sends each line of the file named by -Drequests (an action name, then its JSON
 * data) to AppActivity.request, printing the action and the reply. Its name keeps it out of the
 * plain test run: mvn -q test -Dtest=StartApp -Drequests=requests.txt
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity activity = controller.get();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("requests")), StandardCharsets.UTF_8)) {
            String[] parts = line.trim().split("\\s+", 2);
            if (parts[0].isEmpty())
                continue;
            String reply = activity.request(parts[0], parts.length > 1 ? parts[1] : "");
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println(parts[0] + " -> " + reply);
        }
        controller.pause().stop().destroy();
    }
}
