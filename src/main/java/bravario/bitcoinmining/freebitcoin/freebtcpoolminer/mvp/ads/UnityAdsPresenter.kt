/*
 * Shows Unity rewarded videos and receives their results through its own listener callbacks.
 * initUnityAds initializes the SDK with this instance as the listener. showRewardedVideo plays the
 * "rewardedVideo" placement only when it is ready. onUnityAdsFinish applies a completed view to
 * UserRepository: either 200 coins plus two video and pool points, or, when the additional_life
 * flag is set, one ticket life instead.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ads

import android.app.Activity
import android.widget.TextView
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.api.UserRepository
import com.unity3d.ads.IUnityAdsListener
import com.unity3d.ads.UnityAds

class UnityAdsPresenter() : IUnityAdsListener {

    /**
     * Only the secondary constructor assigns this field, and notifyReward in onUnityAdsFinish
     * reads it.
     */
    private lateinit var adsManager: AdsManager

    private val model: UserRepository =
        UserRepository.getInstance()

    private var coinsView: TextView? = null

    private var activity: Activity? = null

    constructor(adsManager: AdsManager) : this() {
        this.adsManager = adsManager
    }

    fun initUnityAds(activity: Activity) {
        UnityAds.initialize(activity, "YOUR_UNITY_GAME_ID", this)
        this.activity = activity
    }

    fun showRewardedVideo(activity: Activity, coins: TextView): Boolean {
        coinsView = coins
        return if (UnityAds.isReady("rewardedVideo")) {
            UnityAds.show(activity, "rewardedVideo")
            AnalyticsEvents.reportEventWithParam(AnalyticsEvents.videoType, AnalyticsEvents.unityType, AnalyticsEvents.openType)
            true
        } else {
            // Returns false without showing anything, so the caller can tell that no video was
            // ready.
            false
        }
    }

    override fun onUnityAdsError(state: UnityAds.UnityAdsError?, msg: String?) {

    }

    override fun onUnityAdsStart(placementId: String?) {

    }

    override fun onUnityAdsFinish(placementId: String?, state: UnityAds.FinishState?) {
        // Skipped or errored views end here, with no reward and no label refresh.
        if (state != UnityAds.FinishState.COMPLETED) {
            return
        }
        if (!model.readFlag("additional_life")) {
            model.addCoins(200)
            AnalyticsEvents.reportEventWithParam(AnalyticsEvents.videoType, AnalyticsEvents.unityType, AnalyticsEvents.rewardType)
            // Each completion adds 2 to both counters; for example, local_vids 3 becomes 5.
            model.put(model.readInt("local_vids") + 2, "local_vids")
            model.put(model.readInt("points_for_pool") + 2, "points_for_pool")
            adsManager.notifyReward(true, 200)
        }else {
            // The extra-life branch consumes the flag and sets tickets_lifes to 1. It gives no
            // coins and does not call notifyReward.
            model.put(false, "additional_life")
            model.put(1, "tickets_lifes")
            AnalyticsEvents.reportEventWithParam(AnalyticsEvents.videoType, AnalyticsEvents.unityType, AnalyticsEvents.gameBoostType)
        }
        try {
            coinsView?.text = model.readInt("coins").toString()
        }
        catch (e: Exception) {}
    }

    override fun onUnityAdsReady(placementId: String?) {

    }
}
