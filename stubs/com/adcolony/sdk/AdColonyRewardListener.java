/*
 * Stand-in for the AdColony SDK, which this build cannot have: the listener that receives the
 * reward of each shown interstitial.
 */
package com.adcolony.sdk;

public interface AdColonyRewardListener {

    void onReward(AdColonyReward reward);
}
