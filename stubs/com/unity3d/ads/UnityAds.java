/*
 * Stand-in for the Unity Ads SDK, which this build cannot have: it shows no video. After
 * initialize every placement is ready, and show reports a started and completed view of that
 * placement to the listener given to initialize, at once, on the calling thread.
 */
package com.unity3d.ads;

import android.app.Activity;

public final class UnityAds {

    /** How a view ended. The stand-in's views always complete. */
    public enum FinishState {
        COMPLETED
    }

    /** Error kinds. The stand-in never reports an error, so it names none. */
    public enum UnityAdsError {
    }

    private static IUnityAdsListener listener;

    private UnityAds() {
    }

    public static synchronized void initialize(Activity activity, String gameId, IUnityAdsListener adsListener) {
        listener = adsListener;
    }

    public static synchronized boolean isReady(String placementId) {
        return listener != null;
    }

    /** Does nothing before initialize. */
    public static void show(Activity activity, String placementId) {
        IUnityAdsListener current;
        synchronized (UnityAds.class) {
            current = listener;
        }
        if (current == null) {
            return;
        }
        current.onUnityAdsStart(placementId);
        current.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}
