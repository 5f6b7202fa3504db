/*
 * Mediation adapter that shows InMobi banners in a CAMediatedBannerView. initialize sets up the
 * shared SDK from the appID entry in adIDs. showBanner checks the view and size, then creates one
 * BannerLoader per call, which captures the adapter's current scene index, placeholder and
 * fail-over flag. The loader builds an InMobiBanner whose pixel size comes from a dp size table
 * and attaches a BannerEventListener that restores the captured state before each report, so
 * overlapping banners report their own context. destroyBanner casts its argument to BannerLoader
 * and releases that loader's InMobi banner.
 */
package com.draviza.mediation.inmobi;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.draviza.mediation.AdNetwork;
import com.draviza.mediation.CALogManager;
import com.draviza.mediation.DraviZa;
import com.draviza.mediation.bannerads.CAMediatedBannerView;
import com.draviza.mediation.constants.AdNetworkName;
import com.draviza.mediation.constants.BannerSize;
import com.draviza.mediation.constants.PlaceholderName;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.listeners.BannerAdEventListener;

public class CAInmobiBannerAd extends AdNetwork {


    /**
     * Overwritten by every requestAd call, so it refers only to the listener of the latest
     * request.
     */
    private BannerAdEventListener bannerListener;


    /**
     * Initializes the shared SDK only when adIDs holds an appID that is non-empty and not "-1".
     * isInitialized guards repeat calls on this adapter, while CAInmobi guards across adapters. A
     * missing or "-1" appID resets isInitialized to false. The application_id and adunit_id
     * parameters are not read; the ids come from adIDs.
     */
    @Override
    public boolean initialize(String application_id, String adunit_id, boolean consent, Activity activity) {

        if(!TextUtils.isEmpty(adIDs.get("appID")) && !adIDs.get("appID").trim().equals("-1")){

            CALogManager.Instance().Log(CALogManager.LogType.INFO,CAInmobiBannerAd.class.getSimpleName(),  "initialize", "called ",adIDs.get("appID"));
            if (!isInitialized) {
                CAInmobi.getInstance().initSdk(activity, adIDs.get("appID"), consent);
                CAInmobi.getInstance().setConsent(consent);
                isInitialized = true;
            }

        }else{
            CALogManager.Instance().Log(CALogManager.LogType.INFO,CAInmobiBannerAd.class.getSimpleName(),  "initialize", "Failed to call initialize",adIDs.get("appID"));
            isInitialized = false;
        }


        return true;
    }

    /**
     * Accepts exactly the five sizes that sizeFor maps to dimensions; any other value, NONE
     * included, is logged and rejected. Because of this, sizeFor's 0x0 fallback is not reached
     * from showBanner.
     */
    private boolean isSizeSupported(BannerSize size){


        switch (size){

            case Banner:

                return true;
            case Leaderboard:

                return true;

            case IABBanner:

                return true;

            case MediumRectangle:

                return true;

            case LargeBanner:

                return true;

            default:
                CALogManager.Instance().Log(CALogManager.LogType.INFO, CAInmobiBannerAd.class.getSimpleName(), "onAdLoadFailed Callback", "Failed to load ad with error","banner size not supported "+size.name());
                return false;
        }

    }

    /**
     * The view's own size wins unless it is NONE, in which case the size argument is used; for
     * example, a view set to MediumRectangle requests 300x250 even when size is Banner.
     * Custom-size views and unsupported sizes are reported as load failures at once, without
     * creating an InMobi banner.
     */
    @Override
    public void showBanner(BannerSize size, Activity activity, CAMediatedBannerView view) {

        CALogManager.Instance().Log(CALogManager.LogType.INFO,CAInmobiBannerAd.class.getSimpleName(),  "showBanner", "called ","");

        // The loader is created before the checks, so it captures the adapter's scene, placeholder
        // and fail-over state as they stand at this call.
        BannerLoader loader = new BannerLoader(activity, view);
        if (view.isCustomBanner()){
            CALogManager.Instance().Log(CALogManager.LogType.INFO, CAInmobiBannerAd.class.getSimpleName(), "onAdLoadFailed Callback", "Failed to load ad with error","custom banner size not supported ");
            DraviZa.Instance().onBannerAdLoadFailed(AdNetworkName.INMOBIBANNERAD, activity, view);
        } else {
            if (view.getBannerSize() == BannerSize.NONE) {

                if(!isSizeSupported(size)){
                    // error callback
                    DraviZa.Instance().onBannerAdLoadFailed(AdNetworkName.INMOBIBANNERAD, activity, view);
                    return;
                }

                loader.requestAd(sizeFor(size));
            } else {
                if(!isSizeSupported(view.getBannerSize())){
                    // error callback
                    DraviZa.Instance().onBannerAdLoadFailed(AdNetworkName.INMOBIBANNERAD, activity, view);
                    return;
                }
                loader.requestAd(sizeFor(view.getBannerSize()));
            }
        }
    }

    /***
     * InMobi banner sizes including Banner (320x50), IAB Banner (468x60), Leaderboard (728x90), LargeBanner (320x100) and Medium Rectangle(300x250).
     */
    private BannerDimensions sizeFor(BannerSize size) {
        // The values are in dp, and applyLayout converts them to pixels; any size outside the five
        // cases falls through to 0x0.
        switch (size) {
            case Banner:
                return new BannerDimensions(320, 50);
            case LargeBanner:
                return new BannerDimensions(320, 100);
            case MediumRectangle:
                return new BannerDimensions(300, 250);
            case IABBanner:
                return new BannerDimensions(468, 60);
            case Leaderboard:
                return new BannerDimensions(728, 90);
        }
        return new BannerDimensions(0, 0);
    }


    /**
     * Width and height pair in dp as produced by sizeFor; nothing changes these values after
     * construction.
     */
    class BannerDimensions {
        private int width;
        private int height;

        public BannerDimensions(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }
    }


    /**
     * Each loader holds the state for a specific banner, so that every banner
     * requested through this network keeps its own state.
     */
    class BannerLoader{
        /**
         * False until the first successful load places the ad in the view; after that, every
         * success counts as a refresh.
         */
        boolean bannerShown = false;
        Activity activity;
        CAMediatedBannerView view;

        /**
         * Snapshot of the adapter's scene index, placeholder and fail-over flag taken at
         * construction and written back by restoreState.
         */
        private int savedSceneIndex;
        private PlaceholderName savedPlaceholder;
        private boolean savedFailOver = false;

        public BannerLoader(Activity activity, CAMediatedBannerView view) {
            this.activity = activity;
            this.view = view;
            this.savedSceneIndex = shownForSceneIndex;
            this.savedPlaceholder = shownForPlaceholder;
            this.savedFailOver = isFailOver;
        }

        CAInmobiBannerAd getOuter() {
            return CAInmobiBannerAd.this;
        }

        /**
         * Writes the snapshot back onto the shared adapter fields. Event handlers call this before
         * reporting, so the mediation layer reads this banner's context rather than the context of
         * a later request.
         */
        final void restoreState() {
            CAInmobiBannerAd.this.shownForSceneIndex = this.savedSceneIndex;
            CAInmobiBannerAd.this.shownForPlaceholder = this.savedPlaceholder;
            CAInmobiBannerAd.this.isFailOver = this.savedFailOver;
        }


        /**
         * Set by requestAd and cleared by destroy.
         */
        private InMobiBanner banner;

        /**
         * The null check means a second destroy call on the same loader does nothing.
         */
        private void destroy() {
            if (banner != null) {
                this.banner.c();
                this.banner = null;
            }
        }


        /**
         * Builds the InMobi banner for the adUnitID placement, sizes it, attaches a new
         * BannerEventListener bound to this loader, and finally calls d() on it. A missing or
         * non-numeric adUnitID makes parseLong throw; the exception is logged and the placement
         * stays 0.
         */
        public void requestAd(BannerDimensions bannerDimensions) {

            long placement = 0;
            try {
                placement = Long.parseLong(CAInmobiBannerAd.this.adIDs.get("adUnitID"));
            } catch (Exception e) {
                CALogManager.Instance().Log(CALogManager.LogType.INFO, BannerLoader.class.getSimpleName(), "requestAd", "called ", "Unable To Parse Interstitial Video Plcement ");
            }

            banner = new InMobiBanner(this.activity, placement);
            applyLayout(banner, bannerDimensions);
            // The listener is attached before banner.d() is called, so any event raised from that
            // call reaches a listener bound to this loader.
            bannerListener = new BannerEventListener(this);
            banner.setListener(bannerListener);
            banner.d();

        }

        /**
         * Converts dp to pixels using the activity's display density, rounded to the nearest
         * integer; for example, at density 2.625, 320 dp gives 840 px, and 50 dp gives 131.25,
         * which rounds to 131.
         */
        private int dpToPx(int dp) {
            return Math.round(dp * (activity.getResources().getDisplayMetrics().density));
        }

        /**
         * Gives the banner a fixed pixel size, anchored to the bottom of its parent and centred
         * horizontally.
         */
        private void applyLayout(InMobiBanner banner, BannerDimensions bannerDimensions) {
            int displayWidth = dpToPx(bannerDimensions.getWidth());
            int displayHeight = dpToPx(bannerDimensions.getHeight());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(displayWidth, displayHeight);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            banner.setLayoutParams(layoutParams);
        }
    }



    /**
     * A null argument is ignored; a non-null argument of any type other than BannerLoader makes
     * the cast throw ClassCastException.
     */
    @Override
    public void destroyBanner(Object object) {

        if (object != null){
            ((BannerLoader) object).destroy();
        }

    }



}
