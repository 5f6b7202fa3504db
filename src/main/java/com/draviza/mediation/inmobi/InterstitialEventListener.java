/*
 * Forwards InMobi interstitial events for one CAInmobiInterstitial to the mediation singleton,
 * tagged with the interstitial network and format. Only the load-outcome handlers write adapter
 * state: they set isAdLoaded to Completed or Failed, replacing the Requested value the adapter set
 * when it sent the request. Close, show and click events are only reported.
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

class InterstitialEventListener extends InterstitialAdEventListener {

    /**
     * Adapter whose isAdLoaded field the load handlers update.
     */
    final CAInmobiInterstitial interstitial;

    InterstitialEventListener(CAInmobiInterstitial interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public void a(InMobiInterstitial inMobiInterstitial) {
        DraviZa.Instance().onAdClosed(AdNetworkName.INMOBIINTERSTITIAL, AdFormat.INTERSTITIAL);
    }

    @Override
    public void c(InMobiInterstitial inMobiInterstitial) {
        DraviZa.Instance().onAdShowSuccess(AdNetworkName.INMOBIINTERSTITIAL, AdFormat.INTERSTITIAL);
    }

    /**
     * Load success: the state is updated before the report, so code reacting to onAdLoadSuccess
     * already sees Completed.
     */
    @Override
    public void d(InMobiInterstitial inMobiInterstitial) {
        this.interstitial.isAdLoaded = RequestState.Completed;
        DraviZa.Instance().onAdLoadSuccess(AdNetworkName.INMOBIINTERSTITIAL, AdFormat.INTERSTITIAL);

    }

    @Override
    public void a(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
        DraviZa.Instance().onAdClick(AdNetworkName.INMOBIINTERSTITIAL, AdFormat.INTERSTITIAL);
    }

    /**
     * Load failure: logs the request status, marks the adapter Failed, then reports the failure.
     */
    @Override
    public void a(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus inMobiAdRequestStatus) {
        CALogManager.Instance().Log(CALogManager.LogType.INFO,
                InterstitialEventListener.class.getSimpleName(),
                "onAdLoadFailed Callback",
                "Failed to load ad with error",
                inMobiAdRequestStatus.a());

        this.interstitial.isAdLoaded = RequestState.Failed;
        DraviZa.Instance().onAdLoadFailed(AdNetworkName.INMOBIINTERSTITIAL, AdFormat.INTERSTITIAL);
    }
}
