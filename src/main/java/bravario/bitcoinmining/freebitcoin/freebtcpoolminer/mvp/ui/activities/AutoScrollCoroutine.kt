/*
 * Runs one frame of a reel spin through the activity's per-reel speed, weight and slowing arrays:
 * the speed rises by the weight up to MAX_REEL_SPEED, then falls, and the reel scrolls toward its
 * top by that speed.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.activities

import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.run

class AutoScrollCoroutine(private val activity: SlotsGameActivity, private val index: Int) {
  suspend fun scroll() {
    val scrollView = activity.slots[index]
    // Once the reel reaches top speed it switches to slowing down
    if (!activity.reelSlowing[index]
        && activity.reelSpeeds[index] >= SlotsGameActivity.MAX_REEL_SPEED) {
      activity.reelSlowing[index] = !activity.reelSlowing[index]
    }
    val speed = activity.reelSpeeds[index]
    val weight = activity.reelWeights[index]
    // Stopping waits for scrollY 0, so the reel only halts at its top position.
    if (speed - weight <= 0f && scrollView.scrollY == 0) {
      activity.reelSpeeds[index] = 0f
    } else if (speed - weight > 0f) {
      if (!activity.reelSlowing[index]) {
        activity.reelSpeeds[index] += weight
      } else {
        activity.reelSpeeds[index] -= weight
      }
    }
    if (scrollView.scrollY == 0) {
      run(UI) { ScrollCoroutine(scrollView, activity, index).execute() }
    }
    var step = activity.reelSpeeds[index]
    if (step > 4) {
      // The step is a whole number of pixels and at least 4: a speed of 7.6 moves 7, and a speed
      // of 2.5 moves 4.
      step = step.toInt().toFloat()
    } else {
      step = 4f
    }
    scrollView.scrollBy(0, (-step).toInt())
    // A positive speed schedules the next frame; when the RIGHT reel stops, the spin is evaluated.
    if (activity.reelSpeeds[index] > 0f) {
      activity.animateReel(index)
    } else if (index == SlotsGameActivity.RIGHT) {
      activity.evaluateSpin()
    }
  }
}
