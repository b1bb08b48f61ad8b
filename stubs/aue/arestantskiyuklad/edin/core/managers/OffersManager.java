/*
 * Stand-in for the offers SDK whose manager class is
 * aue.arestantskiyuklad.edin.core.managers.OffersManager, which this build cannot have: it shows
 * no offers. show() reports a fixed reward to the attached reward listener at once, on the
 * calling thread.
 */
package aue.arestantskiyuklad.edin.core.managers;

import android.content.Context;

public class OffersManager {

    /** The fixed amount each show() pays. */
    private static final int REWARD_COINS = 50;

    /** Receives the coins of each completed offer. */
    public interface RewardListener {
        void onReward(int coins);
    }

    private RewardListener rewardListener;

    /**
     * The app passes an empty lambda as the second argument (a Kotlin {} converts to Runnable).
     * This build does not know when the SDK would run it, so the stand-in never does.
     */
    public OffersManager(Context context, Runnable callback, String packageName, String currency) {
    }

    /** Replaces the listener attached before. */
    public void attachRewardListener(RewardListener listener) {
        rewardListener = listener;
    }

    public void show() {
        if (rewardListener != null) {
            rewardListener.onReward(REWARD_COINS);
        }
    }
}
