/*
 * Base for presenters that hold one view of type V and read and write user state through the
 * UserRepository taken from getInstance() at construction. Subclasses reuse its coin, login and
 * ticket-timer helpers.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.presenter;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.api.UserRepository;

public class BasePresenter<V> {

    protected V view;

    UserRepository preferences;

    public BasePresenter() {
        preferences = UserRepository.getInstance();
    }

    public void setView(V view) {
        this.view = view;
    }

    public UserRepository getDataManager() {
        return preferences;
    }

    public V getView() {
        return view;
    }

    /**
     * After this, view is null, which is why the asynchronous callbacks in PoolPresenter test it
     * before use.
     */
    public void detachView() {
        view = null;
    }

    public int getCounter() {
        return preferences.getCoins();
    }

    public void addCoins(int sats) {
        preferences.addCoins(sats);
    }

    public boolean isLoggedIn() {
        return preferences.isLoggedIn();
    }

    public long getTicketsTime() {
        return preferences.readLong("tickets_time");
    }
}
