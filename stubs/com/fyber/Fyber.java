/*
 * Stand-in for the Fyber SDK, which this build cannot have. Starting it takes the app's ids and
 * contacts nothing; the requesters in com.fyber.requesters do the stand-in's work.
 */
package com.fyber;

import android.app.Activity;

public final class Fyber {

    private Fyber() {
    }

    public static Fyber with(String appId, Activity activity) {
        return new Fyber();
    }

    public Fyber withSecurityToken(String securityToken) {
        return this;
    }

    public Settings start() {
        return new Settings();
    }

    /** Notification switches; the stand-in shows no notifications either way. */
    public static final class Settings {

        private Settings() {
        }

        public Settings notifyUserOnCompletion(boolean notify) {
            return this;
        }

        public Settings notifyUserOnReward(boolean notify) {
            return this;
        }
    }
}
