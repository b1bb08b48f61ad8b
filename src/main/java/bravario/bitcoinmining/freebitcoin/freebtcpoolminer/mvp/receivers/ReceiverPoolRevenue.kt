/*
 * Credits the daily pool reward and then notifies. When "user_daily_reward" is empty, it fetches
 * the amount, adds it to the coins and stores it, so the next broadcast skips the request and only
 * notifies. Both branches reset "local_vids" to 0.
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

class ReceiverPoolRevenue: BaseReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        // Example: a body of "250" adds 250 coins and stores "250". While that value stays stored,
        // later broadcasts take the else branch.
        if (dataManager.readString("user_daily_reward").equals("")) {
            dataManager.dailyPoolRevenue.enqueue(object: Callback<String> {
                override fun onFailure(call: Call<String?>?, t: Throwable?) {
                    showRevenueNotification(context!!)
                }

                override fun onResponse(call: Call<String?>?, response: Response<String?>?) {
                    // A null or non-numeric body counts as failure: the notification is still
                    // shown, but nothing is credited or stored.
                    if (response?.body()?.toIntOrNull() == null) return onFailure(call, null)
                    dataManager.addCoins(response?.body().toString().toInt())
                    dataManager.put(response?.body().toString(), "user_daily_reward")
                    showRevenueNotification(context!!)
                }
            })
            // This runs right after enqueueing, before any response arrives, so the reset happens
            // whatever the request's outcome.
            dataManager.put(0, "local_vids")
        } else {
            showRevenueNotification(context!!)
            dataManager.put(0, "local_vids")
        }
    }

    /**
     * Posts only when notifications are enabled. Id and request code 999, plus the "pool_revenue"
     * extra, keep it apart from the other reminders.
     */
    fun showRevenueNotification(context: Context) {
        if(dataManager.isNotificationEnabled) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            val resultIntent = Intent(context, MainActivity::class.java)
            resultIntent.putExtra("pool_revenue", true)
            val resultPendingIntent = PendingIntent.getActivity(
                    context,
                    999,
                    resultIntent, 0)
            val builder = NotificationCompat.Builder(context)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText("You did well and your satoshi are waiting! Tap to open!")
                    .setSmallIcon(R.drawable.pool_selection_logo)
                    .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.bitcoin_logo))
                    .setContentIntent(resultPendingIntent)
                    .setAutoCancel(true)
                    .setPriority(Notification.PRIORITY_HIGH)

            notificationManager.notify(999, builder.build())
        }
    }
}
