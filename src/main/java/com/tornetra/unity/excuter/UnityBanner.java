/*
 * Wraps a Unity Ads BannerView as a framework banner. getBanner builds the view once, on the main
 * activity, at the size picked by the constructor's size code. It also wires Unity's banner
 * callbacks to adLoaded, adFailedToLoad and adClicked. onBannerLoad initializes Unity and then
 * calls load on that view, so getBanner must have built it before init completes. showBanner makes
 * the view visible and reports an impression. onBannerDestroy destroys the view and drops it, so a
 * later getBanner builds a new one.
 */
package com.tornetra.unity.excuter;

import static com.tornetra.unity.check.ExistsCheck.UNITY_TAG;

import android.content.Context;
import android.view.View;

import com.cloud.sdk.commonutil.util.LifecycleUtil;
import com.tornetra.common.base.BaseBanner;
import com.tornetra.common.bean.Network;
import com.tornetra.common.bean.TAdErrorCode;
import com.tornetra.common.utils.AdLogUtil;
import com.tornetra.unity.check.ExistsCheck;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

public class UnityBanner extends BaseBanner {
    private BannerView bannerView;
    /**
     * Size code to Unity size: 0 gives 320x50, 1 or 3 gives 320x90, 2 gives 320x250, and any other
     * value gives 320x50.
     */
    private int bannerSize;

    public UnityBanner(Context context, Network network, int size) {
        super(context, network);
        this.bannerSize = size;
        AdLogUtil.Log().d(UNITY_TAG, "bannerSize:=" + size + getLogString());
    }

    @Override
    protected void onBannerDestroy() {
        // The null check makes a repeated destroy, or a destroy before any view was built, do
        // nothing.
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
    }

    @Override
    protected View getBanner() {
        // The view is built only on the first call. With no network or no main activity nothing is
        // built and null is returned, because BannerView needs an activity and the placement ID in
        // codeSeatId.
        if (null == bannerView && null != mNetwork && LifecycleUtil.getMainActivity() != null) {
            UnityBannerSize unityBannerSize;
            // Example: bannerSize 3 falls through to case 1 and gets 320x90, the same size as 1.
            switch (bannerSize) {
                case 0:
                    unityBannerSize = new UnityBannerSize(320, 50);
                    break;
                case 1:
                case 3:
                    unityBannerSize = new UnityBannerSize(320, 90);
                    break;
                case 2:
                    unityBannerSize = new UnityBannerSize(320, 250);
                    break;
                default:
                    unityBannerSize = new UnityBannerSize(320, 50);
                    break;
            }
            bannerView = new BannerView(LifecycleUtil.getMainActivity(), mNetwork.codeSeatId, unityBannerSize);
            // The listener is set after construction; Unity reports to it once bannerView.load
            // runs in onBannerLoad.
            BannerView.IListener unityBannerListener = new BannerView.IListener() {
                @Override
                public void onBannerLoaded(BannerView bannerView) {
                    AdLogUtil.Log().d(UNITY_TAG, "onBannerLoaded");
                    adLoaded();
                }

                @Override
                public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) {
                    AdLogUtil.Log().e(UNITY_TAG, "onBannerFailedToLoad " + "bannerAdView " + bannerView + " errorInfo " + errorInfo.errorMessage);
                    AdLogUtil.Log().d(UNITY_TAG, "Unity Ads failed to show ad for " + bannerView.getPlacementId() + " with error: [" + errorInfo.errorCode + "] " + errorInfo.errorMessage + getLogString());
                    // A load failure maps to framework code 1027, with the placement ID and
                    // Unity's own error code and message in the text.
                    adFailedToLoad(new TAdErrorCode(1027, "Unity Ads failed to load ad for " + bannerView.getPlacementId() + " with error: [" + errorInfo.errorCode + "] " + errorInfo.errorMessage));
                }

                @Override
                public void onBannerClick(BannerView bannerView) {
                    AdLogUtil.Log().d(UNITY_TAG, "onUnityAdsShowClick: " + bannerView.getPlacementId() + getLogString());
                    adClicked();
                }

                // Leaving the app is not passed on to the framework.
                @Override
                public void onBannerLeftApplication(BannerView bannerView) {

                }
            };
            bannerView.setListener(unityBannerListener);
        }
        return bannerView;
    }

    @Override
    protected void onBannerLoad() {
        // startTime is used only for the init-duration log lines below.
        final long startTime = System.currentTimeMillis();
        ExistsCheck.initUnity(new IUnityAdsInitializationListener() {
            @Override
            public void onInitializationComplete() {
                long endTime = System.currentTimeMillis();
                AdLogUtil.Log().d(UNITY_TAG, "onInitializationComplete time " + (endTime - startTime));
                // This reads the field, so the view from getBanner must already exist when init
                // succeeds.
                bannerView.load();
            }

            @Override
            public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String error) {
                long endTime = System.currentTimeMillis();
                AdLogUtil.Log().d(UNITY_TAG, "onInitializationFailed time " + (endTime - startTime));
                // Any init failure, including the caught-exception path in initUnity, ends the
                // load with 1027 and reports whether UnityAds.isInitialized() is true at that
                // moment.
                adFailedToLoad(new TAdErrorCode(1027, "Unity Ads failed to load ad error with : UnityAds.isInitialized() " + UnityAds.isInitialized()));
            }
        });
    }

    @Override
    protected void showBanner() {
        if (bannerView != null) {
            // The impression is counted when the view is made visible, not from a Unity callback.
            bannerView.setVisibility(View.VISIBLE);
            adImpression();
        }
    }

    @Override
    public void destroyAd() {
        super.destroyAd();
        AdLogUtil.Log().d(UNITY_TAG, "destroy" + getLogString());
    }
}
