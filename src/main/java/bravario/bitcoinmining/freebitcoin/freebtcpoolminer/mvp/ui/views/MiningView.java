/*
 * Callbacks from the main screen's presenter: a pool member for the history display, strings for
 * the share message and the daily figures, an achievement to show, and a bare signal for a failed
 * request.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.views;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.models.entities.Achievement;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.models.entities.PoolMember;

/**
 * What PoolPresenter reports back to the main screen.
 */
public interface MiningView {

    void showHistory(PoolMember member);

    void sharePersonalCode(String message);

    void showRequestError();

    void showDetails(String participantsAmount, String poolDailyprogress, String dailyProgress, String dailyReward);

    void showAchievement(Achievement achievement);
}
