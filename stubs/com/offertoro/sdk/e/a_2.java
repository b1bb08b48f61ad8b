/*
 * Stand-in for the OfferToro SDK, which this build cannot have (its class names are obfuscated;
 * the stand-in keeps the names the app calls). This is the offer-wall listener: the stand-in calls
 * only a(double, double), with the wall's fixed reward as the first amount and 0.0 as the second.
 */
package com.offertoro.sdk.e;

public interface a_2 {

    void a();

    void a(String message);

    void b();

    void a(double amount, double secondAmount);

    void c();
}
