/*
 * Switches the user to one of two fixed pools by index. It asks the server to join, and only on a
 * "true" reply stores the pool id and the NetworkClock time of the change, then tells the
 * MiningCallback view. Any other index sends nothing and calls no view method.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.presenter;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.api.NetworkClock;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.views.MiningCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PoolChangePresenter extends BasePresenter<MiningCallback> {

    private NetworkClock clock;

    public PoolChangePresenter() {
        clock = new NetworkClock();
    }

    public void changePool(int index) {
        if (index == 0) {
            // Index 0 maps to the first pool id. The same literal is sent to joinPool and, on
            // success, written to "user_pool", so the two must change together.
            preferences.joinPool("bigf2ygzu5862xf29fygxr9uyg5rteg").enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // "true".equals also covers a null body, which takes the failure branch
                    // instead of throwing.
                    if ("true".equals(response.body())) {
                        preferences.put("bigf2ygzu5862xf29fygxr9uyg5rteg", "user_pool");
                        preferences.put(clock.currentTimeMillis(), "change_pool_time");
                        view.onPoolChanged();
                    } else {
                        view.onPoolChangeFailed();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Network errors and non-"true" replies both call onPoolChangeFailed, so the
                    // view cannot tell them apart.
                    view.onPoolChangeFailed();
                }
            });
        } else if (index == 1) {
            preferences.joinPool("smalldjox2pmi34muxg07tcgfxahun3").enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if ("true".equals(response.body())) {
                        preferences.put("smalldjox2pmi34muxg07tcgfxahun3", "user_pool");
                        preferences.put(clock.currentTimeMillis(), "change_pool_time");
                        view.onPoolChanged();
                    } else {
                        view.onPoolChangeFailed();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    view.onPoolChangeFailed();
                }
            });
        }
    }
}
