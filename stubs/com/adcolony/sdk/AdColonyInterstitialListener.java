/*
 * Stand-in for the AdColony SDK, which this build cannot have: the request callbacks the app
 * overrides. The stand-in only ever calls onRequestFilled.
 */
package com.adcolony.sdk;

public abstract class AdColonyInterstitialListener {

    public abstract void onRequestFilled(AdColonyInterstitial ad);

    public void onRequestNotFilled(AdColonyZone zone) {
    }

    public void onExpiring(AdColonyInterstitial ad) {
    }
}
