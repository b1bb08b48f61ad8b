package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.R;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.presenter.LoginPresenter;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.views.AuthView;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.dialogs.InviteCodeDialog;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.dialogs.LoginDialog;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.dialogs.ProgressDialog;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.dialogs.SignupDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Entry screen for signing up and logging in. It listens to three dialogs and serves as the
 * AuthView, so the presenter reports every result through one of the callbacks below.
 */
public class StartActivity extends BaseActivity implements AuthView, SignupDialog.SignupListener, InviteCodeDialog.InviteCodeDialogListener, LoginDialog.LoginDialogListener {
    // declare UI objects
    @BindView(R.id.btnSignupMain)
    Button btnSignup;

    @BindView(R.id.btnLoginMain)
    Button btnLogin;

    // declare fragments
    private LoginDialog loginDialog;
    private SignupDialog signupDialog;
    private InviteCodeDialog inviteCodeDialog;

    // declare progress dialog
    private ProgressDialog progressDialog;

    // declare presenter for auth
    private LoginPresenter authPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        // Must run after setContentView so the @BindView ids resolve in the inflated layout.
        ButterKnife.bind(StartActivity.this);

        // initiate authentication presenter
        authPresenter = new LoginPresenter();
        // The presenter reports results back to this activity through the AuthView methods.
        authPresenter.setView(this);

        // initiate fragments
        loginDialog = LoginDialog.newInstance();
        // Each dialog is created once and reused. Showing an instance that is already added raises
        // an exception, so every show is guarded by isAdded.
        signupDialog = SignupDialog.newInstance();
        inviteCodeDialog = InviteCodeDialog.newInstance();

        // initiate progress dialogs
        progressDialog = new ProgressDialog();

        // Signup action
        btnSignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops a second tap from showing the signup dialog while it is already added.
                if (!signupDialog.isAdded()) {
                    signupDialog.show(getSupportFragmentManager(), "dialog_signup");
                }
            }
        });

        // Login action
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!loginDialog.isAdded()) {
                    loginDialog.show(getSupportFragmentManager(), "dialog_login");
                }
            }
        });
    }

    /**
     * Method from interface for user registration.
     *
     * @param name     login
     * @param password password
     */
    @Override
    public void onSignup(String name, String password, String repassword) {
        // check if user enters correct password
        if (password.length() >= 6 && password.equals(repassword)) {
            // Reached only when the password has at least 6 characters and equals repassword; the
            // name is not checked. For example, "abc12" fails and "abc123" entered twice passes.
            progressDialog.show(getSupportFragmentManager(), "signup_show");
            // call method to register a new user
            authPresenter.register(name, password);
        } else {
            // Both failure cases give the same message.
            Toast.makeText(StartActivity.this, "Username or password is not valid!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Method from interface for closing SignUp dialog.
     */
    @Override
    public void onSignupCancel() {
        signupDialog.dismiss();
    }

    /**
     * Method from interface for opening ChoosePoolActivity.
     */
    @Override
    public void onSkip() {
        // Skipping goes to pool selection without an account. finish() removes this screen from
        // the back stack.
        startActivity(new Intent(StartActivity.this, ChoosePoolActivity.class));
        finish();
    }

    /**
     * Method from interface for entering invite code.
     *
     * @param code invite code used for registration.
     */
    @Override
    public void onValidateCode(String code) {
        // show progress dialog
        progressDialog.show(getSupportFragmentManager(), "progress_validation");
        // The progress dialog stays up until the presenter calls one of the result callbacks, and
        // each of those dismisses it.
        authPresenter.enterCode(code);
    }

    /**
     * Method from interface for user authorization.
     *
     * @param name     login
     * @param password password
     */
    @Override
    public void onLogin(String name, String password) {
        // check if user enters correct password
        if (password.length() >= 6) {
            // show progress dialog
            progressDialog.show(getSupportFragmentManager(), "progress_login");
            // call method to authorize a new user
            authPresenter.login(name, password);
        } else {
            // inform user about incorrect password
            Toast.makeText(StartActivity.this, "Username or password is not valid!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Method from interface to close Login Dialogue fragment.
     */
    @Override
    public void onCancel() {
        loginDialog.dismiss();
    }

    /**
     * Method from AuthView interface to inform about an error.
     */
    @Override
    public void showErrorOccurred() {
        // Every AuthView callback dismisses the progress dialog first, because one was shown
        // before each presenter call.
        progressDialog.dismiss();
        Toast.makeText(StartActivity.this, "An error occurred", Toast.LENGTH_SHORT).show();
    }

    /**
     * Method from AuthView interface to inform about unregistered user.
     */
    @Override
    public void showUserNotRegistered() {
        progressDialog.dismiss();
        Toast.makeText(StartActivity.this, "The user is not registered yet", Toast.LENGTH_SHORT).show();
    }

    /**
     * Method from AuthView interface to inform that the user already exists.
     */
    @Override
    public void showUserExists() {
        progressDialog.dismiss();
        Toast.makeText(StartActivity.this, "The user already exists!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Method from AuthView interface to inform about an error.
     */
    @Override
    public void showSignupError() {
        progressDialog.dismiss();
        Toast.makeText(StartActivity.this, "An error occured", Toast.LENGTH_SHORT).show();
    }

    /**
     * Method from AuthView interface to inform about an invalid code.
     */
    @Override
    public void showInvalidCode() {
        progressDialog.dismiss();
        Toast.makeText(StartActivity.this, "Your code is invalid", Toast.LENGTH_SHORT).show();
    }

    /**
     * Method from AuthView interface to open Choose Pool activity.
     */
    @Override
    public void onSatoshiSignupSuccess() {
        // The extra is a plain string key, so the receiving activity must read the same literal.
        Intent intent = new Intent(StartActivity.this, ChoosePoolActivity.class);
        // send variable for showing Snackbar message
        intent.putExtra("satoshi_snackbar", true);
        startActivity(intent);
        // close progress dialog
        progressDialog.dismiss();
        // Finishing after the start keeps this screen off the back stack.
        finish();
    }

    /**
     * Method from AuthView interface to show message when the server
     * is not available.
     */
    @Override
    public void showServerError() {
        progressDialog.dismiss();
        Toast.makeText(StartActivity.this, "Error with server connection, please try again",
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Method from AuthView interface to inform about an error.
     */
    @Override
    public void showSignupRetry() {
        progressDialog.dismiss();
        Toast.makeText(StartActivity.this, "An error occurred. Press SIGN UP button again", Toast.LENGTH_SHORT).show();
    }

    /**
     * Method from AuthView interface to show Invite code dialog to get registered.
     */
    @Override
    public void onInviteCodeCheck() {
        // The buttons are hidden, signup is dismissed and the invite dialog is shown only while
        // the user is logged in. The invite dialog is also shown only if it is not
        // already added.
        progressDialog.dismiss();
        // close signup fragment and hide signup-login buttons if fragment is in foreground
        if (authPresenter.isLoggedIn()) {
            btnLogin.setVisibility(View.GONE);
            btnSignup.setVisibility(View.GONE);
            signupDialog.dismiss();
        }
        getSupportFragmentManager().executePendingTransactions();
        if (!inviteCodeDialog.isAdded() && authPresenter.isLoggedIn()) {
            // open invite code dialog
            inviteCodeDialog.show(getSupportFragmentManager(), "dialog_invite_code");
        }
    }

    /**
     * Method from AuthView interface when connection to server failed.
     */
    @Override
    public void showLoginRetry() {
        progressDialog.dismiss();
        Toast.makeText(StartActivity.this, "An error occured. Press LOG IN button again", Toast.LENGTH_SHORT).show();
    }

    /**
     * Method from AuthView interface to open main activity.
     */
    @Override
    public void openMain() {
        // Same ordering as the signup success path: start the next screen, dismiss progress, then
        // finish.
        startActivity(new Intent(StartActivity.this, MainActivity.class));
        progressDialog.dismiss();
        finish();
    }
}
