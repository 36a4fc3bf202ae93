// Stand-in for the mediation host (the maker's own SDK, which loads this adapter): only what the adapter calls and the host needs.
package com.transsion.core;

import android.content.Context;

/**
 * Holds the application context that the host sets when it starts.
 */
public class CoreUtil {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }
}
