/*
 * On each broadcast, asks the server for referral revenue. A numeric answer is credited to the
 * coins, cached under "ref_daily_revenue" and named in a notification. When the request fails or
 * returns a non-integer, no coins are added and the notification repeats the last cached value
 * instead.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.receivers

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.support.v4.app.NotificationCompat
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.R
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.activities.MainActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReceiverReferal: BaseReceiver() {

    /**
     * Holds the amount the latest callback passed to the notification; it is set on both paths.
     */
    private var referralRevenue = ""

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        dataManager.invitedRevenue.enqueue(object : Callback<String> {
            override fun onFailure(call: Call<String?>?, t: Throwable?) {
                referralRevenue = dataManager.readString("ref_daily_revenue")
                showReferralNotification(context, referralRevenue)
            }

            override fun onResponse(call: Call<String?>?, response: Response<String?>?) {
                // Example: a body of "120" adds 120 coins and produces "made you 120 satoshi". A
                // body of "12.5" fails toIntOrNull and falls back to the cached value.
                if (response?.body()?.toIntOrNull() == null) return onFailure(call, null)
                referralRevenue = response?.body().toString()
                dataManager.addCoins(response?.body().toString().toInt())
                dataManager.put(response?.body().toString(), "ref_daily_revenue")
                showReferralNotification(context, referralRevenue)
            }
        })
    }

    private fun showReferralNotification(context: Context?, revenue: String) {
        if (dataManager.isNotificationEnabled) {
            // context must be non-null, since the !! throws otherwise.
            val notificationManager = context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            val resultIntent = Intent(context, MainActivity::class.java)
            resultIntent.putExtra("referral", true)
            // Request code and id 888 keep this notification separate from the other receivers'
            // ones.
            val resultPendingIntent = PendingIntent.getActivity(
                    context,
                    888,
                    resultIntent, 0)
            val builder = NotificationCompat.Builder(context)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText("Your referred users have made you " + revenue + " satoshi! Tap and claim!")
                    .setSmallIcon(R.drawable.pool_selection_logo)
                    .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.bitcoin_logo))
                    .setContentIntent(resultPendingIntent)
                    .setAutoCancel(true)
                    .setPriority(Notification.PRIORITY_HIGH)

            notificationManager.notify(888, builder.build())
        }
    }
}
