/*
 * Connects the Fyber offer wall to the coin balance. initOfferWall starts the SDK with its own
 * completion and reward notices turned off, asks for an offer wall intent and queries earned
 * currency, while requestCurrency repeats only the query. showOfferWall launches the stored intent
 * once one has arrived. Both queries share currencyCallback, which adds any positive delta to the
 * coins, refreshes whichever coin labels it can reach and reports the reward to AdsManager.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ads

import android.content.Intent
import android.support.v7.app.AppCompatActivity
import android.widget.TextView

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.R
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.api.UserRepository
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.activities.MainActivity

import com.fyber.Fyber
import com.fyber.ads.AdFormat
import com.fyber.currency.VirtualCurrencyErrorResponse
import com.fyber.currency.VirtualCurrencyResponse
import com.fyber.requesters.OfferWallRequester
import com.fyber.requesters.RequestCallback
import com.fyber.requesters.RequestError
import com.fyber.requesters.VirtualCurrencyCallback
import com.fyber.requesters.VirtualCurrencyRequester

class FyberOfferWall(private val adsManager: AdsManager) {

    private val model = UserRepository.getInstance()
    private var offerAvailable = false

    private var offerIntent: Intent? = null
    private lateinit var coinView: TextView
    private var activity: AppCompatActivity? = null

    /**
     * Shared by every instance and read when initOfferWall starts the SDK, so any change must
     * happen before that call.
     */
    companion object {
        var appId = "YOUR_FYBER_APP_ID"
        var securityToken = "YOUR_FYBER_SECURITY_TOKEN"
    }

    fun initOfferWall(activity: AppCompatActivity) {
        this.activity = activity
        Fyber
            .with(appId, activity)
            .withSecurityToken(securityToken)
            .start()
            .notifyUserOnCompletion(false)
            .notifyUserOnReward(false)


        OfferWallRequester.create(object : RequestCallback {
            override fun onAdNotAvailable(adFormat: AdFormat) {
                offerAvailable = false
            }

            override fun onRequestError(requestError: RequestError) {
                offerAvailable = false
            }

            // The intent is kept and reused. Nothing clears it or resets offerAvailable after a
            // launch, so later showOfferWall calls start the same intent.
            override fun onAdAvailable(intent: Intent) {
                offerIntent = intent
                offerAvailable = true
            }
        })
            .request(activity)

        VirtualCurrencyRequester.create(currencyCallback).request(activity)
    }

    fun requestCurrency(activity: AppCompatActivity) {
        this.activity = activity
        VirtualCurrencyRequester.create(currencyCallback).request(activity)
    }

    fun showOfferWall(activity: AppCompatActivity, tvCoins: TextView): Boolean {
        this.activity = activity
        coinView = tvCoins

        if (offerAvailable)
            activity.startActivity(offerIntent)

        // The open event is sent even when no offer was available and nothing was launched.
        AnalyticsEvents.reportEventWithParam(AnalyticsEvents.offerType, AnalyticsEvents.fyberType, AnalyticsEvents.openType)

        return offerAvailable
    }

    /**
     * Created at construction and shared by both currency requests, and its onSuccess may run
     * before showOfferWall has ever set coinView.
     */
    private val currencyCallback = object : VirtualCurrencyCallback {
        override fun onSuccess(response: VirtualCurrencyResponse?) {
            // A null response or null delta counts as 0, and a zero or negative delta changes
            // nothing. toInt drops any fraction.
            if ((response?.deltaOfCoins?.toInt() ?: 0) > 0) {
                model.addCoins(response?.deltaOfCoins?.toInt() ?: 0)

                try {
                    // If coinView was never set, the lateinit access throws and the labels are
                    // looked up on the stored activity instead. That second attempt fails silently
                    // unless the activity is a MainActivity.
                    coinView.text = "" + model.coins
                }
                catch (ex: Exception) {
                    try {
                        (activity as MainActivity).findViewById<TextView>(R.id.tvDrawerSatoshi).text = "" + model.coins
                        (activity as MainActivity).findViewById<TextView>(R.id.tvSatoshiMain).text = "" + model.coins
                    }
                    catch (ex1: Exception) {}
                }

                // Only a delta of exactly 100 counts as rewarded and bumps the video counters
                // below. The toast reports the delta.
                adsManager.notifyReward((response?.deltaOfCoins?.toInt() ?: 0) == 100, response?.deltaOfCoins?.toInt() ?: 0)

                if ((response?.deltaOfCoins?.toInt() ?: 0) == 100) {
                    model.put(model.readInt("local_vids") + 1, "local_vids")
                    model.put(model.readInt("points_for_pool") + 1, "points_for_pool")
                }

                AnalyticsEvents.reportEventWithParam(
                    AnalyticsEvents.offerType,
                    AnalyticsEvents.fyberType,
                    AnalyticsEvents.rewardType
                )
            }
        }

        // Errors leave the coins and counters unchanged.
        override fun onError(virtualCurrencyErrorResponse: VirtualCurrencyErrorResponse) {
        }

        override fun onRequestError(requestError: RequestError) {
        }
    }
}
