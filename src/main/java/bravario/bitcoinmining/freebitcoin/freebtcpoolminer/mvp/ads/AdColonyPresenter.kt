/*
 * Runs rewarded video through AdColony and turns each completed view into one game reward.
 * initAdColony configures the SDK, registers a single reward listener and starts the first ad
 * request. loadAd keeps at most one loaded ad in rewardedAd. showAdIfReady plays that ad and
 * records the TextView that the coin branch later rewrites. The listener reads one-shot flags from
 * UserRepository to decide whether a reward is swallowed, becomes an extra game life or pays
 * coins.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ads

import android.app.Activity
import android.widget.TextView

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.api.UserRepository

import com.adcolony.sdk.AdColony
import com.adcolony.sdk.AdColonyInterstitial
import com.adcolony.sdk.AdColonyInterstitialListener
import com.adcolony.sdk.AdColonyReward
import com.adcolony.sdk.AdColonyRewardListener
import com.adcolony.sdk.AdColonyZone

class AdColonyPresenter(private val adsManager: AdsManager) {
    private var rewardedAd: AdColonyInterstitial? = null
    val model: UserRepository = UserRepository.getInstance()
    /**
     * Set only by showAdIfReady, and the coin branch of the reward listener writes to it, so an
     * AdColony coin reward must come after a showAdIfReady call or this lateinit access throws.
     */
    private lateinit var coinsView: TextView



    fun initAdColony(activity: Activity) {
        AdColony.configure(activity, "YOUR_ADCOLONY_APP_ID", "YOUR_ADCOLONY_ZONE_ID")
        AdColony.setRewardListener(object : AdColonyRewardListener {
            override fun onReward(reward: AdColonyReward) {

                // The flags are checked in this order, and only the first one that is set gets
                // consumed and cleared. A pending no_reward_video flag therefore absorbs the
                // reward even when a life flag is also set.
                if (model.readFlag("no_reward_video")) {
                    model.put(false, "no_reward_video")
                } else
                    if (model.readFlag("additional_life")) {
                        model.put(false, "additional_life")

                        model.put(1, "tickets_lifes")

                        AnalyticsEvents.reportEventWithParam(
                            AnalyticsEvents.videoType,
                            AnalyticsEvents.adColonyType,
                            AnalyticsEvents.gameBoostType
                        )
                    } else
                    if (model.readFlag("additional_life_sl")) {
                        model.put(false, "additional_life_sl")

                        model.put(1, "slots_lifes")

                        AnalyticsEvents.reportEventWithParam(
                            AnalyticsEvents.videoType,
                            AnalyticsEvents.adColonyType,
                            AnalyticsEvents.gameBoostType
                        )
                    } else {

                    // The snapshot is taken before adding so that the check below sees only this
                    // reward's gain. For example, a rewardAmount of 40 raises coins by 40, which
                    // is under 100, so 60 more is added for a total gain of 100. A rewardAmount of
                    // 150 gets no top-up.
                    val previousCoins = model.readInt("coins")
                    model.addCoins(reward.rewardAmount)

                    // top the reward up to 100 satoshi when the ad paid less
                    if (model.coins - previousCoins < 100) {
                        model.addCoins(100 - reward.rewardAmount)
                    }

                    model.put(model.readInt("local_vids") + 1, "local_vids")
                    model.put(model.readInt("points_for_pool") + 1, "points_for_pool")

                    coinsView.text = "" + model.coins

                    AnalyticsEvents.reportEventWithParam(
                        AnalyticsEvents.videoType,
                        AnalyticsEvents.adColonyType,
                        AnalyticsEvents.rewardType
                    )

                    // The toast and the achievement always report 100, whatever rewardAmount was.
                    adsManager.notifyReward(true, 100)
                }
            }
        })

        loadAd(activity)
    }

    fun showAdIfReady(tvCoins: TextView): Boolean {
        coinsView = tvCoins

        // The ad object is kept after it is shown, and loadAd replaces it only once it has
        // expired. The method returns false when nothing is loaded or when show() refuses.
        rewardedAd?.let {
            if (it.show()) {
                AnalyticsEvents.reportEventWithParam(
                    AnalyticsEvents.videoType,
                    AnalyticsEvents.adColonyType,
                    AnalyticsEvents.openType
                )

                return true
            }
        }

        return false
    }

    fun loadAd(activity: Activity) {
        // A held ad that has not expired means there is nothing to request, while a null or
        // expired ad falls through to a new request.
        rewardedAd?.let {
            if (!it.isExpired())
                return

        }
        AdColony.requestInterstitial("YOUR_ADCOLONY_ZONE_ID", object : AdColonyInterstitialListener() {
            override fun onRequestFilled(ad: AdColonyInterstitial) {
                rewardedAd = ad
            }

            override fun onRequestNotFilled(zone: AdColonyZone) {
                super.onRequestNotFilled(zone)
            }

            override fun onExpiring(ad: AdColonyInterstitial) {
                super.onExpiring(ad)
                // Passing this reuses the same listener, so the fresh ad lands in rewardedAd
                // through onRequestFilled.
                AdColony.requestInterstitial("YOUR_ADCOLONY_ZONE_ID", this)
            }
        })
    }
}
