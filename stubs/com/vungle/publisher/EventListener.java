/*
 * Stand-in for the Vungle SDK, which this build cannot have: the ad event callbacks. The stand-in
 * calls onAdStart, onVideoView and onAdEnd from VunglePub.playAd; it never calls
 * onAdUnavailable or onAdPlayableChanged, because its ad is always playable after init.
 */
package com.vungle.publisher;

public interface EventListener {

    void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis);

    void onAdEnd(boolean wasSuccessfulView, boolean wasCallToActionClicked);

    void onAdStart();

    void onAdUnavailable(String reason);

    void onAdPlayableChanged(boolean isAdPlayable);
}
