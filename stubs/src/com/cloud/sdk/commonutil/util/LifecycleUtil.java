// Stand-in for the mediation host (the maker's own SDK, which loads this adapter): only what the adapter calls and the host needs.
package com.cloud.sdk.commonutil.util;

import android.app.Activity;

/**
 * Holds the host's current main activity, null when there is none.
 */
public class LifecycleUtil {
    private static Activity mainActivity;

    public static void setMainActivity(Activity activity) {
        mainActivity = activity;
    }

    public static Activity getMainActivity() {
        return mainActivity;
    }
}
