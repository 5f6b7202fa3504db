package com.inmobi.ads;

import com.inmobi.sdk.InMobiSdk;

/**
 * Stand-in for the InMobi SDK's load status (an ad service that can't be had here): a() is why a
 * load failed.
 */
public class InMobiAdRequestStatus {

    private final String reason;

    InMobiAdRequestStatus(String reason) {
        this.reason = reason;
    }

    public String a() {
        return reason;
    }

    /** The rule of every load: null when an ad can be served, else why not. */
    static InMobiAdRequestStatus check(long placement) {
        if (!InMobiSdk.isInitialized()) {
            return new InMobiAdRequestStatus("SDK not initialized");
        }
        if (placement <= 0) {
            return new InMobiAdRequestStatus("invalid placement " + placement);
        }
        return null;
    }
}
