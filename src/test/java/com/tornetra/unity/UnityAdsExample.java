/*
 * Walks through the host's calls against ExistsCheck and prints each listener event and each ad's
 * loaded state, so the flow can be read from the output. It sets the host context and main
 * activity, then initializes with a game id in test mode. For an interstitial, a rewarded video
 * and a banner in turn, it sets a listener, loads, shows, runs the main looper and destroys. The
 * looper has to run after each load and show because the Unity stub posts its answers there. At
 * the end it releases the activity that Unity's show operations keep.
 */
package com.tornetra.unity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.cloud.sdk.commonutil.util.LifecycleUtil;
import com.tornetra.common.base.BaseAd;
import com.tornetra.common.base.BaseBanner;
import com.tornetra.common.base.BaseInterstitial;
import com.tornetra.common.base.BaseVideo;
import com.tornetra.common.bean.AdSourceConfig;
import com.tornetra.common.bean.Network;
import com.tornetra.unity.check.ExistsCheck;
import com.tornetra.unity.util.ActivityUtil;
import com.transsion.core.CoreUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Does the mediation host's part under Robolectric: configures ExistsCheck, then loads, shows and
 * destroys an interstitial, a rewarded video and a banner, printing each event as it comes.
 * Run: mvn -q test -Dtest=UnityAdsExample (after the stubs/ install).
 */
@RunWith(RobolectricTestRunner.class)
public class UnityAdsExample {

    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Both are set before any ad is used: loads fail without the host context, and the video
        // shows on the main activity.
        CoreUtil.init(context);
        LifecycleUtil.setMainActivity(activity);

        ExistsCheck check = new ExistsCheck();
        AdSourceConfig config = new AdSourceConfig();
        config.unityGameID = "example-game";
        config.testDevice = true;
        check.init(context, config);

        BaseInterstitial interstitial = check.getInterstitial(context, network("interstitial"));
        load("interstitial", interstitial);
        interstitial.showAd(activity);
        // This runs the posted show callbacks, so the impression prints before destroyAd.
        runLooper();
        interstitial.destroyAd();

        BaseVideo video = check.getVideo(context, network("rewarded"));
        load("video", video);
        video.showAd();
        // Because the activity is not finishing, the stub completes the show and the reward prints
        // here.
        runLooper();
        video.destroyAd();

        // The tests expect index 2 to give a 320 by 250 view, which is printed below from its
        // layout params.
        BaseBanner banner = check.getBanner(context, network("banner"), 2);
        load("banner", banner);
        System.out.println("banner: view " + banner.getBannerView().getLayoutParams().width + "x"
                + banner.getBannerView().getLayoutParams().height);
        banner.showAd();
        runLooper();
        banner.destroyAd();

        // This is called once after every show, so the stored show operations no longer keep the
        // activity.
        ActivityUtil.releaseRef();
        System.out.println("released the activity held by Unity's show operations");
    }

    /**
     * Failures print their error code and message. isLoaded prints only after the looper has
     * delivered the load answer.
     */
    private static void load(String name, BaseAd ad) {
        ad.setListener(new HostListener((event, error) -> System.out.println(name + ": " + event
                + (error == null ? "" : " " + error.getErrorCode() + " " + error.getErrorMessage()))));
        ad.loadAd();
        runLooper();
        System.out.println(name + ": isLoaded " + ad.isLoaded());
    }

    private static void runLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Network network(String codeSeatId) {
        Network network = new Network();
        network.codeSeatId = codeSeatId;
        return network;
    }
}
