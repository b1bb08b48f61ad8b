/*
 * Shows a long snackbar announcing a satoshi reward over the activity's content view. The work is
 * launched on the UI dispatcher, so callers on other threads can use it, and any exception from
 * building or showing the snackbar is swallowed.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.api

import android.app.Activity
import android.support.design.widget.Snackbar
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.launch

class RewardSnackbar(private val activity: Activity) {

    fun showReward(reward: Int) {
        launch(UI) {
            try {
                val snackbar = Snackbar.make(
                        activity.findViewById(android.R.id.content),
                        "You got $reward satoshi!",
                        Snackbar.LENGTH_LONG)

                snackbar.show()

            }catch (ex : Exception) {

            }
        }
    }
}
