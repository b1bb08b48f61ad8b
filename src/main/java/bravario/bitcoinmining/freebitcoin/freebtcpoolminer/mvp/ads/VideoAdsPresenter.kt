package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ads

import android.content.Intent
import android.support.v7.app.AppCompatActivity
import android.widget.TextView

import com.fyber.ads.AdFormat
import com.fyber.requesters.RequestCallback
import com.fyber.requesters.RequestError
import com.fyber.requesters.RewardedVideoRequester

/**
 * Fyber rewarded video. Nothing is credited here: Fyber adds the video's 100 coins to the virtual
 * currency, and FyberOfferWall's next currency poll pays a delta of exactly 100 as a rewarded
 * video. adsManager and the coins view are unused for the same reason; they keep the shape of the
 * other presenters.
 */
class VideoAdsPresenter(private val adsManager: AdsManager) {

    /** Null until a request calls back with a video, and again once that video has been started. */
    private var videoIntent: Intent? = null

    fun init(activity: AppCompatActivity) {
        requestVideo(activity)
    }

    fun show(activity: AppCompatActivity, coins: TextView): Boolean {
        // Returns false without showing anything when no video has been received.
        val intent = videoIntent ?: return false

        // A video plays once, so the next one is requested straight away.
        videoIntent = null
        activity.startActivity(intent)
        AnalyticsEvents.reportEventWithParam(AnalyticsEvents.videoType, AnalyticsEvents.fyberType, AnalyticsEvents.openType)
        requestVideo(activity)

        return true
    }

    private fun requestVideo(activity: AppCompatActivity) {
        RewardedVideoRequester.create(object : RequestCallback {
            override fun onAdAvailable(intent: Intent) {
                videoIntent = intent
            }

            override fun onAdNotAvailable(adFormat: AdFormat) {
                videoIntent = null
            }

            override fun onRequestError(requestError: RequestError) {
                videoIntent = null
            }
        })
            .request(activity)
    }
}
