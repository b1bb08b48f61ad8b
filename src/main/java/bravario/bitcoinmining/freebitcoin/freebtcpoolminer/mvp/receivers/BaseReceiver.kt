package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.receivers

import android.content.Context
import android.content.Intent
import android.support.v4.b.d_2
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.api.UserRepository

abstract class BaseReceiver : d_2 () {

    /**
     * Resolved when the receiver is constructed. The !! throws if UserRepository.instance is still
     * null at that point.
     */
    val dataManager = UserRepository.instance!!

    override fun onReceive(context: Context?, intent: Intent?) {
        // It'll be implemented in another subclass
    }

}
