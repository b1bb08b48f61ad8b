package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.views;

/**
 * What LoginPresenter reports back to the sign-up and login screen.
 */
public interface AuthView {

    void showErrorOccurred();

    void showUserNotRegistered();

    void showUserExists();

    void showSignupError();

    void showInvalidCode();

    void onSatoshiSignupSuccess();

    void showServerError();

    void showSignupRetry();

    void onInviteCodeCheck();

    void showLoginRetry();

    void openMain();
}
