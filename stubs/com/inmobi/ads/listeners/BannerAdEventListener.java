package com.inmobi.ads.listeners;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;

import java.util.Map;

/**
 * Stand-in for the InMobi SDK's banner callbacks (an ad service that can't be had here): load
 * failed, loaded and clicked; each does nothing until overridden.
 */
public abstract class BannerAdEventListener {

    public void a(InMobiBanner banner, InMobiAdRequestStatus status) {
    }

    public void c(InMobiBanner banner) {
    }

    public void a(InMobiBanner banner, Map<Object, Object> params) {
    }
}
