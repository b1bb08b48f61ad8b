/*
 * Stand-in for the Fyber SDK, which this build cannot have. It keeps, in this process, the coins
 * earned by StandInAdActivity runs (the shown walls and videos). request() answers onSuccess at
 * once, on the calling thread, with everything earned since the previous poll, and resets it, so
 * a later poll with nothing new reports 0.
 */
package com.fyber.requesters;

import android.content.Context;

import com.fyber.currency.VirtualCurrencyResponse;

public class VirtualCurrencyRequester {

    private static int pendingCoins;

    private final VirtualCurrencyCallback callback;

    private VirtualCurrencyRequester(VirtualCurrencyCallback callback) {
        this.callback = callback;
    }

    public static VirtualCurrencyRequester create(VirtualCurrencyCallback callback) {
        return new VirtualCurrencyRequester(callback);
    }

    static synchronized void earn(int coins) {
        pendingCoins += coins;
    }

    private static synchronized int takeEarned() {
        int coins = pendingCoins;
        pendingCoins = 0;
        return coins;
    }

    public void request(Context context) {
        callback.onSuccess(new VirtualCurrencyResponse(takeEarned()));
    }
}
