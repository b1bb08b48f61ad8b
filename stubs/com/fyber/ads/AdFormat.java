/*
 * Stand-in for the Fyber SDK, which this build cannot have: the ad format named in
 * RequestCallback.onAdNotAvailable. The stand-in always has an ad, never calls that method, and so
 * names no formats.
 */
package com.fyber.ads;

public enum AdFormat {
}
