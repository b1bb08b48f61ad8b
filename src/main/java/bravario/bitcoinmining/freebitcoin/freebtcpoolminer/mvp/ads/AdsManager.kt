/*
 * Builds every ad and offer presenter once and passes itself to each, so their rewards come back
 * through notifyReward. init must run first: it stores the activity, starts each SDK only on the
 * first call and moves AdColony setup and the first load onto a background thread. resumeAds
 * reloads ads later, guarded by the loading flag that finishLoading clears.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ads

import android.app.Activity
import android.content.Context
import android.support.v7.app.AppCompatActivity
import android.widget.Toast

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.api.UserRepository

class AdsManager (context: Context) {


    private val model = UserRepository.getInstance()
    val offersPresenter = OffersPresenter(context, "Satoshi", this)
    val adColonyPresenter = AdColonyPresenter(this)
    val offerWallPresenter = OfferWallPresenter(this)
    val interstitials = VungleAdsPresenter(this)
    val fyberPresenter = FyberOfferWall(this)
    val videoAds = VideoAdsPresenter(this)
    val gameBoost = UnityAdsPresenter(this)

    private var started = false
    private var loading = false

    /**
     * Replaced on every init and resumeAds call, and notifyReward throws if it runs before either
     * of them has set this lateinit field.
     */
    private lateinit var activity: Activity


    /**
     * The toast goes through runOnUiThread because rewards can arrive off the main thread. The
     * isVideo flag only chooses achievement 32 or 31.
     */
    fun notifyReward(isVideo: Boolean, amount: Int) {
        activity.runOnUiThread {
            Toast.makeText(activity, "You got $amount satoshi!", Toast.LENGTH_SHORT).show()
        }

        if (isVideo)
            model.advanceMiningAchievement(32)
        else
            model.advanceMiningAchievement(31)
    }

    fun init(activity: Activity) {
        this.activity = activity
        if (!started) {
            started = true


            interstitials.initVungle(activity)

            // The activity must be an AppCompatActivity here and for the video presenter, or the
            // cast throws.
            fyberPresenter.initOfferWall(activity as AppCompatActivity)
            offerWallPresenter.initOfferWall(activity)


            offersPresenter.setupRewardListener()
            gameBoost.initUnityAds(activity)
            videoAds.init(activity as AppCompatActivity)


            // A background thread keeps AdColony configuration off the caller's thread, and
            // resumeAds is called unthreaded because this is already a worker thread.
            Thread(Runnable {
                adColonyPresenter.initAdColony(activity)
                resumeAds(activity, false)
            }).start()
        }
    }

    fun resumeAds(activity: Activity, threaded: Boolean) {
        this.activity = activity
        if (!loading) {
            loading = true
            // With threaded false, finishLoading runs inline, so loading is already false again
            // before the Vungle and Fyber calls below. Failures from either of those calls are
            // swallowed.
            if (threaded)
                Thread(Runnable {
                    finishLoading(activity)
                }).start()
            else
                finishLoading(activity)

            try {
                interstitials.resume()

                fyberPresenter.requestCurrency(activity as AppCompatActivity)
            }
            catch (ex: Exception) {

            }

        }
    }

    /**
     * AdColony load errors are swallowed so loading is always reset and later resumeAds calls are
     * not blocked.
     */
    private fun finishLoading(activity: Activity) {
        try {
            adColonyPresenter.loadAd(activity)

        }
        catch (ex: Exception) {

        }

        loading = false
    }
}
