/*
 * Stand-in for a third-party SDK's entry point, called first in AppActivity.onCreate. It has
 * nothing to do here.
 */
package brfi.hdo.pat;

import android.app.Activity;

public class d {

    public static void o(Activity activity) {
    }
}
