package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.views;

/**
 * What PoolChangePresenter reports back to the pool choice screen.
 */
public interface MiningCallback {

    void onPoolChanged();

    void onPoolChangeFailed();
}
