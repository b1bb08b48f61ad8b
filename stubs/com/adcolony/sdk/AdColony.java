/*
 * Stand-in for the AdColony SDK, which this build cannot have: it serves no ads. A requested
 * interstitial is filled at once, and showing it reports a completed rewarded view to the reward
 * listener the app registered.
 */
package com.adcolony.sdk;

import android.app.Activity;

public final class AdColony {

    private static AdColonyRewardListener rewardListener;

    private AdColony() {
    }

    /** Accepts the ids and does nothing else; there is no service to reach. */
    public static boolean configure(Activity activity, String appId, String... zoneIds) {
        return true;
    }

    public static synchronized void setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
    }

    static synchronized AdColonyRewardListener rewardListener() {
        return rewardListener;
    }

    /** Always fills: onRequestFilled runs on the calling thread before this returns. */
    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        listener.onRequestFilled(new AdColonyInterstitial());
        return true;
    }
}
