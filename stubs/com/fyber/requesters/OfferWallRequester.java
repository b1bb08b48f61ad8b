/*
 * Stand-in for the Fyber SDK, which this build cannot have. request() answers onAdAvailable at
 * once, on the calling thread, with an Intent for StandInAdActivity carrying the wall's fixed
 * reward of 50 coins. The coins are earned when that activity runs (each time it runs) and are
 * paid by the next VirtualCurrencyRequester poll.
 */
package com.fyber.requesters;

import android.content.Context;

public class OfferWallRequester {

    /** The fixed amount each shown wall earns. */
    static final int WALL_COINS = 50;

    private final RequestCallback callback;

    private OfferWallRequester(RequestCallback callback) {
        this.callback = callback;
    }

    public static OfferWallRequester create(RequestCallback callback) {
        return new OfferWallRequester(callback);
    }

    public void request(Context context) {
        callback.onAdAvailable(StandInAdActivity.intentFor(context, WALL_COINS));
    }
}
