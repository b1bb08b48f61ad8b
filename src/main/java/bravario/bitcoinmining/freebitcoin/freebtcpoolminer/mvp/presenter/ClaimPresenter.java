/*
 * Persists the last claim timestamp under "claim_time" and ties claiming to achievement 34, using
 * a repository reference of its own alongside the inherited one.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.presenter;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.api.UserRepository;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.models.entities.Achievement;

public class ClaimPresenter extends BasePresenter {

    UserRepository store;

    public ClaimPresenter() {
        store = UserRepository.getInstance();
    }

    public void setClaimTime(long time) {
        store.put(time, "claim_time");
    }

    public long getClaimTime() {
        return store.readLong("claim_time");
    }

    /**
     * Returns whatever advanceMiningAchievement reports for id 34, the item getClaimItem reads.
     */
    public boolean advanceClaimAchievement() {
        return store.advanceMiningAchievement(34);
    }

    public Achievement getClaimItem() {
        return store.getAchievement(34);
    }
}
