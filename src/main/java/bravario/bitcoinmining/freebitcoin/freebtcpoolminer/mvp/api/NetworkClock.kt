/*
 * Gives the current time in milliseconds, preferring TrueTime's network-synced clock and falling
 * back to the device calendar. Building an instance starts a background coroutine that keeps
 * trying to initialise TrueTime, so calls made before that succeeds return local time.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.api

import com.instacart.library.truetime.TrueTime
import java.util.Calendar
import kotlinx.coroutines.experimental.Job
import kotlinx.coroutines.experimental.delay
import kotlinx.coroutines.experimental.launch

class NetworkClock {

    init {
        launchTimeSync()
    }

    // Retries the TrueTime initialisation every second until it succeeds.
    private fun launchTimeSync(): Job = launch {
        try {
            TrueTime.build().a(3000).initialize()

            return@launch
        } catch (ex : Exception) {
            delay(1000)
        }
        launchTimeSync()
    }

    /**
     * Any exception from TrueTime.now becomes null, which lets the caller fall back.
     */
    private fun getTrueTimeMillis() : Long? {
        try {
            return TrueTime.now().getTime()
        } catch (ex : Exception) {

        }
        return null
    }

    fun currentTimeMillis() : Long = getTrueTimeMillis() ?: Calendar.getInstance().timeInMillis
}
