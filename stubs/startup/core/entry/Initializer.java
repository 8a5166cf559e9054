/*
 * Stand-in for a third-party SDK's start-up entry point, called by
 * BootstrapApplication.attachBaseContext. It has nothing to do here.
 */
package startup.core.entry;

import android.content.Context;

public class Initializer {

    public static void initialize(Context context, String packageName) {
    }
}
