// Stand-in for the Unity Ads SDK (an ad service's client that no registry here serves): only what the adapter calls.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.services.ads.operation.show.ShowModule;
import com.unity3d.services.ads.operation.show.ShowOperation;
import com.unity3d.services.ads.operation.show.ShowOperationState;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Answers on the main thread, posted to the main looper as the SDK does. A placement is ready once
 * loaded, and a show uses it up.
 */
public final class UnityAds {
    public enum UnityAdsInitializationError { INVALID_ARGUMENT, AD_BLOCKER_DETECTED }

    public enum UnityAdsLoadError { INITIALIZE_FAILED, INVALID_ARGUMENT }

    public enum UnityAdsShowError { NOT_READY }

    public enum UnityAdsShowCompletionState { COMPLETED, SKIPPED }

    private static final Set<String> readyPlacements = new HashSet<>();
    private static Context appContext;
    private static boolean initialized;

    private UnityAds() {
    }

    public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener listener) {
        appContext = context.getApplicationContext();
        if (gameId == null || gameId.isEmpty()) {
            post(() -> listener.onInitializationFailed(UnityAdsInitializationError.INVALID_ARGUMENT, "game id is empty"));
            return;
        }
        initialized = true;
        post(listener::onInitializationComplete);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        if (!initialized) {
            post(() -> listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INITIALIZE_FAILED, "not initialized"));
        } else if (placementId == null || placementId.isEmpty()) {
            post(() -> listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INVALID_ARGUMENT, "placement id is empty"));
        } else {
            readyPlacements.add(placementId);
            post(() -> listener.onUnityAdsAdLoaded(placementId));
        }
    }

    /**
     * Keeps the show operation, with its activity, in the show module's store. The ad is skipped
     * when its activity is finishing before the ad ends.
     */
    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        if (!readyPlacements.remove(placementId)) {
            post(() -> listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "placement is not ready"));
            return;
        }
        ShowModule.getInstance().set(UUID.randomUUID().toString(), new ShowOperation(new ShowOperationState(activity)));
        post(() -> {
            listener.onUnityAdsShowStart(placementId);
            listener.onUnityAdsShowComplete(placementId, activity.isFinishing()
                    ? UnityAdsShowCompletionState.SKIPPED : UnityAdsShowCompletionState.COMPLETED);
        });
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
