package com.inmobi.sdk;

import android.content.Context;

import org.json.JSONObject;

/**
 * Stand-in for the InMobi ads SDK's entry point (an ad service that can't be had here), under the
 * short names the adapter calls. It keeps the age group, and the account and consent it was
 * initialized with; an empty account leaves it uninitialized.
 */
public final class InMobiSdk {

    public enum AgeGroup { BELOW_18 }

    private static AgeGroup ageGroup;
    private static String accountId;
    private static JSONObject consent;

    public static void a(AgeGroup group) {
        ageGroup = group;
    }

    /**
     * This stub ignores the context, whereas the InMobi SDK uses it to start up.
     */
    public static void a(Context context, String account, JSONObject consentObject) {
        if (account != null && !account.isEmpty()) {
            accountId = account;
            consent = consentObject;
        }
    }

    public static boolean isInitialized() {
        return accountId != null;
    }

    public static String accountId() {
        return accountId;
    }

    public static JSONObject consent() {
        return consent;
    }

    public static AgeGroup ageGroup() {
        return ageGroup;
    }

    /** Back to the state of a new process. */
    public static void reset() {
        ageGroup = null;
        accountId = null;
        consent = null;
    }
}
