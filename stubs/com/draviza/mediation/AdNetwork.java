package com.draviza.mediation;

import android.app.Activity;

import com.draviza.mediation.bannerads.CAMediatedBannerView;
import com.draviza.mediation.constants.BannerSize;
import com.draviza.mediation.constants.PlaceholderName;
import com.draviza.mediation.constants.RequestState;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the mediation core's base of every adapter (the core can't be had here). The host
 * fills adIDs under "appID" and "adUnitID"; a format an adapter does not serve does nothing.
 */
public abstract class AdNetwork {

    public Map<String, String> adIDs = new HashMap<>();
    public boolean isInitialized = false;
    public RequestState isAdLoaded;
    public int shownForSceneIndex;
    public PlaceholderName shownForPlaceholder;
    public boolean isFailOver = false;

    public abstract boolean initialize(String application_id, String adunit_id, boolean consent, Activity activity);

    public void showBanner(BannerSize size, Activity activity, CAMediatedBannerView view) {
    }

    public void destroyBanner(Object object) {
    }

    public boolean isAdAvailable(PlaceholderName placeholderName) {
        return false;
    }

    public void requestAd(PlaceholderName placeholderName) {
    }

    public boolean showAd(Activity activity) {
        return false;
    }
}
