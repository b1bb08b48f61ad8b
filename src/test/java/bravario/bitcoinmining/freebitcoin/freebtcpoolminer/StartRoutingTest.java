/*
 * Checks which activity the app opens first: with no saved login flag it is StartActivity, and
 * once "is_loged_in" is true in the "user_preferences_key" preferences it is MainActivity.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.activities.MainActivity;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.activities.StartActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartRoutingTest extends AppTest {

    @Test
    public void loggedOutUserLandsOnStartScreen() {
        assertEquals(StartActivity.class, start().getClass());
    }

    @Test
    public void loggedInUserLandsOnMainScreen() {
        // commit() writes the flag synchronously, so it is stored before start() launches the app.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_preferences_key", Context.MODE_PRIVATE)
                .edit().putBoolean("is_loged_in", true).commit();
        assertEquals(MainActivity.class, start().getClass());
    }
}
