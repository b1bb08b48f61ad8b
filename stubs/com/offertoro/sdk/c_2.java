/*
 * Stand-in for the OfferToro SDK, which this build cannot have (its class names are obfuscated;
 * the stand-in keeps the names the app calls). This is its settings singleton: a() returns it,
 * and a(appId, secretKey, userId) accepts the credentials and contacts nothing.
 */
package com.offertoro.sdk;

public final class c_2 {

    private static final c_2 INSTANCE = new c_2();

    private c_2() {
    }

    public static c_2 a() {
        return INSTANCE;
    }

    public void a(String appId, String secretKey, String userId) {
    }
}
