package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.activities

import android.view.MotionEvent
import android.view.View

/**
 * A statically allocated listener that consumes
 * all touch events.
 */
object ConsumeTouchListener : View.OnTouchListener {
  /**
   * Returning true consumes the event, so views beneath never receive it.
   */
  override fun onTouch(view: View?, event: MotionEvent?): Boolean {
    return true
  }
}
