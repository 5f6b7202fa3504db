/*
 * Each callback hands report its own name and then its arguments, so events gains one list per
 * call, in call order; the log line carries only the name and the first argument.
 */
package com.draviza.mediation;

import android.app.Activity;

import com.draviza.mediation.bannerads.CAMediatedBannerView;
import com.draviza.mediation.constants.AdFormat;
import com.draviza.mediation.constants.AdNetworkName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the DraviZa mediation core, the host of the adapters (the core can't be had here).
 * It keeps each event an adapter reports, as its name followed by its arguments, and logs it.
 */
public class DraviZa {

    private static final DraviZa instance = new DraviZa();

    public boolean ChildDirected = false;

    public final List<List<Object>> events = new ArrayList<>();

    public static DraviZa Instance() {
        return instance;
    }

    private void report(Object... event) {
        events.add(Arrays.asList(event));
        CALogManager.Instance().Log(CALogManager.LogType.INFO, DraviZa.class.getSimpleName(), "event", String.valueOf(event[0]), String.valueOf(event[1]));
    }

    public void onBannerAdLoadSuccess(AdNetworkName network, CAMediatedBannerView view) {
        report("onBannerAdLoadSuccess", network, view);
    }

    public void onBannerAdLoadFailed(AdNetworkName network, Activity activity, CAMediatedBannerView view) {
        report("onBannerAdLoadFailed", network, activity, view);
    }

    public void onAdLoadSuccess(AdNetworkName network, AdFormat format) {
        report("onAdLoadSuccess", network, format);
    }

    public void onAdLoadFailed(AdNetworkName network, AdFormat format) {
        report("onAdLoadFailed", network, format);
    }

    public void onAdShowSuccess(AdNetworkName network, AdFormat format) {
        report("onAdShowSuccess", network, format);
    }

    public void onAdClick(AdNetworkName network, AdFormat format) {
        report("onAdClick", network, format);
    }

    public void onAdClosed(AdNetworkName network, AdFormat format) {
        report("onAdClosed", network, format);
    }

    public void onRewardedVideoAdCompleted(AdNetworkName network) {
        report("onRewardedVideoAdCompleted", network);
    }
}
