/*
 * Reads this device's Android ID from the system's secure settings.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.utils

import android.content.Context
import android.provider.Settings

object DeviceId {
    fun getAndroidId(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }
}
