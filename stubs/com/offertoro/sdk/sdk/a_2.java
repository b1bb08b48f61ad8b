/*
 * Stand-in for the OfferToro SDK, which this build cannot have (its class names are obfuscated;
 * the stand-in keeps the names the app calls). This is its offer-wall singleton: a() returns it,
 * a(activity) initialises nothing, a(listener) registers listeners, and b(activity) "shows" the
 * wall: it opens nothing and reports a fixed reward at once, on the calling thread, through
 * a(amount, 0.0) of each registered com.offertoro.sdk.e.a_2 listener. Listeners of
 * type com.offertoro.sdk.e.d_2 are accepted but never called, so one show pays once.
 */
package com.offertoro.sdk.sdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class a_2 {

    /** The fixed amount each shown wall pays. */
    private static final double REWARD_AMOUNT = 50.0;

    private static final a_2 INSTANCE = new a_2();

    private final List<com.offertoro.sdk.e.a_2> wallListeners = new ArrayList<>();

    private a_2() {
    }

    public static a_2 a() {
        return INSTANCE;
    }

    public void a(Activity activity) {
    }

    public synchronized void a(com.offertoro.sdk.e.a_2 listener) {
        wallListeners.add(listener);
    }

    /** Accepted and dropped: the stand-in has nothing to report to this listener type. */
    public void a(com.offertoro.sdk.e.d_2 listener) {
    }

    public void b(Activity activity) {
        List<com.offertoro.sdk.e.a_2> current;
        synchronized (this) {
            current = new ArrayList<>(wallListeners);
        }
        for (com.offertoro.sdk.e.a_2 listener : current) {
            listener.a(REWARD_AMOUNT, 0.0);
        }
    }
}
