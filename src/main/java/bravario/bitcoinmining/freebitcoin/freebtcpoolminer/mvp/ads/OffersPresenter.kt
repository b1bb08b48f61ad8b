/*
 * Routes rewards from an OffersManager into the shared UserRepository. The manager is built at
 * construction from the context's package name and the given currency. setupRewardListener adds
 * each reward to the coins, reports analytics and notifies AdsManager. showOffers opens the offers
 * and stores the label the listener refreshes, so setupRewardListener must be called for rewards
 * to be credited.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ads

import android.content.Context
import android.widget.TextView
import aue.arestantskiyuklad.edin.core.managers.OffersManager
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.api.UserRepository

class OffersPresenter(private val context: Context, private val currency: String, private val adsManager: AdsManager) {

    private val model: UserRepository =
        UserRepository.getInstance()

    private var offersManager: OffersManager =
        OffersManager(context, {}, context.getPackageName(), currency)

    private var coinsView: TextView? = null

    fun setupRewardListener() {
        offersManager.attachRewardListener { coins ->
            model.addCoins(coins)
            // The ?. skips the refresh until showOffers has supplied a label; the coins are still
            // added.
            coinsView?.text = "" + model.getCoins()
            AnalyticsEvents.reportEventWithParam(AnalyticsEvents.offerType, AnalyticsEvents.moOffersType, AnalyticsEvents.rewardType)
            adsManager.notifyReward(false, coins)
        }
    }

    fun showOffers(coins: TextView) {
        coinsView = coins
        offersManager.show()
        AnalyticsEvents.reportEventWithParam(AnalyticsEvents.offerType, AnalyticsEvents.moOffersType, AnalyticsEvents.openType)
    }
}
