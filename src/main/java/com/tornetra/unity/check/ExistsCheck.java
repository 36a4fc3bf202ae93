/*
 * Connects Unity Ads to the ad framework. init copies the game ID and test flag from the source
 * config into static fields. initUnity later passes those fields to UnityAds.initialize for each
 * ad type. The getters build banner, interstitial and video ads by wrapping a Unity executor in a
 * UnityFactory object, and the other ad types return null. Because initUnity reads only the static
 * fields, init must run before any ad starts loading, or Unity is initialized with the fields'
 * starting values.
 */
package com.tornetra.unity.check;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tornetra.common.base.BaseBanner;
import com.tornetra.common.base.BaseInterstitial;
import com.tornetra.common.base.BaseNative;
import com.tornetra.common.base.BaseNativeViewHolder;
import com.tornetra.common.base.BaseQueryPrice;
import com.tornetra.common.base.BaseSplash;
import com.tornetra.common.base.BaseVideo;
import com.tornetra.common.bean.AdSourceConfig;
import com.tornetra.common.bean.Network;
import com.tornetra.common.interfacz.IBaseAdSummary;
import com.tornetra.common.utils.AdLogUtil;
import com.tornetra.unity.excuter.UnityBanner;
import com.tornetra.unity.excuter.UnityInterstitial;
import com.tornetra.unity.excuter.UnityVideo;
import com.tornetra.unity.mock.UnityFactory;
import com.transsion.core.CoreUtil;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

public class ExistsCheck implements IBaseAdSummary, IUnityAdsInitializationListener {

    public static final String UNITY_TAG = "unity_log";
    /**
     * gameId and testMode are static so that initUnity, which takes no config, can read what the
     * last init call stored; every ad in this module shares them.
     */
    private static String gameId = "";
    private static boolean testMode;

    @Override
    public void init(@NonNull Context context, AdSourceConfig tAdSourceConfig) {
        // A null config leaves the earlier values in place.
        if (null != tAdSourceConfig) {
            gameId = tAdSourceConfig.unityGameID;
            testMode = tAdSourceConfig.testDevice;
        }
    }

    /**
     * Each executor calls this from its load step with its own listener, so every load requests
     * Unity init and then waits for one of the two callbacks before continuing.
     */
    public static void initUnity(IUnityAdsInitializationListener unityInitializationListener) {
        try {
            UnityAds.initialize(CoreUtil.getContext(),
                    gameId, testMode, unityInitializationListener);
        } catch (Throwable e) {
            // 适用于某些用户使用广告拦截程序应用程序在使用 Unity Ads 的手机上.harden code to avoid exception:
            AdLogUtil.Log().e("sdk_init", "ExistsCheck --> unity--> initialize exception");
            // A throw from initialize is turned into an AD_BLOCKER_DETECTED failure on the
            // caller's listener, so the waiting ad still gets a callback and ends its load with an
            // error.
            unityInitializationListener.onInitializationFailed(UnityAds.UnityAdsInitializationError.AD_BLOCKER_DETECTED,
                    e.getMessage());
        }
    }

    @Override
    public BaseBanner getBanner(Context context, Network network, int type) {
        // The executor is built first and handed to the factory, which returns the object the
        // framework uses; type becomes the banner size code in UnityBanner.
        return UnityFactory.createBaseBanner(context, network, new UnityBanner(context, network, type));
    }

    @Override
    public BaseInterstitial getInterstitial(Context context, Network network) {
        return UnityFactory.createBaseInterstitial(context, network, new UnityInterstitial(context, network));
    }

    @Override
    public BaseNative getNative(Context context, Network network, int nativeViewType) {
        return null;
    }

    @Override
    public BaseNativeViewHolder getNativeViewHolder() {
        return null;
    }

    @Override
    public BaseSplash getSplash(Context context, Network network) {
        return null;
    }

    @Override
    public BaseVideo getVideo(Context context, Network network) {
        return UnityFactory.createBaseVideo(context, network, new UnityVideo(context, network));
    }

    @Override
    public BaseQueryPrice getQueryPrice() {
        return null;
    }

    /**
     * These callbacks only log, because the executors in this module pass their own listeners to
     * initUnity.
     */
    @Override
    public void onInitializationComplete() {
        AdLogUtil.Log().d(UNITY_TAG, "unity module init onInitializationComplete");
    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String error) {
        AdLogUtil.Log().d(UNITY_TAG, "unity module init onInitializationFailed");
    }
}
