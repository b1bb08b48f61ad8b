/*
 * Stand-in for the AdColony SDK, which this build cannot have: an interstitial that displays
 * nothing. Each one can be shown once; showing it pays a fixed reward through the reward listener
 * set with AdColony.setRewardListener, and leaves it expired.
 */
package com.adcolony.sdk;

public class AdColonyInterstitial {

    /** The fixed amount every shown interstitial pays. */
    static final int REWARD_AMOUNT = 100;

    private boolean expired;

    AdColonyInterstitial() {
    }

    /** False for an interstitial already shown; otherwise reports the reward and returns true. */
    public boolean show() {
        if (expired) {
            return false;
        }
        expired = true;
        AdColonyRewardListener listener = AdColony.rewardListener();
        if (listener != null) {
            listener.onReward(new AdColonyReward(REWARD_AMOUNT));
        }
        return true;
    }

    public boolean isExpired() {
        return expired;
    }
}
