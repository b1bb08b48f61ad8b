/*
 * Reads the login flag directly from Android SharedPreferences, without a presenter or repository.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

public class LoginChecker {


    public LoginChecker(){

    }

    public boolean isLoggedIn(Context context){
        // A missing key yields false, so a fresh install counts as logged out.
        SharedPreferences s = context.getSharedPreferences("user_preferences_key", Context.MODE_PRIVATE);
        return s.getBoolean("is_loged_in", false);
    }
}
