package com.inmobi.ads;

import android.content.Context;

import com.inmobi.ads.listeners.InterstitialAdEventListener;

import java.util.HashMap;

/**
 * Stand-in for the InMobi SDK's full-screen ad (an ad service that can't be had here): loads
 * follow InMobiAdRequestStatus.check and report at once; a loaded ad is shown once, watched to its
 * end. clickLastShown plays the user's tap on the last ad shown.
 */
public class InMobiInterstitial {

    private static InMobiInterstitial lastShown;

    private final long placement;
    private final InterstitialAdEventListener listener;
    private boolean ready = false;

    public InMobiInterstitial(Context context, long placement, InterstitialAdEventListener listener) {
        this.placement = placement;
        this.listener = listener;
    }

    /** Loads. */
    public void b() {
        InMobiAdRequestStatus failure = InMobiAdRequestStatus.check(placement);
        ready = failure == null;
        if (ready) {
            listener.d(this);
        } else {
            listener.a(this, failure);
        }
    }

    /** Whether an ad is ready to show. */
    public boolean a() {
        return ready;
    }

    /** Shows a ready ad: displayed, rewards unlocked, dismissed. */
    public void c() {
        if (!ready) {
            return;
        }
        // In this stub display, reward and dismissal all arrive within this one call, whereas the
        // InMobi SDK reports them as the user watches.
        ready = false;
        lastShown = this;
        listener.c(this);
        listener.b(this, new HashMap<>());
        listener.a(this);
    }

    public static void clickLastShown() {
        if (lastShown != null) {
            lastShown.listener.a(lastShown, new HashMap<>());
        }
    }
}
