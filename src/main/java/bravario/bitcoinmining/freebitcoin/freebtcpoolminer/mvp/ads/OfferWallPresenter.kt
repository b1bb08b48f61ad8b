/*
 * Connects an offer SDK to the shared UserRepository so that completed offers become coins.
 * initOfferWall registers the app keys with the device's Android ID and attaches two callback
 * listeners. showOfferWall opens the wall and stores the balance label that the first listener
 * later refreshes. The listeners exist only after initOfferWall has run, so it must be called
 * before showOfferWall. Each credited reward goes to the repository, to analytics and to
 * AdsManager.notifyReward.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ads

import android.app.Activity
import android.widget.TextView
import android.widget.Toast
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.api.UserRepository
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.utils.DeviceId

class OfferWallPresenter(private val adsManager: AdsManager) {

    private val model: UserRepository =
        UserRepository.getInstance()

    /**
     * Holds the balance label that showOfferWall supplies; it stays null until then.
     */
    private var coinsView: TextView? = null

    fun initOfferWall(activity: Activity) {
        com.offertoro.sdk.c_2.a()
            .a("YOUR_OFFERTORO_APP_ID", "YOUR_OFFERTORO_SECRET_KEY", DeviceId.getAndroidId(activity))

        com.offertoro.sdk.sdk.a_2.a().a(activity)
        com.offertoro.sdk.sdk.a_2.a().a(object : com.offertoro.sdk.e.a_2 {
            override fun a() {

            }

            override fun a(s: String) {

            }

            override fun b() {

            }

            // Rewards the first of the two amounts that is not zero
            override fun a(amount: Double, secondAmount: Double) {
                // Amounts are truncated by toInt before the check. For example, (0.7, 5.0) fails
                // this test because 0.7 becomes 0, so 5 coins are credited instead. The toast
                // still shows the untruncated Double.
                if (amount.toInt() != 0) {
                    model.addCoins(amount.toInt())
                    Toast.makeText(activity, "You got $amount satoshi!", Toast.LENGTH_SHORT).show()
                    AnalyticsEvents.reportEventWithParam(AnalyticsEvents.offerType, AnalyticsEvents.offerToroType, AnalyticsEvents.rewardType)
                    adsManager.notifyReward(false, amount.toInt())
                }
                else if (secondAmount.toInt() != 0) {
                    model.addCoins(secondAmount.toInt())
                    Toast.makeText(activity, "You got $secondAmount satoshi!", Toast.LENGTH_SHORT).show()
                    AnalyticsEvents.reportEventWithParam(AnalyticsEvents.offerType, AnalyticsEvents.offerToroType, AnalyticsEvents.rewardType)
                    adsManager.notifyReward(false, secondAmount.toInt())
                }

                // Runs even when neither amount was credited. If showOfferWall never ran,
                // coinsView!! throws and the empty catch ends the callback without updating
                // anything.
                try {
                    coinsView!!.text = "" + model.getCoins()
                } catch (e: Exception) {

                }
            }

            override fun c() {

            }
        })

        com.offertoro.sdk.sdk.a_2.a().a(object : com.offertoro.sdk.e.d_2 {
            override fun a() {
            }

            override fun a(s: String) {
            }

            override fun a(param: Boolean) {

            }

            override fun b() {

            }

            override fun a(amount: Double) {
                // Only the analytics event requires a positive amount. The truncated amount goes
                // to addCoins and notifyReward whatever its sign, so 0.9 adds 0 coins.
                if (amount.toInt() > 0) {
                    AnalyticsEvents.reportEventWithParam(AnalyticsEvents.offerType, AnalyticsEvents.offerToroType, AnalyticsEvents.rewardType)
                }

                // Any exception from crediting is swallowed. This listener never refreshes
                // coinsView.
                try {
                    model.addCoins(amount.toInt())
                    adsManager.notifyReward(true, amount.toInt())
                }
                catch (e: Exception) {

                }
            }

        })
    }

    /**
     * Always returns true, because nothing here checks whether the wall could actually open.
     */
    fun showOfferWall(activity: Activity, coins: TextView): Boolean {
        coinsView = coins
        com.offertoro.sdk.sdk.a_2.a().b(activity)
        AnalyticsEvents.reportEventWithParam(AnalyticsEvents.offerType, AnalyticsEvents.offerToroType, AnalyticsEvents.openType)
        return true
    }
}
