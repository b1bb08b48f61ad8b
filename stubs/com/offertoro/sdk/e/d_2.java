/*
 * Stand-in for the OfferToro SDK, which this build cannot have (its class names are obfuscated;
 * the stand-in keeps the names the app calls). This is the second listener type the app
 * registers; the stand-in never calls it.
 */
package com.offertoro.sdk.e;

public interface d_2 {

    void a();

    void a(String message);

    void a(boolean flag);

    void b();

    void a(double amount);
}
