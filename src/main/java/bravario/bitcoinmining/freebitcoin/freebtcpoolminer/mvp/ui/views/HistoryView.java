package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.views;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.models.entities.Achievement;

/**
 * What AccountPresenter reports back to the mining pool screen.
 */
public interface HistoryView {

    void showError(String message);

    void showDate(String date);

    void showEmail(String user);

    void showEntry(String members, String poolDailyProg, String userDailyProg, String userDailyReward);

    void showLoading();

    void hideLoading();

    void clear();

    void showEmpty();

    void showEntries(Achievement achievement);
}
