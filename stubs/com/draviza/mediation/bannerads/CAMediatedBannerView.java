package com.draviza.mediation.bannerads;

import android.content.Context;
import android.widget.RelativeLayout;

import com.draviza.mediation.constants.BannerSize;

/**
 * Stand-in for the mediation core's banner view (the core can't be had here): the layout the host
 * shows a banner in, with its preset size (NONE when it has none), whether it is a custom-size
 * banner, the Banner set on it and its listener.
 */
public class CAMediatedBannerView extends RelativeLayout {

    public interface BannerListener {
        void onBannerAdShownEvent();

        void onBannerAdRefreshEvent();

        void onBannerAdClickEvent();
    }

    private BannerSize bannerSize = BannerSize.NONE;
    private boolean customBanner = false;
    private Banner banner;
    private BannerListener bannerListener;

    public CAMediatedBannerView(Context context) {
        super(context);
    }

    public BannerSize getBannerSize() {
        return bannerSize;
    }

    public void setBannerSize(BannerSize bannerSize) {
        this.bannerSize = bannerSize;
    }

    public boolean isCustomBanner() {
        return customBanner;
    }

    public void setCustomBanner(boolean customBanner) {
        this.customBanner = customBanner;
    }

    public Banner getBanner() {
        return banner;
    }

    public void setBanner(Banner banner) {
        this.banner = banner;
    }

    public BannerListener getBannerListener() {
        return bannerListener;
    }

    public void setBannerListener(BannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }
}
