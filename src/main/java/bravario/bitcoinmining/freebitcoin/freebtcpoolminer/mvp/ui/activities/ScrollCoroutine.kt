/*
 * Recycles symbols when a reel reaches its top. It scrolls down one symbol height and inserts at
 * the front a symbol built from the first child's tag. It then drops the last child, so the symbol
 * count stays the same.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.activities

import android.widget.ScrollView
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.utils.firstChild
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.utils.firstChildViewGroup

class ScrollCoroutine(private val view: ScrollView, private val activity: SlotsGameActivity, private val index: Int) {
  fun execute() {
    val imageHeight = view.firstChildViewGroup.firstChild.height
    view.scrollBy(0, imageHeight)
    val imageId = view.firstChildViewGroup.firstChild.tag as Int
    view.firstChildViewGroup.addView(activity.createReelSymbol(
        index, imageId, view.firstChildViewGroup), 0)
    view.firstChildViewGroup.removeViewAt(view.firstChildViewGroup.childCount - 1)
  }
}
