package com.draviza.mediation.bannerads;

import com.draviza.mediation.AdNetwork;

/**
 * Stand-in for the mediation core's banner on show (the core can't be had here): the network that
 * served it and the object it handed on, which destroy gives back to that network.
 */
public class Banner {

    private final AdNetwork network;
    private final Object object;

    public Banner(AdNetwork network, Object object) {
        this.network = network;
        this.object = object;
    }

    public void destroy() {
        network.destroyBanner(object);
    }
}
