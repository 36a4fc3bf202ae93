/*
 * Swaps Unity banner, interstitial and video ad objects for mock versions when the automatic test
 * flag is on. Each method loads its mock class by name through reflection, so this code holds no
 * compile-time reference to the mocks. The caller passes in the ad object it already built, and
 * gets it back unchanged unless the flag is on and the mock is created. Any failure while loading
 * or building the mock is caught and logged, and the caller's object is returned.
 */
package com.tornetra.unity.mock;

import android.content.Context;

import com.tornetra.common.base.BaseBanner;
import com.tornetra.common.base.BaseInterstitial;
import com.tornetra.common.base.BaseVideo;
import com.tornetra.common.bean.Network;
import com.tornetra.common.constant.ComConstants;
import com.tornetra.common.utils.AdLogUtil;

import java.lang.reflect.Constructor;

public class UnityFactory {
    /**
     * The argument is the fallback: with the flag off, or on any failure, it comes back as given,
     * including null.
     */
    public static BaseBanner createBaseBanner(Context context, Network network, BaseBanner baseBanner) {
        if (ComConstants.AUTOMATIC_TEST_STATUS) {
            try {
                Class<?> mock_unityBanner = Class.forName("com.tornetra.mock_util.unity.MockUnityBanner");
                // getConstructor finds only a public (Context, Network) constructor; without one,
                // NoSuchMethodException goes to the catch.
                Constructor<?> mock_unityBannerConstructor = mock_unityBanner.getConstructor(Context.class, Network.class);
                AdLogUtil.Log().d("automatic_test", "unityBanner mock");
                // The cast and newInstance both finish before the assignment, so a throw from
                // either leaves the original banner in place.
                baseBanner = (BaseBanner) mock_unityBannerConstructor.newInstance(context, network);
            } catch (Throwable e) {
                AdLogUtil.Log().e("automatic_test_error - unityBanner");
            }
        }
        return baseBanner;
    }

    /**
     * Follows the banner method's pattern for interstitials, with the same fallback to the
     * passed-in object.
     */
    public static BaseInterstitial createBaseInterstitial(Context context, Network network, BaseInterstitial baseInterstitial) {
        if (ComConstants.AUTOMATIC_TEST_STATUS) {
            try {
                Class<?> mock_unityInterstitial = Class.forName("com.tornetra.mock_util.unity.MockUnityInterstitial");
                Constructor<?> mock_unityInterstitialConstructor = mock_unityInterstitial.getConstructor(Context.class, Network.class);
                AdLogUtil.Log().d("automatic_test", "unityInterstitialAd mock");
                baseInterstitial = (BaseInterstitial) mock_unityInterstitialConstructor.newInstance(context, network);
            } catch (Throwable e) {
                AdLogUtil.Log().e("automatic_test_error - unityInterstitial");
            }
        }
        return baseInterstitial;
    }

    /**
     * Same pattern again for video ads, returning the passed-in video unless the mock is built.
     */
    public static BaseVideo createBaseVideo(Context context, Network network, BaseVideo baseVideo) {
        if (ComConstants.AUTOMATIC_TEST_STATUS) {
            try {
                Class<?> mock_unityVideo = Class.forName("com.tornetra.mock_util.unity.MockUnityVideo");
                Constructor<?> mock_unityVideoConstructor = mock_unityVideo.getConstructor(Context.class, Network.class);
                AdLogUtil.Log().d("automatic_test", "unityVideoAd mock");
                baseVideo = (BaseVideo) mock_unityVideoConstructor.newInstance(context, network);
            } catch (Throwable e) {
                AdLogUtil.Log().e("automatic_test_error - unityvideo");
            }
        }
        return baseVideo;
    }
}
