/*
 * Receives banner events from the InMobi SDK for one BannerLoader and forwards them to the
 * mediation singleton and to the banner view's listener. Every handler first calls restoreState on
 * its loader. The owning CAInmobiBannerAd keeps a single set of scene, placeholder and fail-over
 * fields, which may have changed since the loader was created, so restoring them makes each report
 * describe the banner that raised the event. The success handler places the ad in the view only
 * the first time and treats every later success as a refresh, tracked by the loader's bannerShown
 * flag.
 */
package com.draviza.mediation.inmobi;

import com.draviza.mediation.CALogManager;
import com.draviza.mediation.DraviZa;
import com.draviza.mediation.bannerads.Banner;
import com.draviza.mediation.constants.AdFormat;
import com.draviza.mediation.constants.AdNetworkName;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.listeners.BannerAdEventListener;

import java.util.Map;

class BannerEventListener extends BannerAdEventListener {

    /**
     * Loader bound to the request that created this listener; every handler reads its activity and
     * view and restores its saved state.
     */
    final CAInmobiBannerAd.BannerLoader loader;

    BannerEventListener(CAInmobiBannerAd.BannerLoader loader) {
        this.loader = loader;
    }

    /**
     * Handles a failed load: logs the request status, then reports the failure with the loader's
     * activity and view, so the mediation layer can act on that particular banner.
     */
    @Override
    public void a(InMobiBanner inMobiBanner, InMobiAdRequestStatus inMobiAdRequestStatus) {
        CALogManager.Instance().Log(CALogManager.LogType.INFO,
                BannerEventListener.class.getSimpleName(),
                "onAdLoadFailed Callback",
                "Failed to load ad with error",
                inMobiAdRequestStatus.a());
        // State is restored first, so the failure is reported with this banner's scene,
        // placeholder, activity and view.
        this.loader.restoreState();
        DraviZa.Instance().onBannerAdLoadFailed(AdNetworkName.INMOBIBANNERAD, this.loader.activity, this.loader.view);
    }

    /**
     * Handles a successful load, reporting it before the view is touched. On the first success
     * bannerShown is false, so a Banner wrapping this adapter and loader is attached, the view's
     * children are replaced by the InMobi banner and the shown event fires. bannerShown then turns
     * true, so each later success only fires the refresh event and leaves the view as it is.
     */
    @Override
    public void c(InMobiBanner inMobiBanner) {
        this.loader.restoreState();
        DraviZa.Instance().onBannerAdLoadSuccess(AdNetworkName.INMOBIBANNERAD, this.loader.view);

        if (this.loader.bannerShown) {
            if (this.loader.view.getBannerListener() != null){
                this.loader.view.getBannerListener().onBannerAdRefreshEvent();
            }
        } else {
            this.loader.view.setBanner(new Banner(this.loader.getOuter(), this.loader));
            if (this.loader.view != null) {
                // Existing children are removed so that the InMobi banner becomes the container's
                // only child.
                this.loader.view.removeAllViews();
                this.loader.view.addView(inMobiBanner);
                if (this.loader.view.getBannerListener() != null){
                    this.loader.view.getBannerListener().onBannerAdShownEvent();
                }
            }
            this.loader.bannerShown = true;
        }
    }

    /**
     * Handles a click: restores this banner's state, reports the click as a banner-format click,
     * and notifies the view's listener if one is set.
     */
    @Override
    public void a(InMobiBanner inMobiBanner, Map<Object, Object> map) {
        this.loader.restoreState();
        DraviZa.Instance().onAdClick(AdNetworkName.INMOBIBANNERAD, AdFormat.BANNER);
        if (this.loader.view.getBannerListener() != null){
            this.loader.view.getBannerListener().onBannerAdClickEvent();
        }
    }
}
