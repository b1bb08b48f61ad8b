/*
 * Stand-in for the Fyber SDK, which this build cannot have: a currency poll's answer, carrying the
 * coins earned since the previous poll.
 */
package com.fyber.currency;

public class VirtualCurrencyResponse {

    private final double deltaOfCoins;

    public VirtualCurrencyResponse(double deltaOfCoins) {
        this.deltaOfCoins = deltaOfCoins;
    }

    public double getDeltaOfCoins() {
        return deltaOfCoins;
    }
}
