/*
 * Stand-in for the Fyber SDK, which this build cannot have. request() answers onAdAvailable at
 * once, on the calling thread, with an Intent for StandInAdActivity carrying the video's fixed
 * reward of 100 coins, the amount the app counts as a rewarded video. The coins are earned when
 * that activity runs and are paid by the next VirtualCurrencyRequester poll.
 */
package com.fyber.requesters;

import android.content.Context;

public class RewardedVideoRequester {

    /** The fixed amount each shown video earns. */
    static final int VIDEO_COINS = 100;

    private final RequestCallback callback;

    private RewardedVideoRequester(RequestCallback callback) {
        this.callback = callback;
    }

    public static RewardedVideoRequester create(RequestCallback callback) {
        return new RewardedVideoRequester(callback);
    }

    public void request(Context context) {
        callback.onAdAvailable(StandInAdActivity.intentFor(context, VIDEO_COINS));
    }
}
