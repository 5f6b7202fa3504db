package com.inmobi.ads;

import android.content.Context;
import android.view.View;

import com.inmobi.ads.listeners.BannerAdEventListener;

import java.util.HashMap;

/**
 * Stand-in for the InMobi SDK's banner (an ad service that can't be had here): a plain view whose
 * loads follow InMobiAdRequestStatus.check and report at once; a click on a loaded banner reports
 * clicked; once destroyed it reports nothing.
 */
public class InMobiBanner extends View {

    private final long placement;
    private BannerAdEventListener listener;
    private boolean loaded = false;
    private boolean destroyed = false;

    public InMobiBanner(Context context, long placement) {
        super(context);
        this.placement = placement;
    }

    public void setListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    /** Loads, or loads again on refresh. */
    public void d() {
        if (destroyed) {
            return;
        }
        // This stub checks and reports at once, whereas the InMobi SDK loads over the network and
        // calls the listener later.
        InMobiAdRequestStatus failure = InMobiAdRequestStatus.check(placement);
        loaded = failure == null;
        if (loaded) {
            listener.c(this);
        } else {
            listener.a(this, failure);
        }
    }

    /** Destroys the banner. */
    public void c() {
        destroyed = true;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (loaded && !destroyed) {
            listener.a(this, new HashMap<>());
        }
        return true;
    }
}
