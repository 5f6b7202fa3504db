/*
 * Forwards InMobi events for one CAInmobiRewardedVideo to the mediation singleton under the
 * rewarded-video network and the rewarded format. The load success and failure handlers write
 * Completed or Failed into the adapter's isAdLoaded before reporting. The two-argument b handler
 * reports reward completion. Close, show and click events are reported without touching adapter
 * state.
 */
package com.draviza.mediation.inmobi;

import com.draviza.mediation.CALogManager;
import com.draviza.mediation.DraviZa;
import com.draviza.mediation.constants.AdFormat;
import com.draviza.mediation.constants.AdNetworkName;
import com.draviza.mediation.constants.RequestState;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;

import java.util.Map;

class RewardedVideoEventListener extends InterstitialAdEventListener {

    /**
     * Adapter whose isAdLoaded field the load handlers set.
     */
    final CAInmobiRewardedVideo video;

    RewardedVideoEventListener(CAInmobiRewardedVideo video) {
        this.video = video;

    }

    @Override
    public void a(InMobiInterstitial inMobiInterstitial) {
        DraviZa.Instance().onAdClosed(AdNetworkName.INMOBIREWARDEDVIDEO, AdFormat.REWARDED);
    }

    /**
     * Reports the reward as completed for this network; the map argument is not read, so no reward
     * details are passed on.
     */
    @Override
    public void b(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
        DraviZa.Instance().onRewardedVideoAdCompleted(AdNetworkName.INMOBIREWARDEDVIDEO);
    }

    @Override
    public void c(InMobiInterstitial inMobiInterstitial) {
        DraviZa.Instance().onAdShowSuccess(AdNetworkName.INMOBIREWARDEDVIDEO, AdFormat.REWARDED);
    }

    /**
     * The state is set to Completed before onAdLoadSuccess is called, so anything reacting to the
     * report already sees the loaded state.
     */
    @Override
    public void d(InMobiInterstitial inMobiInterstitial) {
        video.isAdLoaded = RequestState.Completed;
        DraviZa.Instance().onAdLoadSuccess(AdNetworkName.INMOBIREWARDEDVIDEO, AdFormat.REWARDED);

    }

    @Override
    public void a(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
        DraviZa.Instance().onAdClick(AdNetworkName.INMOBIREWARDEDVIDEO, AdFormat.REWARDED);
    }

    /**
     * The failure path mirrors success: after the status is logged, the state becomes Failed
     * before onAdLoadFailed is called.
     */
    @Override
    public void a(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus inMobiAdRequestStatus) {
        CALogManager.Instance().Log(CALogManager.LogType.INFO,
                RewardedVideoEventListener.class.getSimpleName(),
                "onAdLoadFailed Callback",
                "Failed to load ad with error",
                inMobiAdRequestStatus.a());
        video.isAdLoaded = RequestState.Failed;
        DraviZa.Instance().onAdLoadFailed(AdNetworkName.INMOBIREWARDEDVIDEO, AdFormat.REWARDED);
    }
}
