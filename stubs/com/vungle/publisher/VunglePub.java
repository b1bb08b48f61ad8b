/*
 * Stand-in for the Vungle SDK, which this build cannot have: it plays no video. After init an ad
 * is always playable, and playAd reports a fully watched view to the registered event listeners
 * at once, on the calling thread.
 */
package com.vungle.publisher;

import android.content.Context;

public class VunglePub {

    /** The length the stand-in reports for every "played" video. */
    private static final int VIDEO_MILLIS = 30000;

    private static final VunglePub INSTANCE = new VunglePub();

    private EventListener[] listeners = new EventListener[0];
    private boolean initialised;

    private VunglePub() {
    }

    public static VunglePub getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, String appId) {
        initialised = true;
    }

    /** Replaces the listeners set before. */
    public synchronized void setEventListeners(EventListener... eventListeners) {
        listeners = eventListeners.clone();
    }

    public synchronized boolean isAdPlayable() {
        return initialised;
    }

    /**
     * Does nothing before init. Otherwise each listener hears onAdStart, onVideoView for a
     * complete view, then onAdEnd(true, false): watched, no call-to-action clicked.
     */
    public void playAd() {
        EventListener[] current;
        synchronized (this) {
            if (!initialised) {
                return;
            }
            current = listeners;
        }
        for (EventListener listener : current) {
            listener.onAdStart();
            listener.onVideoView(true, VIDEO_MILLIS, VIDEO_MILLIS);
            listener.onAdEnd(true, false);
        }
    }

    /** Nothing to resume. */
    public void onResume() {
    }
}
