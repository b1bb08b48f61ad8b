/*
 * Callbacks from the pool screen's presenter to its view: figures arrive as ready strings, an
 * achievement arrives for display, and bare signals enable code entry, show the pool switch or
 * report failures.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.views;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.models.entities.Achievement;

/**
 * What AccountPresenter reports back to the mining pool screen.
 */
public interface HistoryView {

    void sharePersonalCode(String message);

    void showReferralRevenue(String revenue);

    void showInvitedCount(String count);

    void showDetails(String members, String poolDailyProg, String userDailyProg, String userDailyReward);

    void showRequestError();

    void enableCodeEntry();

    void showPoolSwitch();

    void onCodeValidated();

    void showAchievement(Achievement achievement);
}
