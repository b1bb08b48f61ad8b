/*
 * Drives sign-in, sign-up and invite-code entry by sending repository requests and mapping each
 * plain-text reply onto an AuthView call. Login runs login, then fetchUserInfo, then
 * fetchPersonalCode. Registration runs register, then checkAccount, then fetchPersonalCode. Every
 * callback turns a null body into its own onFailure with a null Throwable, so no failure handler
 * may rely on t.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.presenter;

import android.util.Log;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.api.UserRepository;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.views.AuthView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPresenter extends BasePresenter<AuthView> {

    private UserRepository store;

    public LoginPresenter() {
        super();
        store = UserRepository.getInstance();
    }

    public void login(final String email, final String password) {
        store.login(email, password).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null) { onFailure(call, null); return; }
                Log.d("SERVER LOGIN ", response.body());
                // Replies are matched as exact strings: "false,5" means the account is unknown,
                // "true" means success, and any other text, such as "false", shows the generic
                // error.
                if (response.body().equals("false,5")) {
                    getView().showUserNotRegistered();
                    Log.d("Server login", response.body());
                } else if (response.body().equals("true")) {
                    // The credentials are saved with the logged-in flag set before fetchUserInfo
                    // runs, so the stored state is already logged in while the profile request is
                    // pending.
                    store.saveLogin(true, email, password);
                    fetchUserInfo();
                    Log.d("Server login", response.body());
                } else {
                    getView().showErrorOccurred();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                getView().showErrorOccurred();
            }
        });
    }

    public void register(final String email, final String password) {
        store.signUp(email, password).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null) { onFailure(call, null); return; }

                // The three checks are independent ifs. A body matching none of "false,10",
                // "false" or "true" produces no view call at all.
                if (response.body().equals("false,10")) {
                    getView().showUserExists();
                    Log.d("Server", response.body());
                }
                if (response.body().equals("false")) {
                    getView().showErrorOccurred();
                    Log.d("Server", response.body());
                }
                if (response.body().equals("true")) {
                    checkAccount(email, password);
                    Log.d("Server", response.body());
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                getView().showSignupError();
            }
        });
    }

    public void enterCode(final String code) {
        store.checkInvite(code).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null) { onFailure(call, null); return; }
                // Only the exact body "true" accepts the code; an empty body or any other text
                // counts as invalid.
                if (!response.body().equals("true")) {
                    getView().showInvalidCode();
                } else {
                    // The view is told first, then the entered-code flag is set and 3000 coins are
                    // credited.
                    getView().onSatoshiSignupSuccess();
                    store.put(true, "has_code_been_entered");
                    store.addCoins(3000);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                getView().showServerError();
            }
        });
    }

    /**
     * Stores the credentials with the logged-in flag false before the request, and sets the flag
     * true only once the reply is something other than "0".
     */
    public void checkAccount(final String email, final String password) {
        // The account is checked with the new user's own credentials.
        store.saveLogin(false, email, password);
        store.resetUserData().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null) { onFailure(call, null); return; }
                // A body of "0" asks the user to retry. Any other body flips the saved login to
                // true and continues to the personal-code request.
                if (response.body().equals("0")) {
                    getView().showSignupRetry();
                } else {
                    getView().onInviteCodeCheck();
                    store.saveLogin(true, email, password);
                    view.onInviteCodeCheck();
                    fetchPersonalCode();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                getView().showSignupRetry();
            }
        });
    }

    public void fetchUserInfo() {
        store.getUserData().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null) { onFailure(call, null); return; }
                // "0" means no profile came back. Any other body is passed whole to restoreUser
                // before openMain, so the main screen starts with restored data.
                if (response.body().equals("0")) {
                    getView().showLoginRetry();
                    Log.d("Server login", response.body());
                } else {
                    store.restoreUser(response.body());
                    getView().openMain();
                    fetchPersonalCode();
                    Log.d("Server login", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.d("Server login", "Error");
                getView().showLoginRetry();
            }
        });
    }

    /**
     * Requests the user's invite code and stores it under "personal_coin". Replies of "false" or
     * "0" leave the stored value unchanged.
     */
    private void fetchPersonalCode() {
        store.getInvite().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null) { onFailure(call, null); return; }
                if (!response.body().equals("false") && !response.body().equals("0")) {
                    store.put(response.body(), "personal_coin");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On failure the key gets the marker string that PoolPresenter.sharePersonalCode
                // treats like an empty code and requests again.
                store.put("UPDATE ME!", "personal_coin");
            }
        });
    }
}
