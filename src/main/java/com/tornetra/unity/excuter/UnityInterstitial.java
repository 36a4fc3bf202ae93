/*
 * Runs a full-screen Unity Ads interstitial inside the framework's interstitial lifecycle.
 * initInterstitial creates the load and show listeners. onInterstitialStartLoad initializes Unity
 * and then loads the placement with the load listener. onInterstitialShow shows the placement on
 * the given activity with the show listener, and each Unity callback maps to the matching
 * framework event. The loaded flag tracks whether a loaded ad is waiting, and destroyAd clears
 * both listeners and the flag.
 */
package com.tornetra.unity.excuter;

import static com.tornetra.unity.check.ExistsCheck.UNITY_TAG;

import android.app.Activity;
import android.content.Context;

import com.tornetra.common.base.BaseInterstitial;
import com.tornetra.common.bean.Network;
import com.tornetra.common.bean.TAdErrorCode;
import com.tornetra.common.utils.AdLogUtil;
import com.tornetra.unity.check.ExistsCheck;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public class UnityInterstitial extends BaseInterstitial {
    /**
     * Both listeners are built in initInterstitial and are null before it runs or after destroyAd;
     * UnityAds.load and show get whatever these fields hold when they are called.
     */
    private IUnityAdsLoadListener loadListener;
    private IUnityAdsShowListener showListener;
    /**
     * Set when the ad has loaded, and reset by a show or destroyAd. isLoaded returns it.
     */
    private boolean loaded = false;

    public UnityInterstitial(Context context, Network network) {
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
    protected void initInterstitial() {
        // With no live context, no listeners are built and the fields keep their current values.
        if (null == mContext || null == mContext.get()) {
            return;
        }
        loadListener = new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                AdLogUtil.Log().d(UNITY_TAG, "onUnityAdsAdLoaded " + getLogString());
                // The flag is set before adLoaded, so isLoaded already returns true inside the
                // framework's loaded handling.
                loaded = true;
                adLoaded();
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                AdLogUtil.Log().d("ad_flow", "onUnityAdsFailedToLoad " + getLogString());
                // 1027 is the load-failure code used by these executors, and show failures use
                // 1028.
                adFailedToLoad(new TAdErrorCode(1027, "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message));
                AdLogUtil.Log().d(UNITY_TAG, "onUnityAdsFailedToLoad");
            }
        };
        showListener = new IUnityAdsShowListener() {
            @Override
            public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                AdLogUtil.Log().d(UNITY_TAG, "Unity Ads failed to show ad for " + placementId + " with error: [" + error + "] " + message + getLogString());
                // A show failure goes through onAdShowError with 1028, not through the
                // load-failure path.
                onAdShowError(new TAdErrorCode(1028, "Unity Ads failed to show ad for " + placementId + " with error: [" + error + "] " + message));
            }

            @Override
            public void onUnityAdsShowStart(String placementId) {
                AdLogUtil.Log().d(UNITY_TAG, "onUnityAdsShowStart: " + placementId + getLogString());
                // The impression is counted when Unity starts showing, not when show is requested.
                adImpression();
            }

            @Override
            public void onUnityAdsShowClick(String placementId) {
                AdLogUtil.Log().d(UNITY_TAG, "onUnityAdsShowClick: " + placementId + getLogString());
                adClicked();
            }

            @Override
            public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                // Completion is only logged; no close or reward event is sent from here.
                AdLogUtil.Log().d(UNITY_TAG, "onUnityAdsShowComplete: " + placementId + getLogString());
            }
        };
    }


    @Override
    protected void onInterstitialStartLoad() {
        // Without a network there is no placement ID, so the load fails at once with 1027 and
        // Unity is not initialized.
        if (null != mNetwork) {
            final long startTime = System.currentTimeMillis();
            ExistsCheck.initUnity(new IUnityAdsInitializationListener() {
                @Override
                public void onInitializationComplete() {
                    AdLogUtil.Log().d(UNITY_TAG, "onInitializationComplete " + (System.currentTimeMillis() - startTime));
                    // The load is requested only after init reports success; codeSeatId is the
                    // Unity placement ID.
                    UnityAds.load(mNetwork.codeSeatId, loadListener);
                }

                @Override
                public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String error) {
                    AdLogUtil.Log().d(UNITY_TAG, "onInitializationFailed " + (System.currentTimeMillis() - startTime));
                    // Init failure, including the caught-exception path in initUnity, ends the
                    // load with 1027 and the current isInitialized value.
                    adFailedToLoad(new TAdErrorCode(1027, "Unity Ads failed to load ad error with : UnityAds.isInitialized() " + UnityAds.isInitialized()));
                }
            });
        } else {
            adFailedToLoad(new TAdErrorCode(1027, "Unity Ads failed to load,network is null"));
            AdLogUtil.Log().d(UNITY_TAG, "network is null");
        }
    }

    @Override
    protected void onInterstitialShow(Activity activity) {
        // If the activity or mNetwork is null, show does nothing and no callback follows.
        if (null != mNetwork && activity != null) {
            UnityAds.show(activity, mNetwork.codeSeatId, showListener);
            // The flag is cleared right after the show is requested, so isLoaded returns false
            // from then on, whatever the show's outcome.
            loaded = false;
        }
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }
}
