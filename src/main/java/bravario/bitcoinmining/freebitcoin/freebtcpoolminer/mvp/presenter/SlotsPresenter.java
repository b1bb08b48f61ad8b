/*
 * Stores the slots game's lives, last-play time and bonus flags under their own repository keys,
 * and links the game to achievement 37.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.presenter;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.api.UserRepository;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.models.entities.Achievement;

public class SlotsPresenter extends BasePresenter {

    UserRepository store;

    public SlotsPresenter() {
        store = UserRepository.getInstance();
    }

    public void setSlotLives(int lives) {
        store.put(lives, "slots_lifes");
    }

    public int getSlotLives() {
        return store.readInt("slots_lifes");
    }

    public long getSlotTime() {
        return store.readLong("slots_times");
    }

    public void setSlotTime(long time) {
        store.put(time, "slots_times");
    }

    /**
     * The extra-life flag is written to "additional_life_sl", but only the extra-attempt flag has
     * a getter here.
     */
    public void setAdditionalLife(boolean flag) {
        store.put(flag, "additional_life_sl");
    }

    public void setAdditionalAttempt(boolean flag) {
        store.put(flag, "additional_attempt_sl");
    }

    public boolean hasAdditionalAttempt() {
        return store.readBoolean("additional_attempt_sl");
    }

    public Achievement getSlotItem() {
        return store.getAchievement(37);
    }

    /**
     * Advances the same achievement 37 that getSlotItem returns and passes back the repository's
     * boolean result.
     */
    public boolean advanceSlotsAchievement() {
        return store.advanceMiningAchievement(37);
    }

}
