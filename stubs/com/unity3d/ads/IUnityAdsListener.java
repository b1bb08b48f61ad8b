/*
 * Stand-in for the Unity Ads SDK, which this build cannot have: the callbacks the app implements.
 * The stand-in calls onUnityAdsStart and onUnityAdsFinish from UnityAds.show, and never the
 * others.
 */
package com.unity3d.ads;

public interface IUnityAdsListener {

    void onUnityAdsReady(String placementId);

    void onUnityAdsStart(String placementId);

    void onUnityAdsFinish(String placementId, UnityAds.FinishState result);

    void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}
