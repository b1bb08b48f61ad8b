package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.activities

import android.widget.ScrollView
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.run

class AutoScrollCoroutine(private val activity: SlotsGameActivity, private val index: Int) {
  suspend fun scroll() {
    val scrollView = activity.slots[index] as ScrollView
    // Once the reel reaches top speed it switches to slowing down
    if (!activity.reelStopped[index]
        && activity.reelSpeeds[index] >= SlotsGameActivity.SPIN_DURATION) {
      // Always sets the flag to true, since this branch requires it to be false.
      activity.reelStopped[index] = !activity.reelStopped[index]
    }
    val speed = activity.reelSpeeds[index]
    val weight = activity.reelWeights[index]
    // The reel halts only at scroll position 0; otherwise its speed is left unchanged.
    if (speed - weight <= 0f && scrollView.scrollY == 0) {
      activity.reelSpeeds[index] = 0f
    } else if (speed - weight > 0f) {
      if (!activity.reelStopped[index]) {
        activity.reelSpeeds[index] += weight
      } else {
        activity.reelSpeeds[index] -= weight
      }
    }
    if (scrollView.scrollY == 0) {
      run(UI) { ScrollCoroutine(scrollView, activity, index).execute() }
    }
    var iterations = activity.reelSpeeds[index]
    // The scroll step is at least 4 pixels; above that, speed is truncated, so 7.6 scrolls 7.
    if (iterations > 4) {
      iterations = iterations.toInt().toFloat()
    } else {
      iterations = 4f
    }
    val adjustedIterations = -iterations
    scrollView.scrollBy(0, adjustedIterations.toInt())
    if (activity.reelSpeeds[index] > 0f) {
      activity.animateReel(index)
    } else if (index == SlotsGameActivity.RIGHT) {
      activity.evaluateSpin()
    }
  }
}
