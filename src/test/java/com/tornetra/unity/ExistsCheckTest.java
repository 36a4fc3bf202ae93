/*
 * Runs ExistsCheck's interstitial, rewarded video and banner adapters under Robolectric, against
 * the stub host and stub Unity Ads, and records every listener event as a string such as "loaded"
 * or "failed 1027" in one shared list. Each test gets an adapter from check, attaches a listener
 * with listen, starts a load with load, and then runs the main looper with idle. The looper has to
 * run because the Unity stub posts its answers there instead of calling back at once. setUp must
 * run first: it gives the host its application context and main activity and initializes check
 * with a game id. load and idle both return the same growing list, so tests clear it when they
 * want only later events.
 */
package com.tornetra.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.cloud.sdk.commonutil.util.LifecycleUtil;
import com.tornetra.common.base.BaseAd;
import com.tornetra.common.base.BaseBanner;
import com.tornetra.common.base.BaseInterstitial;
import com.tornetra.common.base.BaseVideo;
import com.tornetra.common.bean.AdSourceConfig;
import com.tornetra.common.bean.Network;
import com.tornetra.common.constant.ComConstants;
import com.tornetra.mock_util.unity.MockUnityBanner;
import com.tornetra.mock_util.unity.MockUnityInterstitial;
import com.tornetra.mock_util.unity.MockUnityVideo;
import com.tornetra.unity.check.ExistsCheck;
import com.tornetra.unity.excuter.UnityBanner;
import com.tornetra.unity.excuter.UnityInterstitial;
import com.tornetra.unity.excuter.UnityVideo;
import com.tornetra.unity.util.ActivityUtil;
import com.transsion.core.CoreUtil;
import com.unity3d.services.ads.operation.show.ShowModule;
import com.unity3d.services.ads.operation.show.ShowModuleDecorator;
import com.unity3d.services.ads.operation.show.ShowOperation;
import com.unity3d.services.core.webview.bridge.WebViewBridgeSharedObjectStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Drives ExistsCheck and its adapters as the host does, with the stubs/ stand-ins for the host and
 * Unity Ads, and checks what the host's listener receives.
 */
@RunWith(RobolectricTestRunner.class)
public class ExistsCheckTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ExistsCheck check = new ExistsCheck();
    /**
     * Every listener that listen attaches adds to this one list, so events from several ads and
     * loads pile up in call order. load and idle return this list itself, not a copy.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        // loadFailuresGive1027 sets the context to null to make a load fail, and setUp sets it
        // again before each test.
        CoreUtil.init(context);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The video adapter's showAd takes no activity, and videoShowsOnTheMainActivityAndRewards
        // expects it to show on this one.
        LifecycleUtil.setMainActivity(activity);
        init("game1");
    }

    @Test
    public void nullConfigKeepsTheEarlierGameId() {
        assertEquals(List.of("loaded"), load(check.getInterstitial(context, network("inter"))));
        // With a null config, the "game1" from setUp is expected to stay in effect, so the second
        // load below still succeeds.
        check.init(context, null);
        // Dropping the first "loaded" makes the next assertion see only the second load's event.
        events.clear();
        assertEquals(List.of("loaded"), load(check.getInterstitial(context, network("inter"))));
    }

    @Test
    public void interstitialLoadsShowsAndIsDestroyed() {
        BaseInterstitial ad = check.getInterstitial(context, network("inter"));
        assertEquals(List.of("loaded"), load(ad));
        assertTrue(ad.isLoaded());
        // The impression arrives only after idle, because the stub posts its show callbacks to the
        // main looper.
        ad.showAd(activity);
        assertEquals(List.of("loaded", "impression"), idle());
        // The stub removes a placement from its ready set when the placement is shown, so the ad
        // is expected to stay not loaded until it is loaded again.
        assertFalse(ad.isLoaded());
        // Loading again first means destroyAd acts on a loaded ad, so destroyAd must clear the
        // loaded state itself.
        load(ad);
        ad.destroyAd();
        assertFalse(ad.isLoaded());
    }

    @Test
    public void videoShowsOnTheMainActivityAndRewards() {
        BaseVideo ad = check.getVideo(context, network("video"));
        assertEquals(List.of("loaded"), load(ad));
        assertTrue(ad.isLoaded());
        // When its posted callbacks run, the stub checks whether the main activity is finishing.
        ad.showAd();
        assertEquals(List.of("loaded", "impression", "reward"), idle());
        assertFalse(ad.isLoaded());
        load(ad);
        ad.showAd();
        // The user leaves before the video ends: skipped, so no reward.
        activity.finish();
        // finish has to come before idle, because the stub reads isFinishing only when the posted
        // completion runs. That gives SKIPPED, which produces an impression but no reward.
        assertEquals(List.of("loaded", "impression", "reward", "loaded", "impression"), idle());
    }

    @Test
    public void bannerLoadsClicksShowsAndIsRebuiltAfterDestroy() {
        BaseBanner ad = check.getBanner(context, network("banner"), 0);
        assertEquals(List.of("loaded"), load(ad));
        View view = ad.getBannerView();
        // The click and show events are asserted below without running the looper, so both are
        // expected to reach the listener synchronously.
        view.performClick();
        // The view is hidden first so the test can see showAd make it visible again.
        view.setVisibility(View.GONE);
        ad.showAd();
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(List.of("loaded", "clicked", "impression"), events);
        ad.destroyAd();
        // destroyAd is expected to drop the old view, so the next getBannerView builds a new one.
        assertNotSame(view, ad.getBannerView());
    }

    @Test
    public void bannerIndexGivesItsSize() {
        // Each pair is a banner index and its expected height, and the width is 320 for every
        // index. Index 7 lies outside 0 to 3 and is expected to give 50, as index 0 does.
        int[][] sizes = {{0, 50}, {1, 90}, {2, 250}, {3, 90}, {7, 50}};
        for (int[] size : sizes) {
            View view = check.getBanner(context, network("banner"), size[0]).getBannerView();
            assertEquals(320, view.getLayoutParams().width);
            assertEquals("index " + size[0], size[1], view.getLayoutParams().height);
        }
    }

    @Test
    public void formatsNotOfferedAreNull() {
        assertNull(check.getNative(context, network("n"), 0));
        assertNull(check.getNativeViewHolder());
        assertNull(check.getSplash(context, network("s")));
        assertNull(check.getQueryPrice());
    }

    @Test
    public void automaticTestStatusSwapsInTheMocks() {
        // The flag is a public static shared by all tests, so finally turns it off even when an
        // assertion fails; otherwise later tests would get mocks.
        ComConstants.AUTOMATIC_TEST_STATUS = true;
        try {
            assertTrue(check.getBanner(context, network("b"), 0) instanceof MockUnityBanner);
            assertTrue(check.getInterstitial(context, network("i")) instanceof MockUnityInterstitial);
            assertTrue(check.getVideo(context, network("v")) instanceof MockUnityVideo);
        } finally {
            ComConstants.AUTOMATIC_TEST_STATUS = false;
        }
        // With the flag off, the same check instance must give the real adapters, so the flag is
        // read on each call.
        assertTrue(check.getBanner(context, network("b"), 0) instanceof UnityBanner);
        assertTrue(check.getInterstitial(context, network("i")) instanceof UnityInterstitial);
        assertTrue(check.getVideo(context, network("v")) instanceof UnityVideo);
    }

    @Test
    public void loadFailuresGive1027() {
        // With no host context, the video load is expected to fail with 1027.
        CoreUtil.init(null);
        assertEquals(List.of("failed 1027"), load(check.getVideo(context, network("video"))));
        CoreUtil.init(context);
        // The context is back but the game id is empty, and the banner load is then expected to
        // fail with the same code.
        init("");
        events.clear();
        assertEquals(List.of("failed 1027"), load(check.getBanner(context, network("banner"), 0)));
        events.clear();
        // This uses a null network, and no idle follows, so the failure is expected to arrive
        // during loadAd itself.
        listen(check.getInterstitial(context, null)).loadAd();
        assertEquals(List.of("failed 1027"), events);
    }

    @Test
    public void failedLoadIsNotLoaded() {
        BaseInterstitial interstitial = check.getInterstitial(context, network(""));
        BaseVideo video = check.getVideo(context, network(""));
        load(interstitial);
        // The interstitial's failure stays in events, so the video's load returns both failures in
        // call order.
        assertEquals(List.of("failed 1027", "failed 1027"), load(video));
        assertFalse(interstitial.isLoaded());
        assertFalse(video.isLoaded());
    }

    @Test
    public void showOfAPlacementNotReadyGives1028() {
        BaseInterstitial ad = check.getInterstitial(context, network("inter"));
        load(ad);
        // There is no idle between the two shows. The first show removes the placement from the
        // stub's ready set at once, so the second finds it not ready. Their posted callbacks run
        // in order on idle, giving the impression before the 1028 show error.
        ad.showAd(activity);
        ad.showAd(activity);
        assertEquals(List.of("loaded", "impression", "show error 1028"), idle());
    }

    @Test
    public void releaseRefDropsTheActivityOfShowOperations() throws Exception {
        BaseVideo ad = check.getVideo(context, network("video"));
        load(ad);
        ad.showAd();
        idle();
        // This uses contains because ShowModule is a static singleton, and its store may also hold
        // operations from earlier shows.
        assertTrue(heldActivities().contains(activity));
        // releaseRef is expected to leave no show operation in the store still holding this
        // activity.
        ActivityUtil.releaseRef();
        assertFalse(heldActivities().contains(activity));
    }

    private void init(String gameId) {
        AdSourceConfig config = new AdSourceConfig();
        config.unityGameID = gameId;
        // Every config built here has testDevice set; only the game id varies between tests.
        config.testDevice = true;
        check.init(context, config);
    }

    private static Network network(String codeSeatId) {
        Network network = new Network();
        network.codeSeatId = codeSeatId;
        return network;
    }

    /**
     * Each call sets a fresh listener, replacing any earlier one, then runs the looper so the
     * posted load answer arrives. It returns the shared list, older entries included.
     */
    private List<String> load(BaseAd ad) {
        listen(ad).loadAd();
        return idle();
    }

    private <T extends BaseAd> T listen(T ad) {
        // Each event is recorded as its name, followed by the error code when there is one, for
        // example "failed 1027".
        ad.setListener(new HostListener((event, error) -> events.add(error == null ? event : event + " " + error.getErrorCode())));
        return ad;
    }

    private List<String> idle() {
        // This runs the tasks posted to the main looper, which is where the Unity stub delivers
        // its answers.
        shadowOf(Looper.getMainLooper()).idle();
        return events;
    }

    /** The activities that Unity's show operations hold, read from its show module's store. */
    private static List<Activity> heldActivities() throws Exception {
        // Private fields are read by reflection: first the decorator's wrapped ShowModule, then
        // that store's map of operations. Each value is cast to ShowOperation, which holds while
        // only UnityAds.show puts entries there.
        Field module = ShowModuleDecorator.class.getDeclaredField("_showModule");
        module.setAccessible(true);
        Field store = WebViewBridgeSharedObjectStore.class.getDeclaredField("_sharedObjects");
        store.setAccessible(true);
        List<Activity> held = new ArrayList<>();
        for (Object operation : ((Map<?, ?>) store.get(module.get(ShowModule.getInstance()))).values()) {
            held.add(((ShowOperation) operation).getShowOperationState().activity);
        }
        return held;
    }
}
