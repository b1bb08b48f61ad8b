package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.views;

/**
 * What CoinSpendPresenter reports back to the redeem screen.
 */
public interface DialogView {

    void showNotEnoughCoins();

    void showRedeemSuccess();

    void showText(String text);
}
