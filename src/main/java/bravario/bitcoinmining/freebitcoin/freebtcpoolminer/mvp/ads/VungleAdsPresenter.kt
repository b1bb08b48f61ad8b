/*
 * Plays Vungle video ads and turns each watched ad into exactly one outcome in UserRepository.
 * initVungle initializes the SDK and installs a listener whose onAdEnd checks flags in a fixed
 * order: no_reward_video, then additional_life, then additional_life_sl. When none of these is
 * set, it grants 100 coins plus one video point and one pool point. playAd stores the balance
 * label and plays only when an ad is playable. resume forwards the host's resume to the SDK.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ads

import android.app.Activity
import android.widget.TextView
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.api.UserRepository
import com.vungle.publisher.EventListener
import com.vungle.publisher.VunglePub

class VungleAdsPresenter(private var adsManager: AdsManager) {

    private var coinsView: TextView? = null

    private val vungle: VunglePub =
        VunglePub.getInstance()

    private val model: UserRepository =
        UserRepository.getInstance()

    fun initVungle(activity: Activity) {
        vungle.init(activity, "YOUR_VUNGLE_APP_ID")
        vungle.setEventListeners(object : EventListener {
            override fun onVideoView(completedView: Boolean, watchedMillis: Int, totalMillis: Int) {

            }

            override fun onAdEnd(watched: Boolean, reported: Boolean) {
                // Ads that end unwatched change no state at all.
                if (watched) {
                    // Only the first set flag is cleared per watched ad. For example, with both
                    // no_reward_video and additional_life set, the first watched ad only clears
                    // no_reward_video, and the next one grants the ticket life.
                    if (model.readFlag("no_reward_video")) {
                        // This branch gives no coins, reports no analytics and does not refresh
                        // the label.
                        model.put(false, "no_reward_video")
                    }
                    else if (model.readFlag("additional_life")) {
                        model.put(false, "additional_life")
                        model.put(1, "tickets_lifes")
                        AnalyticsEvents.reportEventWithParam(AnalyticsEvents.videoType, AnalyticsEvents.vungleType, AnalyticsEvents.gameBoostType)
                    }
                    else if (model.readFlag("additional_life_sl")) {
                        model.put(false, "additional_life_sl")
                        // Mirrors the ticket branch but sets slots_lifes to 1 instead of
                        // tickets_lifes.
                        model.put(1, "slots_lifes")
                        AnalyticsEvents.reportEventWithParam(AnalyticsEvents.videoType, AnalyticsEvents.vungleType, AnalyticsEvents.gameBoostType)
                    }
                    else {
                        model.addCoins(100)
                        // Adds 1 to each counter; for example, local_vids 4 becomes 5. This is
                        // half of what a completed Unity video adds, alongside half its coins.
                        model.put(model.readInt("local_vids") + 1, "local_vids")
                        model.put(model.readInt("points_for_pool") + 1, "points_for_pool")
                        adsManager.notifyReward(true, 100)
                        AnalyticsEvents.reportEventWithParam(AnalyticsEvents.videoType, AnalyticsEvents.vungleType, AnalyticsEvents.rewardType)
                        // Only the coin branch refreshes the label, and the ?. skips it if playAd
                        // has not supplied one yet.
                        coinsView?.text = "" + model.getCoins()
                    }
                }
            }

            override fun onAdStart() {

            }

            override fun onAdUnavailable(reason: String) {

            }

            override fun onAdPlayableChanged(playable: Boolean) {

            }
        })
    }

    fun playAd(coins: TextView): Boolean {
        coinsView = coins
        // Returns false without playing or reporting when no ad is playable.
        return if (vungle.isAdPlayable) {
            vungle.playAd()
            AnalyticsEvents.reportEventWithParam(AnalyticsEvents.videoType, AnalyticsEvents.vungleType, AnalyticsEvents.openType)
            true
        } else {
            false
        }
    }

    fun resume() {
        vungle.onResume()
    }
}
