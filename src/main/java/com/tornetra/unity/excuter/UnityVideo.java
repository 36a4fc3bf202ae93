/*
 * Runs a Unity Ads rewarded video inside the framework's video lifecycle, in the same shape as the
 * interstitial executor. initVideo builds load and show listeners that turn Unity callbacks into
 * adLoaded, adFailedToLoad, onAdShowError, adImpression, adClicked and onReward. onVideoStartLoad
 * initializes Unity and then loads the placement. onVideoShow shows the placement on the main
 * activity from LifecycleUtil, not on an activity passed in. The loaded flag marks a waiting ad
 * until a show is requested or destroyAd runs.
 */
package com.tornetra.unity.excuter;

import static com.tornetra.unity.check.ExistsCheck.UNITY_TAG;

import android.content.Context;

import com.cloud.sdk.commonutil.util.LifecycleUtil;
import com.tornetra.common.base.BaseVideo;
import com.tornetra.common.bean.Network;
import com.tornetra.common.bean.TAdErrorCode;
import com.tornetra.common.utils.AdLogUtil;
import com.tornetra.unity.check.ExistsCheck;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public class UnityVideo extends BaseVideo {
    /**
     * Both listeners are created in initVideo and set to null by destroyAd; load and show pass
     * these fields to Unity as they stand at call time.
     */
    private IUnityAdsLoadListener loadListener;
    private IUnityAdsShowListener showListener;
    /**
     * Set when the ad has loaded, and cleared by a show or destroyAd. isLoaded returns this value.
     */
    private boolean loaded = false;

    public UnityVideo(Context context, Network network) {
        super(context, network);
    }

    @Override
    public void destroyAd() {
        super.destroyAd();
        loadListener = null;
        showListener = null;
        loaded = false;
        AdLogUtil.Log().d(UNITY_TAG, "destroy" + getLogString());
    }

    @Override
    public boolean isLoaded() {
        // The answer comes only from this executor's flag, not from a query to Unity.
        return loaded;
    }


    @Override
    protected void initVideo() {
        // With the context gone, no listeners are built.
        if (null == mContext || null == mContext.get()) {
            return;
        }
        loadListener = new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                AdLogUtil.Log().d(UNITY_TAG, "onUnityAdsAdLoaded");
                // The flag is set before adLoaded so the framework sees isLoaded as true while it
                // handles the event.
                loaded = true;
                adLoaded();
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                AdLogUtil.Log().e(UNITY_TAG, "onUnityAdsFailedToLoad " + getLogString());
                // A load failure maps to 1027, with the placement ID, Unity's error and its
                // message in the text.
                adFailedToLoad(new TAdErrorCode(1027, "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message));
            }
        };

        showListener = new IUnityAdsShowListener() {
            @Override
            public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                AdLogUtil.Log().d(UNITY_TAG, "Unity Ads failed to show ad for " + placementId + " with error: [" + error + "] " + message + getLogString());
                // A show failure maps to 1028 through onAdShowError, apart from the load-failure
                // path.
                onAdShowError(new TAdErrorCode(1028, "Unity Ads failed to show ad for " + placementId + " with error: [" + error + "] " + message));
            }

            @Override
            public void onUnityAdsShowStart(String placementId) {
                AdLogUtil.Log().d(UNITY_TAG, "onUnityAdsShowStart: " + placementId);
                // The impression is counted when playback starts, not when show is requested.
                adImpression();
            }

            @Override
            public void onUnityAdsShowClick(String placementId) {
                AdLogUtil.Log().d(UNITY_TAG, "onUnityAdsShowClick: " + placementId + getLogString());
                adClicked();
            }

            // onReward fires only when the video was watched to the end, not when skipped.
            @Override
            public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                AdLogUtil.Log().d(UNITY_TAG, "onUnityAdsShowComplete: " + placementId + getLogString());
                // Other completion states end with the log line only, and no close event is sent
                // from here.
                if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
                    onReward();
                }
            }
        };

    }

    @Override
    protected void onVideoStartLoad() {
        if (null != mNetwork) {
            // Unlike the interstitial, no init timing is logged here. Init success leads straight
            // to the load with the same placement ID.
            ExistsCheck.initUnity(new IUnityAdsInitializationListener() {
                @Override
                public void onInitializationComplete() {
                    UnityAds.load(mNetwork.codeSeatId, loadListener);
                }

                @Override
                public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String error) {
                    // Any init failure, including the caught-exception path in initUnity, ends the
                    // load with 1027. The current isInitialized value goes into the message and is
                    // logged too.
                    adFailedToLoad(new TAdErrorCode(1027, "Unity Ads failed to load ad error with : UnityAds.isInitialized() " + UnityAds.isInitialized()));
                    AdLogUtil.Log().d(UNITY_TAG, "UnityAds.isInitialized()" + UnityAds.isInitialized());
                }
            });
        } else {
            // With no network there is no placement ID, so the load fails at once and Unity is not
            // initialized.
            adFailedToLoad(new TAdErrorCode(1027, "Unity Ads failed to load ,network is null"));
            AdLogUtil.Log().d(UNITY_TAG, "network is null");
        }
    }

    @Override
    protected void onVideoShow() {
        // Shows on the main activity from LifecycleUtil. With no main activity or no network, the
        // show fails with 1028.
        if (null != mNetwork && LifecycleUtil.getMainActivity() != null) {
            UnityAds.show(LifecycleUtil.getMainActivity(), mNetwork.codeSeatId, showListener);
            // The flag is cleared as soon as the show is requested, before any show callback
            // arrives.
            loaded = false;
        } else {
            onAdShowError(new TAdErrorCode(1028, "Unity Ads failed to show ad, main activity or network is null"));
        }
    }
}
