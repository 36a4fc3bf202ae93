// Stand-in for the Unity Ads SDK (an ad service's client that no registry here serves): only what the adapter calls.
package com.unity3d.services.ads.operation.show;

import android.app.Activity;

/**
 * One show: the activity it runs on.
 */
public class ShowOperationState {
    public Activity activity;

    public ShowOperationState(Activity activity) {
        this.activity = activity;
    }
}
