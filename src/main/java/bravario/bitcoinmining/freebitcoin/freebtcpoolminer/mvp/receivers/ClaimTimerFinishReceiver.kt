/*
 * When its broadcast arrives and notifications are enabled, posts one high-priority,
 * self-cancelling notification. Tapping it opens MainActivity with the boolean extra "claim" set.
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

class ClaimTimerFinishReceiver: BaseReceiver () {

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        if(dataManager.isNotificationEnabled) {
            // context must not be null here, because a null result cannot be cast to
            // NotificationManager and the cast throws.
            val notificationManager = context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            val resultIntent = Intent(context, MainActivity::class.java)
            resultIntent.putExtra("claim", true)
            // With flags 0, a repeat call with the same request code and an equal intent returns
            // the existing PendingIntent instead of creating a new one.
            val resultPendingIntent = PendingIntent.getActivity(
                    context,
                    111,
                    resultIntent, 0)
            val builder = NotificationCompat.Builder(context)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText("Claim free satoshi now! Time is money! Tap to claim!")
                    .setSmallIcon(R.drawable.pool_selection_logo)
                    .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.bitcoin_logo))
                    .setContentIntent(resultPendingIntent)
                    .setAutoCancel(true)
                    .setPriority(Notification.PRIORITY_HIGH)

            // Because the id is fixed, a later post replaces any claim notification still showing.
            notificationManager.notify(111, builder.build())

        }
    }
}
