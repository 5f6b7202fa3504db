package com.draviza.mediation.inmobi;

import static com.draviza.mediation.constants.AdFormat.BANNER;
import static com.draviza.mediation.constants.AdFormat.INTERSTITIAL;
import static com.draviza.mediation.constants.AdFormat.REWARDED;
import static com.draviza.mediation.constants.AdNetworkName.INMOBIBANNERAD;
import static com.draviza.mediation.constants.AdNetworkName.INMOBIINTERSTITIAL;
import static com.draviza.mediation.constants.AdNetworkName.INMOBIREWARDEDVIDEO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.draviza.mediation.AdNetwork;
import com.draviza.mediation.DraviZa;
import com.draviza.mediation.bannerads.Banner;
import com.draviza.mediation.bannerads.CAMediatedBannerView;
import com.draviza.mediation.constants.AdFormat;
import com.draviza.mediation.constants.AdNetworkName;
import com.draviza.mediation.constants.BannerSize;
import com.draviza.mediation.constants.PlaceholderName;
import com.draviza.mediation.constants.RequestState;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.sdk.InMobiSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * At 440dpi a dp is 2.75 px, so the pixel sizes asserted below are fixed: Banner 320x50 gives
 * 880x137.5, rounded to 138, and Leaderboard 728x90 gives 2002x247.5, rounded to 248.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "440dpi")
public class CAInmobiAdapterTest {

    private Activity activity;
    private final List<String> bannerEvents = new ArrayList<>();
    /**
     * This is the host singleton's own list, the same object in every test, so it must be cleared
     * rather than replaced.
     */
    private final List<List<Object>> events = DraviZa.Instance().events;

    @Before
    public void newProcess() throws Exception {
        // The static field is looked up by name, so renaming it in CAInmobi makes every test fail
        // here with NoSuchFieldException. Nulling it keeps an earlier test's instance from being
        // reused.
        Field instance = CAInmobi.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        InMobiSdk.reset();
        DraviZa.Instance().ChildDirected = false;
        events.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Mirrors the host: the IDs go into adIDs, which adapters read again later, and into
     * initialize, always with consent true. Returning T lets a test keep the concrete adapter
     * type.
     */
    private <T extends AdNetwork> T adapter(T network, String appID, String adUnitID) {
        network.adIDs.put("appID", appID);
        network.adIDs.put("adUnitID", adUnitID);
        network.initialize(appID, adUnitID, true, activity);
        return network;
    }

    private CAMediatedBannerView view() {
        CAMediatedBannerView view = new CAMediatedBannerView(activity);
        view.setBannerListener(new CAMediatedBannerView.BannerListener() {
            public void onBannerAdShownEvent() { bannerEvents.add("shown"); }
            public void onBannerAdRefreshEvent() { bannerEvents.add("refresh"); }
            public void onBannerAdClickEvent() { bannerEvents.add("click"); }
        });
        return view;
    }

    /**
     * Events are compared with List.equals, so the view or activity in them must be the very same
     * object.
     */
    private static List<Object> event(Object... parts) {
        return Arrays.asList(parts);
    }

    // Setting up the SDK, and the rules of initialize.

    @Test
    public void initializeInitsSdkWithConsentObject() throws Exception {
        CAInmobiBannerAd banner = adapter(new CAInmobiBannerAd(), "account-1", "1");

        assertTrue(banner.isInitialized);
        assertEquals("account-1", InMobiSdk.accountId());
        // With consent true the SDK gets gdpr_consent_available true and gdpr "1". The age group
        // stays unset unless the app is child-directed.
        assertTrue(InMobiSdk.consent().getBoolean("gdpr_consent_available"));
        assertEquals("1", InMobiSdk.consent().getString("gdpr"));
        assertNull(InMobiSdk.ageGroup());
    }

    @Test
    public void unusableAppIdInitsNothing() {
        // Both an empty appID and a padded -1 are refused, and neither attempt initializes the
        // SDK.
        for (String appID : new String[]{"", " -1 "}) {
            assertFalse(adapter(new CAInmobiInterstitial(), appID, "1").isInitialized);
        }
        assertFalse(InMobiSdk.isInitialized());
    }

    @Test
    public void sdkIsInitializedOnceForAllAdapters() {
        adapter(new CAInmobiBannerAd(), "first", "1");
        // The second adapter still counts as initialized, but the SDK keeps the first account: it
        // is set up once, and later appIDs are not passed on.
        assertTrue(adapter(new CAInmobiRewardedVideo(), "second", "1").isInitialized);

        assertEquals("first", InMobiSdk.accountId());
    }

    @Test
    public void childDirectedAppSetsAgeGroup() {
        DraviZa.Instance().ChildDirected = true;
        adapter(new CAInmobiInterstitial(), "account-1", "1");

        assertEquals(InMobiSdk.AgeGroup.BELOW_18, InMobiSdk.ageGroup());
    }

    // Showing, refreshing, clicking and destroying banners, and their rules.

    @Test
    public void showBannerSizesItAndPutsItInTheView() {
        CAInmobiBannerAd network = adapter(new CAInmobiBannerAd(), "account-1", "1");
        CAMediatedBannerView view = view();

        network.showBanner(BannerSize.Banner, activity, view);

        // Exactly one event is expected: a shown banner reports success with its view and nothing
        // else.
        assertEquals(event(event("onBannerAdLoadSuccess", INMOBIBANNERAD, view)), events);
        assertEquals(1, view.getChildCount());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getChildAt(0).getLayoutParams();
        assertEquals(880, params.width);
        assertEquals(138, params.height);
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.CENTER_HORIZONTAL]);
        assertNotNull(view.getBanner());
        assertEquals(Arrays.asList("shown"), bannerEvents);
    }

    @Test
    public void viewPresetSizeWinsOverArgument() {
        CAMediatedBannerView view = view();
        view.setBannerSize(BannerSize.Leaderboard);

        // The view's preset Leaderboard wins over the Banner argument, so the size is 728x90 dp,
        // or 2002x248 px.
        adapter(new CAInmobiBannerAd(), "account-1", "1").showBanner(BannerSize.Banner, activity, view);

        assertEquals(2002, view.getChildAt(0).getLayoutParams().width);
        assertEquals(248, view.getChildAt(0).getLayoutParams().height);
    }

    @Test
    public void bannerItCannotServeIsRefused() {
        CAInmobiBannerAd network = adapter(new CAInmobiBannerAd(), "account-1", "1");
        CAMediatedBannerView custom = view();
        custom.setCustomBanner(true);
        CAMediatedBannerView unsized = view();
        CAMediatedBannerView unfilled = view();

        // Three cases are refused: a custom-size view, no size anywhere, and a non-numeric
        // adUnitID. Each reports failure with the activity and view, adds no child and fires no
        // listener event.
        network.showBanner(BannerSize.Banner, activity, custom);
        network.showBanner(BannerSize.NONE, activity, unsized);
        // adIDs is read at show time, so this change made after initialize takes effect on the
        // next show.
        network.adIDs.put("adUnitID", "not-a-number");
        network.showBanner(BannerSize.Banner, activity, unfilled);

        assertEquals(Arrays.asList(
                event("onBannerAdLoadFailed", INMOBIBANNERAD, activity, custom),
                event("onBannerAdLoadFailed", INMOBIBANNERAD, activity, unsized),
                event("onBannerAdLoadFailed", INMOBIBANNERAD, activity, unfilled)), events);
        assertEquals(0, custom.getChildCount() + unsized.getChildCount() + unfilled.getChildCount());
        assertTrue(bannerEvents.isEmpty());
    }

    @Test
    public void laterLoadRefreshesShownBanner() {
        CAMediatedBannerView view = view();
        adapter(new CAInmobiBannerAd(), "account-1", "1").showBanner(BannerSize.Banner, activity, view);
        Banner banner = view.getBanner();
        InMobiBanner shown = (InMobiBanner) view.getChildAt(0);

        // Replays an SDK refresh: the second success fires the refresh event rather than shown,
        // and the same Banner and child view are kept.
        shown.d();

        assertEquals(event("onBannerAdLoadSuccess", INMOBIBANNERAD, view), events.get(1));
        assertEquals(Arrays.asList("shown", "refresh"), bannerEvents);
        assertSame(banner, view.getBanner());
        assertEquals(1, view.getChildCount());
        assertSame(shown, view.getChildAt(0));
    }

    @Test
    public void bannerEventsCarryStateOfTheirOwnRequest() {
        CAInmobiBannerAd network = adapter(new CAInmobiBannerAd(), "account-1", "1");
        CAMediatedBannerView first = view();
        CAMediatedBannerView second = view();
        // These fields describe the request being shown. The adapter captures them per banner, and
        // an event from a banner puts that banner's values back.
        network.shownForSceneIndex = 1;
        network.shownForPlaceholder = PlaceholderName.Default;
        network.isFailOver = true;
        network.showBanner(BannerSize.Banner, activity, first);
        network.shownForSceneIndex = 2;
        network.shownForPlaceholder = null;
        network.isFailOver = false;
        network.showBanner(BannerSize.Banner, activity, second);

        first.getChildAt(0).performClick();

        assertEquals(event("onAdClick", INMOBIBANNERAD, BANNER), events.get(2));
        assertEquals(Arrays.asList("shown", "shown", "click"), bannerEvents);
        // The click on the first banner restored its values, although the second show had set
        // others.
        assertEquals(1, network.shownForSceneIndex);
        assertSame(PlaceholderName.Default, network.shownForPlaceholder);
        assertTrue(network.isFailOver);

        ((InMobiBanner) second.getChildAt(0)).d();

        assertEquals(2, network.shownForSceneIndex);
        assertNull(network.shownForPlaceholder);
        assertFalse(network.isFailOver);

        // With the SDK uninitialized again, the first banner's next load fails, and the failure
        // still carries that banner's own values.
        InMobiSdk.reset();
        ((InMobiBanner) first.getChildAt(0)).d();

        assertEquals(event("onBannerAdLoadFailed", INMOBIBANNERAD, activity, first), events.get(events.size() - 1));
        assertEquals(1, network.shownForSceneIndex);
        assertSame(PlaceholderName.Default, network.shownForPlaceholder);
        assertTrue(network.isFailOver);
    }

    @Test
    public void destroyingViewsBannerDestroysInMobiBanner() {
        CAInmobiBannerAd network = adapter(new CAInmobiBannerAd(), "account-1", "1");
        CAMediatedBannerView view = view();
        network.showBanner(BannerSize.Banner, activity, view);
        InMobiBanner shown = (InMobiBanner) view.getChildAt(0);

        // After destroy the InMobiBanner ignores clicks and loads, and destroyBanner with null
        // reports nothing, so only the first success is left.
        view.getBanner().destroy();
        shown.performClick();
        shown.d();
        network.destroyBanner(null);

        assertEquals(1, events.size());
    }

    // Loading and showing interstitials and rewarded videos, and their rules.

    @SafeVarargs
    private void loadAndShow(AdNetwork network, AdNetworkName name, AdFormat format, List<Object>... shown) {
        // The sequence is: a show before any load fails, then a failed load, then a good load,
        // then one show that uses the ad up.
        assertFalse(network.showAd(activity));

        // A non-numeric adUnitID gives a reported failure, unlike -1, which requests nothing.
        network.adIDs.put("adUnitID", "not-a-number");
        network.requestAd(PlaceholderName.Default);

        assertEquals(RequestState.Failed, network.isAdLoaded);
        assertFalse(network.isAdAvailable(PlaceholderName.Default));
        assertEquals(event(event("onAdLoadFailed", name, format)), events);

        events.clear();
        network.adIDs.put("adUnitID", "1");
        network.requestAd(PlaceholderName.Default);

        assertEquals(RequestState.Completed, network.isAdLoaded);
        assertTrue(network.isAdAvailable(PlaceholderName.Default));
        assertEquals(event(event("onAdLoadSuccess", name, format)), events);

        events.clear();
        assertTrue(network.showAd(activity));
        InMobiInterstitial.clickLastShown();

        // One show uses the ad up: it is not available again, and a second show fails without any
        // event.
        assertFalse(network.isAdAvailable(PlaceholderName.Default));
        assertFalse(network.showAd(activity));
        assertEquals(Arrays.asList(shown), events);
    }

    @Test
    public void interstitialLoadsAndShows() {
        loadAndShow(adapter(new CAInmobiInterstitial(), "account-1", "1"), INMOBIINTERSTITIAL, INTERSTITIAL,
                event("onAdShowSuccess", INMOBIINTERSTITIAL, INTERSTITIAL),
                event("onAdClosed", INMOBIINTERSTITIAL, INTERSTITIAL),
                event("onAdClick", INMOBIINTERSTITIAL, INTERSTITIAL));
    }

    @Test
    public void rewardedVideoLoadsShowsAndPaysReward() {
        loadAndShow(adapter(new CAInmobiRewardedVideo(), "account-1", "1"), INMOBIREWARDEDVIDEO, REWARDED,
                event("onAdShowSuccess", INMOBIREWARDEDVIDEO, REWARDED),
                event("onRewardedVideoAdCompleted", INMOBIREWARDEDVIDEO),
                event("onAdClosed", INMOBIREWARDEDVIDEO, REWARDED),
                event("onAdClick", INMOBIREWARDEDVIDEO, REWARDED));
    }

    @Test
    public void unusableAdUnitIdRequestsNothing() {
        for (AdNetwork network : new AdNetwork[]{new CAInmobiInterstitial(), new CAInmobiRewardedVideo()}) {
            // An adUnitID of -1 makes requestAd return without a request: isAdLoaded stays null
            // and no event is reported.
            adapter(network, "account-1", "-1").requestAd(PlaceholderName.Default);
            assertNull(network.isAdLoaded);
        }
        assertTrue(events.isEmpty());
    }
}
