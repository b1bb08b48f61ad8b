package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.receivers

import android.content.Context
import android.content.Intent
import android.support.v4.content.WakefulBroadcastReceiver
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.api.UserRepository

abstract class BaseReceiver : WakefulBroadcastReceiver () {

    /**
     * Resolved on each use, as a host may construct receivers before the application. The !!
     * throws if UserRepository.getInstance() is still null at that point.
     */
    val dataManager get() = UserRepository.getInstance()!!

    override fun onReceive(context: Context?, intent: Intent?) {
        // It'll be implemented in another subclass
    }

}
