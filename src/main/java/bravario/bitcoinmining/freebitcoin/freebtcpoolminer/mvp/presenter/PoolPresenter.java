/*
 * Backs the mining screen. It shows pool statistics from four cached repository keys, or, when any
 * is missing, from two chained requests (pool info, then the user's daily revenue) that refill the
 * cache. When the member count grows to a milestone, it advances the participants achievement. It
 * also shares the invite code, replays history entries and forwards notification, reward and
 * achievement reads to the repository. Asynchronous callbacks return early once detachView has
 * cleared the view.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.presenter;

import android.util.Log;

import java.util.List;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.api.NetworkClock;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.api.UserRepository;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.models.entities.Achievement;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.models.entities.PoolMember;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.views.MiningView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PoolPresenter extends BasePresenter<MiningView> {

    private UserRepository store;
    private NetworkClock clock;
    /**
     * Holds the last comma-split pool-info reply. The four-slot array set in the constructor is
     * replaced by whatever split returns.
     */
    private String[] responseParts;

    public PoolPresenter() {
        super();
        store = UserRepository.getInstance();
        clock = new NetworkClock();
        responseParts = new String[4];
    }

    public String getEmail() {
        return store.getEmail();
    }

    public void setNotificationEnabled(Boolean enabled) {
        store.setNotificationEnabled(enabled);
    }

    public Boolean isNotificationEnabled() {
        return store.isNotificationEnabled();
    }

    @Override
    public int getCounter() {
        return store.getCoins();
    }

    public void clearData() {
        store.clearData();
    }

    public void showUnreadHistory() {
        // The returned list is passed to the view entry by entry in list order; null shows
        // nothing.
        List<PoolMember> unread = store.markHistoryAsRead();
        if (unread != null) {
            for (PoolMember mem : unread) {
                getView().showHistory(mem);
            }
        }
    }

    public void addHistory(PoolMember member) {
        store.addHistory(clock.currentTimeMillis(), member.name);
    }

    public void sharePersonalCode() {
        // A stored code that is empty, or equals the marker LoginPresenter writes on a failed
        // fetch, triggers a fresh request. Otherwise the stored code is shared without network
        // access.
        if (store.readString("personal_coin").equals("UPDATE ME!") || store.readString("personal_coin").equals("")) {
            store.getInvite().enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (view == null) return; // MainActivity.onDestroy detached the view
                    // The fetched code is shared but not written back to "personal_coin", so the
                    // next call requests it again.
                    if (response.body() != null && !response.body().equals("")) {
                        getView().sharePersonalCode(response.body());
                    } else {
                        getView().showRequestError();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    if (view == null) return;
                    view.showRequestError();
                }
            });
        } else {
            getView().sharePersonalCode(store.readString("personal_coin"));
        }
    }

    public Achievement getRewardItem(int id) {
        return store.getAchievement(id);
    }

    public boolean isToShow() {
        return store.readBoolean("is_to_show");
    }

    public List<Achievement> getRewardItems() {
        return store.getAchievements();
    }

    public List<PoolMember> getHistoryList() {
        return store.getHistoryList();
    }

    public void checkPoolData() {
        // A zero count or empty string in any of participants_amount, pool_daily, local_vids or
        // user_daily_reward sends the call to the network. resetDailyReward empties
        // user_daily_reward and so forces the next call to refetch.
        if (store.readInt("participants_amount") == 0 || store.readString("pool_daily").equals("") || store.readInt("local_vids") == 0 || store.readString("user_daily_reward").equals("")) {
            Log.d("piSos", store.readString("user_pool"));
            requestPoolData();
        } else {
            view.showDetails(String.valueOf(store.readInt("participants_amount")), store.readString("pool_daily"), String.valueOf(store.readInt("local_vids")), store.readString("user_daily_reward"));
        }
    }

    private void requestPoolData() {
        // The count is read before the request so that loadPoolResult can tell whether the new
        // reply raised it.
        int participantsBefore = store.readInt("participants_amount");
        store.getPoolInfo().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (view == null) return;
                Log.d("responseB", String.valueOf(response.body()));
                if (response.body() == null || response.body().equals("")) {
                    view.showRequestError();
                } else {
                    // The reply is split on commas: participants first, then two values that are
                    // shown as parts[2]/parts[1].
                    responseParts = response.body().split(",");
                    Log.d("ServerResp", responseParts[0]);
                    loadPoolResult(responseParts, participantsBefore);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (view == null) return;
                view.showRequestError();
            }
        });
    }

    private void loadPoolResult(final String[] parts, final int participantsBefore) {
        store.getDailyPoolRevenue().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (view == null) return;
                if (response.body() == null) { onFailure(call, null); return; }
                // A revenue reply of "false" or empty skips display and caching without reporting
                // an error.
                if (!response.body().equals("false") && !response.body().equals("")) {
                    // At least three fields are needed because parts[2] is read. A reply of
                    // "5,100" yields two parts and shows a request error.
                    if (parts.length <= 2) {
                        view.showRequestError();
                    } else {
                        view.showDetails(parts[0], parts[2] + "/" + parts[1], String.valueOf(store.readInt("local_vids")), response.body());
                        // Integer.parseInt throws NumberFormatException if the first field is not
                        // an integer, and by then showDetails has already run.
                        store.put(Integer.parseInt(parts[0]), "participants_amount");
                        // participant count grew and hit one of the milestone values
                        if ((participantsBefore < store.readInt("participants_amount")) && (store.readInt("participants_amount") == 5 || store.readInt("participants_amount") == 15 || store.readInt("participants_amount") == 40 || store.readInt("participants_amount") == 90 || store.readInt("participants_amount") == 190)) {
                            // Example: a stored count of 14 and a reply starting "15," stores 15.
                            // That is above 14 and a milestone, so the achievement advances and
                            // achievement 40 is shown. A later reply of 15 again does nothing.
                            store.advanceParticipantsAchievement();
                            view.showAchievement(store.getAchievement(40));
                        }
                        // The pool pair and revenue are cached only after the participant check.
                        // With participants_amount, this fills three of the four keys
                        // checkPoolData tests; local_vids is only read on this path.
                        store.put(parts[2] + "/" + parts[1], "pool_daily");
                        store.put(response.body(), "user_daily_reward");
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (view == null) return;
                view.showRequestError();
            }
        });
    }

    public String getRefRevenue() {
        return store.readString("ref_daily_revenue");
    }

    public int getUserDailyReward() {
        // After resetDailyReward has stored an empty string, this parse throws
        // NumberFormatException.
        return Integer.parseInt(store.readString("user_daily_reward"));
    }

    public boolean advanceDailyGoalAchievement() {
        // The daily goal uses advanceClickAchievement with id 38, unlike the
        // advanceMiningAchievement calls in the game presenters.
        return store.advanceClickAchievement(38);
    }

    public void setRefRevenue(String str) {
        store.put(str, "ref_daily_revenue");
    }

    public void resetDailyReward() {
        store.put("", "user_daily_reward");
    }
}
