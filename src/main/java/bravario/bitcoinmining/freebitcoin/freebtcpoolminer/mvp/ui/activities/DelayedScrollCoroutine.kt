/*
 * Starts the animation of reel index after index × 500 ms, so reel 2 begins one second after reel
 * 0.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.activities

import kotlinx.coroutines.experimental.delay

class DelayedScrollCoroutine(private val index: Int, private val activity: SlotsGameActivity) {
  suspend fun execute() {
    delay((index * 500).toLong())
    activity.animateReel(index)
  }
}
