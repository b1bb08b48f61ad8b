/*
 * Gates a rating reward behind a ten-second countdown: start counts remainingSeconds down from 10
 * to 0, one step per second. claimRatingReward pays 30000 coins, clears is_to_show, shows the
 * snackbar and logs an event only at zero. It then resets the counter to 10, so another claim
 * needs a new start.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.api

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ads.AnalyticsEvents
import android.support.v7.app.AppCompatActivity
import kotlinx.coroutines.experimental.delay
import kotlinx.coroutines.experimental.launch

class RewardTimer(private val activity: AppCompatActivity) {

    private var snackbar = RewardSnackbar(activity)
    private var remainingSeconds = 10

    private val preferences = UserRepository.getInstance()!!

    // Grants the reward only once the countdown has fully run out.
    fun claimRatingReward() {
        if (remainingSeconds == 0) {
            remainingSeconds = 10
            preferences.put(false, "is_to_show")
            preferences.addCoins(30000)
            snackbar.showReward(30000)
            AnalyticsEvents.reportEvent(AnalyticsEvents.ratedType)
        }
    }

    fun start() {
        launchCountdown()
    }

    private fun launchCountdown() = launch {
        remainingSeconds = 10

        repeat(10) {
            delay(1000)

            remainingSeconds -= 1
        }
    }

}
