package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.presenter

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ads.AnalyticsEvents
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.api.NetworkClock
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.views.DialogView

class CoinSpendPresenter: BasePresenter<DialogView>() {

    private val clock = NetworkClock()
    fun loadCoins() {
        view.showText(dataManager.readInt("coins").toString())
    }

    /**
     * A counter below 1,000,000 only tells the view there are not enough coins; nothing is spent
     * and no history entry is written.
     */
    fun spendCoins(description: String) {
        if (counter < 1000000) {
            view.showNotEnoughCoins()
        } else {
            view.showRedeemSuccess()
            // addCoins runs before "coins" is re-read, so the displayed value is read after the
            // -1,000,000 change.
            addCoins(-1000000)
            view.showText(dataManager.readInt("coins").toString())
            dataManager.addHistory(clock.currentTimeMillis(), description)
            AnalyticsEvents.reportEvent(AnalyticsEvents.redeemType)
        }
    }
}
