/*
 * All adapters report into the one list DraviZa.Instance().events, which nothing here clears, so
 * the closing printout is the whole run in call order. ChildDirected and the adIDs are set before
 * any initialize, request or show because those steps read them.
 */
package com.draviza.mediation.inmobi;

import android.app.Activity;

import com.draviza.mediation.AdNetwork;
import com.draviza.mediation.DraviZa;
import com.draviza.mediation.bannerads.CAMediatedBannerView;
import com.draviza.mediation.constants.BannerSize;
import com.draviza.mediation.constants.PlaceholderName;
import com.inmobi.ads.InMobiBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Plays the DraviZa mediation host under Robolectric: creates the three adapters, fills their ad
 * IDs, initializes them, runs each format once and prints what DraviZa received.
 * Start: mvn -B -q test -Dtest=ExampleHost -DappID=... -DadUnitID=... -DbannerSize=... -DchildDirected=... -Dconsent=...
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String appID = System.getProperty("appID", "example-account");
        String adUnitID = System.getProperty("adUnitID", "1001");
        // valueOf is case-sensitive and throws IllegalArgumentException for a name outside
        // BannerSize, such as banner in lower case.
        BannerSize bannerSize = BannerSize.valueOf(System.getProperty("bannerSize", "Banner"));
        boolean consent = Boolean.parseBoolean(System.getProperty("consent", "true"));
        DraviZa.Instance().ChildDirected = Boolean.parseBoolean(System.getProperty("childDirected", "false"));

        CAInmobiBannerAd banner = new CAInmobiBannerAd();
        AdNetwork[] fullScreen = {new CAInmobiInterstitial(), new CAInmobiRewardedVideo()};
        for (AdNetwork network : new AdNetwork[]{banner, fullScreen[0], fullScreen[1]}) {
            // adIDs is filled as well because the adapters read it again at request and show time,
            // as the tests show by changing adUnitID there after initialize.
            network.adIDs.put("appID", appID);
            network.adIDs.put("adUnitID", adUnitID);
            network.initialize(appID, adUnitID, consent, activity);
        }

        for (AdNetwork network : fullScreen) {
            String name = network.getClass().getSimpleName();
            network.requestAd(PlaceholderName.Default);
            System.out.println(name + " isAdLoaded=" + network.isAdLoaded + " isAdAvailable=" + network.isAdAvailable(PlaceholderName.Default));
            // Display, any reward and close all happen within showAd, and the ad is then used up.
            System.out.println(name + " showAd=" + network.showAd(activity));
        }

        CAMediatedBannerView view = new CAMediatedBannerView(activity);
        activity.setContentView(view);
        view.setBannerListener(new CAMediatedBannerView.BannerListener() {
            public void onBannerAdShownEvent() { System.out.println("banner listener: shown"); }
            public void onBannerAdRefreshEvent() { System.out.println("banner listener: refresh"); }
            public void onBannerAdClickEvent() { System.out.println("banner listener: click"); }
        });
        banner.showBanner(bannerSize, activity, view);
        // showBanner adds no child when it refuses, for example on a custom-size view or size
        // NONE, and that guards the cast.
        if (view.getChildCount() > 0) {
            InMobiBanner shown = (InMobiBanner) view.getChildAt(0);
            // These are pixels, so they depend on density: at the tests' 440dpi a Banner is
            // 880x138.
            System.out.println("banner shows " + shown.getLayoutParams().width + "x" + shown.getLayoutParams().height + " px");
            shown.performClick();
            // the network loads the banner again on refresh
            shown.d();
            // After destroy the InMobiBanner ignores loads and clicks, so no further events
            // arrive.
            view.getBanner().destroy();
        }

        System.out.println("DraviZa received:");
        for (List<Object> event : DraviZa.Instance().events) {
            StringBuilder line = new StringBuilder(" ");
            for (Object part : event) {
                line.append(' ').append(part instanceof String || part instanceof Enum ? part : part.getClass().getSimpleName());
            }
            System.out.println(line);
        }
    }
}
