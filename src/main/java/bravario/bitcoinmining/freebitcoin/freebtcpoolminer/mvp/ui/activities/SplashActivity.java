package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.R;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.presenter.LoginChecker;

/**
 * Routing screen with no interaction. It picks the next activity from the login state and finishes
 * on both paths, so Back never returns here.
 */
public class SplashActivity extends AppCompatActivity {
    // declare variables
    private LoginChecker sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // initiate session manager
        sessionManager = new LoginChecker();

        // if the user is logged in, go to the main screen, otherwise go to the start screen
        if (sessionManager.isLoggedIn(SplashActivity.this)) {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        } else {
            startActivity(new Intent(SplashActivity.this, StartActivity.class));
            finish();
        }
    }
}
