/*
 * Stores the ticket game's lives, timer and flags, and links the game to achievement 33. The timer
 * key is the one BasePresenter.getTicketsTime also reads.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.presenter;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.api.UserRepository;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.models.entities.Achievement;

public class TicketsPresenter extends BasePresenter {

    UserRepository store;

    public TicketsPresenter() {
        store = UserRepository.getInstance();
    }

    public boolean advanceTicketAchievement() {
        return store.advanceMiningAchievement(33);
    }

    public int getTicketLives() {
        return store.readInt("tickets_lifes");
    }

    public long getTicketTime() {
        return store.readLong("tickets_time");
    }

    public void setTicketTime(long time) {
        store.put(time, "tickets_time");
    }

    /**
     * setFlag and storeFlag both write a boolean under any key the caller chooses, so the key's
     * spelling rests with the caller.
     */
    public void setFlag(boolean flag, String key) {
        store.put(flag, key);
    }

    public boolean isAdditionalAttempt() {
        // This reads "additional_attempt", a key separate from the slots game's
        // "additional_attempt_sl".
        return store.readBoolean("additional_attempt");
    }

    public void storeFlag(boolean flag, String key) {
        store.put(flag, key);
    }

    public void setTicketLives(int lives) {
        store.put(lives, "tickets_lifes");
    }

    public Achievement getTicketItem() {
        return store.getAchievement(33);
    }

    public void setNoRewardVideo(boolean flag) {
        store.put(flag, "no_reward_video");
    }
}
