/*
 * Mediation adapter for InMobi rewarded video. Like the interstitial adapter it is built on
 * InMobiInterstitial, but it is paired with RewardedVideoEventListener, which reports under the
 * rewarded format and also reports reward completion. initialize sets up the shared SDK and keeps
 * the activity, and requestAd replaces the current interstitial with a new one for the adUnitID
 * placement. isAdAvailable and showAd work on that latest instance. initialize must succeed before
 * requestAd, since requests use the activity stored there.
 */
package com.draviza.mediation.inmobi;

import android.app.Activity;
import android.text.TextUtils;

import com.draviza.mediation.AdNetwork;
import com.draviza.mediation.CALogManager;
import com.draviza.mediation.constants.PlaceholderName;
import com.draviza.mediation.constants.RequestState;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;

public class CAInmobiRewardedVideo extends AdNetwork {

    /**
     * One listener per adapter, shared by every interstitial the adapter creates.
     */
    private InterstitialAdEventListener listener = null;
    private InMobiInterstitial interstitial;
    private Activity activity;

    public CAInmobiRewardedVideo() {
        this.listener = new RewardedVideoEventListener(this);
    }

    /**
     * Succeeds only for a non-empty appID other than "-1". A later call with a bad appID clears
     * isInitialized, so the next good call runs the setup block again and stores the new activity,
     * although CAInmobi itself ignores repeated SDK inits.
     */
    @Override
    public boolean initialize(String application_id, String adunit_id, boolean consent, Activity activity) {

        if(!TextUtils.isEmpty(adIDs.get("appID")) && !adIDs.get("appID").trim().equals("-1")){

            CALogManager.Instance().Log(CALogManager.LogType.INFO,CAInmobiRewardedVideo.class.getSimpleName(),  "initialize", "called ",adIDs.get("appID"));
            if (!isInitialized) {
                CAInmobi.getInstance().initSdk(activity, adIDs.get("appID"), consent);
                CAInmobi.getInstance().setConsent(consent);
                this.activity = activity;
                isInitialized = true;
            }

        }else{
            CALogManager.Instance().Log(CALogManager.LogType.INFO,CAInmobiRewardedVideo.class.getSimpleName(),  "initialize", "Failed to call initialize",adIDs.get("appID"));
            isInitialized = false;
        }

        return true;
    }


    @Override
    public boolean isAdAvailable(PlaceholderName placeholderName) {
        if (interstitial != null) {
            return interstitial.a();
        }

        return false;
    }


    /**
     * Setting Requested first lets the listener's later Completed or Failed overwrite it. If
     * adUnitID is not a number, the failure is logged and the request uses placement 0.
     */
    @Override
    public void requestAd(PlaceholderName placeholderName) {


        if(!TextUtils.isEmpty(adIDs.get("adUnitID")) && !adIDs.get("adUnitID").trim().equals("-1")){

            isAdLoaded = RequestState.Requested;
            long placement = 0;
            try {
                placement = Long.parseLong(adIDs.get("adUnitID"));
            } catch (Exception e) {
                CALogManager.Instance().Log(CALogManager.LogType.INFO, CAInmobiRewardedVideo.class.getSimpleName(), "requestAd", "called ", "Unable To Parse Interstitial Video Plcement ");
            }

            interstitial = new InMobiInterstitial(this.activity, placement, this.listener);
            interstitial.b();
        }else{

            CALogManager.Instance().Log(CALogManager.LogType.INFO,CAInmobiRewardedVideo.class.getSimpleName(),  "requestAd", "Failed to call requestAd",adIDs.get("appID"));
        }

    }


    /**
     * Returns true only when an interstitial exists and passes its a() check, after calling c() on
     * it; the activity argument is not used.
     */
    @Override
    public boolean showAd(Activity activity) {
        if (interstitial != null) {
            if (interstitial.a()) {
                interstitial.c();
                return true;
            }
        }
        return false;
    }
}
