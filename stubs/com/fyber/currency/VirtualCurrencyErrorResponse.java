/*
 * Stand-in for the Fyber SDK, which this build cannot have: a failed currency poll's answer. The
 * stand-in's polls never fail, so it never makes one.
 */
package com.fyber.currency;

public class VirtualCurrencyErrorResponse {

    private VirtualCurrencyErrorResponse() {
    }
}
