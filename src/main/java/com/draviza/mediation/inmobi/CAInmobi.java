/*
 * Holds the process-wide InMobi SDK setup shared by the banner, interstitial and rewarded
 * adapters, which each call initSdk through getInstance. The initialized flag lets only the first
 * initSdk call take effect; later calls with a different activity, app id or consent are ignored.
 */
package com.draviza.mediation.inmobi;

import android.app.Activity;

import com.draviza.mediation.DraviZa;
import com.inmobi.sdk.InMobiSdk;

import org.json.JSONException;
import org.json.JSONObject;

public class CAInmobi {

    private static CAInmobi instance;
    private Activity activity;
    private boolean consent = true;
    private boolean initialized = false;

    /**
     * Creates the single instance lazily on the first call and returns that same instance
     * afterwards.
     */
    public static CAInmobi getInstance() {
        if (instance == null) {
            instance = new CAInmobi();
        }
        return instance;
    }

    public void initSdk(final Activity activity, String appId, Boolean consent) {


        if(!initialized){

            // The consent object is built before the SDK call because it is passed into that call;
            // a JSONException here is only printed, leaving the object with whatever keys were put
            // before the failure.
            JSONObject consentObject = new JSONObject();
            try {
                consentObject.put("gdpr_consent_available", consent);
                consentObject.put("gdpr", "1");
            } catch (JSONException exception) {
                exception.printStackTrace();
            }

            if(DraviZa.Instance().ChildDirected){
                InMobiSdk.a(InMobiSdk.AgeGroup.BELOW_18);
            }

            //init the mediated network
            InMobiSdk.a(activity, appId, consentObject);
            this.activity = activity;

            this.initialized = true;
        }


    }

    public void setConsent(boolean consent) {
        this.consent = consent;
    }
}
