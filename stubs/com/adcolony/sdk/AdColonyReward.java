/*
 * Stand-in for the AdColony SDK, which this build cannot have: the reward a shown interstitial
 * reports, carrying a fixed amount.
 */
package com.adcolony.sdk;

public class AdColonyReward {

    private final int rewardAmount;

    AdColonyReward(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }
}
