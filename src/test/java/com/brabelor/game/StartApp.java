/*
 * Replays a file of requests against one activity kept for the whole run. After each line it idles
 * the main looper, compares what it sees with what it last printed (the latest dialog, the latest
 * toast text, a summary of the content views and the keep-screen-on flag) and prints only what
 * changed, so the output reads as a trace.
 */
package com.brabelor.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: runs the app under Robolectric as Android would and, standing in for the game's
 * native side, sends each line of the file named by -Drequests (an action name, then its JSON
 * data) to AppActivity.request, printing the action, the reply and what it showed: intents
 * started, a new dialog or toast, the views in the content, the keep-screen-on flag. Its name keeps it out of the plain test
 * run: mvn -q test -Dtest=StartApp -Drequests=requests.txt
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Robolectric's log shadow then prints to standard output, so plugin log lines appear
        // between the replies.
        ShadowLog.stream = System.out;
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity activity = controller.get();
        Dialog dialog = null;
        CharSequence toast = null;
        boolean keepScreenOn = false;
        String contentViews = contentViews(activity);
        // Without -Drequests, System.getProperty gives null and Paths.get throws before any
        // request is sent.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("requests")), StandardCharsets.UTF_8)) {
            // Splitting at most once keeps spaces inside the JSON: setKeepScreenOn {"on": true}
            // gives the action and {"on": true}. A blank line gives one empty part and is skipped.
            String[] parts = line.trim().split("\\s+", 2);
            if (parts[0].isEmpty())
                continue;
            // A line with only an action sends empty data.
            String reply = activity.request(parts[0], parts.length > 1 ? parts[1] : "");
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println(parts[0] + " -> " + reply);
            // Drains every intent this line started; a chooser's wrapped intent, in EXTRA_INTENT,
            // is printed beside it.
            for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
                Intent inner = i.getParcelableExtra(Intent.EXTRA_INTENT);
                System.out.println("    started " + i.toUri(0) + (inner != null ? " with " + inner.toUri(0) : ""));
            }
            // The dialog is compared by identity, so only a newly created dialog is printed; the
            // assignment keeps it for the next line.
            if (ShadowDialog.getLatestDialog() != dialog && (dialog = ShadowDialog.getLatestDialog()) != null)
                System.out.println("    dialog " + dialog.getClass().getSimpleName() + (dialog.isShowing() ? " showing" : ""));
            if (ShadowToast.getLatestToast() != null && ShadowToast.getTextOfLatestToast() != toast)
                System.out.println("    toast " + (toast = ShadowToast.getTextOfLatestToast()));
            String views = contentViews(activity);
            if (!views.equals(contentViews))
                System.out.println("    content:" + (contentViews = views));
            boolean on = (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
            if (on != keepScreenOn)
                System.out.println("    keep screen on: " + (keepScreenOn = on));
        }
        // Taking the activity through pause, stop and destroy runs its closing callbacks, so their
        // logs end the trace.
        controller.pause().stop().destroy();
    }

    private static String contentViews(AppActivity activity) {
        String views = "";
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Each direct child of the content is named by its simple class name, with (hidden) for
        // INVISIBLE or GONE: a visible A and a gone B give " A B(hidden)".
        for (int v = 0; v < content.getChildCount(); v++)
            views += " " + content.getChildAt(v).getClass().getSimpleName() + (content.getChildAt(v).getVisibility() == View.VISIBLE ? "" : "(hidden)");
        return views;
    }
}
