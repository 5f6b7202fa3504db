package com.inmobi.ads.listeners;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;

import java.util.Map;

/**
 * Stand-in for the InMobi SDK's full-screen callbacks (an ad service that can't be had here);
 * each does nothing until overridden.
 */
public abstract class InterstitialAdEventListener {

    /** Loaded. */
    public void d(InMobiInterstitial ad) {
    }

    /** Load failed. */
    public void a(InMobiInterstitial ad, InMobiAdRequestStatus status) {
    }

    /** Displayed. */
    public void c(InMobiInterstitial ad) {
    }

    /** Rewards unlocked. */
    public void b(InMobiInterstitial ad, Map<Object, Object> rewards) {
    }

    /** Dismissed. */
    public void a(InMobiInterstitial ad) {
    }

    /** Clicked. */
    public void a(InMobiInterstitial ad, Map<Object, Object> params) {
    }
}
