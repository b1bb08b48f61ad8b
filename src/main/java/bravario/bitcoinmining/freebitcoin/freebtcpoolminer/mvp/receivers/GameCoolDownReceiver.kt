/*
 * Mirrors the claim reminder for the roulette. When notifications are enabled, it posts a
 * high-priority notification that opens MainActivity with the extra "roulette" and clears itself
 * when tapped.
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

class GameCoolDownReceiver: BaseReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)

        if (dataManager.isNotificationEnabled) {
            // The !! throws NullPointerException if the receiver is handed a null context.
            val notificationManager = context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val resultIntent = Intent(context, MainActivity::class.java)
            resultIntent.putExtra("roulette", true)
            // Every receiver targets MainActivity, and extras do not count when PendingIntents are
            // matched, so the distinct request code 222 keeps this one apart from the others.
            val resultPendingIntent = PendingIntent.getActivity(
                    context,
                    222,
                    resultIntent, 0)
            val builder = NotificationCompat.Builder(context)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText("Roulette is ready to win! Tap and win more satoshi!")
                    .setSmallIcon(R.drawable.pool_selection_logo)
                    .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.bitcoin_logo))
                    .setContentIntent(resultPendingIntent)
                    .setAutoCancel(true)
                    .setPriority(Notification.PRIORITY_HIGH)

            // Id 222 lets this notification sit beside the claim and slots ones; only the next
            // roulette post replaces it.
            notificationManager.notify(222, builder.build())

        }
    }
}
