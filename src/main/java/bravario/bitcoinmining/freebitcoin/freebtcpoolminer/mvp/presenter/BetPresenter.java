/*
 * Reads and writes the bet game's chance and games-played count as integers in the repository, and
 * exposes achievement 35 and the boolean result of advancing it.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.presenter;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.models.entities.Achievement;

public class BetPresenter extends BasePresenter {

    public int getBetChance() {
        return preferences.readInt("bet_chance");
    }

    public void setBetChance(int chance) {
        preferences.put(chance, "bet_chance");
    }

    public int getBetGamesPlayed() {
        return preferences.readInt("bet_games_played");
    }

    public void setBetGamesPlayed(int games) {
        preferences.put(games, "bet_games_played");
    }

    public Achievement getBetItem() {
        return preferences.getAchievement(35);
    }

    /**
     * Both achievement methods use id 35, so this advances the same item that getBetItem returns.
     */
    public boolean advanceBetAchievement() {
        return preferences.advanceMiningAchievement(35);
    }
}
