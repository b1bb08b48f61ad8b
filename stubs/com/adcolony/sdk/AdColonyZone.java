/*
 * Stand-in for the AdColony SDK, which this build cannot have: the zone passed to
 * onRequestNotFilled. The stand-in never makes one, because every request is filled.
 */
package com.adcolony.sdk;

public class AdColonyZone {

    private AdColonyZone() {
    }
}
