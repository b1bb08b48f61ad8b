/*
 * Posts the slots reminder when notifications are enabled. It is a high-priority notification that
 * opens MainActivity with the extra "slots" and cancels itself when tapped.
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

class SlotsCoolDownReceiver: BaseReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        if (dataManager.isNotificationEnabled) {
            // A null context makes this cast throw, since null cannot become NotificationManager.
            val notificationManager = context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val resultIntent = Intent(context, MainActivity::class.java)
            resultIntent.putExtra("slots", true)
            // Request code 555 separates this PendingIntent from the other receivers', because all
            // of them target MainActivity.
            val resultPendingIntent = PendingIntent.getActivity(
                    context,
                    555,
                    resultIntent, 0)
            val builder = NotificationCompat.Builder(context)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText("Slots is ready to win! Tap and win more satoshi!")
                    .setSmallIcon(R.drawable.pool_selection_logo)
                    .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.bitcoin_logo))
                    .setContentIntent(resultPendingIntent)
                    .setAutoCancel(true)
                    .setPriority(Notification.PRIORITY_HIGH)

            // Id 555 means a new slots post replaces only an earlier slots notification.
            notificationManager.notify(555, builder.build())
        }
    }
}
