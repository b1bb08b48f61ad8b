/*
 * Covers redeeming to a wallet, the payouts page, and the warning for a payout the server reports
 * as a problem. Most tests start from login state that loggedIn writes straight into preferences
 * after signing the user up, then reach the redeem screen through the main screen's redeem button.
 * The warning test instead saves data on the server and logs in through the start screen's dialog.
 * Payout ages are checked directly on PoolMember, with edges at two and five days.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.api.UserRepository;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.models.entities.PoolMember;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.activities.MainActivity;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.activities.RedeemActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Redeem to a wallet, the payouts page and the payout warning. */
public class PayoutJobsTest extends AppTest {

    /**
     * 40 characters, inside the accepted 4 to 62; adding its first 23 makes 63, one too many.
     */
    private static final String WALLET = "1234567890123456789012345678901234567890";

    /** The state the app stores at login, for a user the server knows. */
    private static void loggedIn(String user, int coins) {
        server("signup.php", "user", user, "pass", "secret1");
        RuntimeEnvironment.getApplication().getSharedPreferences("user_preferences_key", Context.MODE_PRIVATE).edit()
                .putBoolean("is_loged_in", true).putString("email", user).putString("password", "secret1")
                .putInt("coins", coins).commit();
    }

    private static Activity redeemScreen() {
        Activity main = start();
        click(main.getWindow().getDecorView(), R.id.btnRedeemMain);
        return follow(main);
    }

    private static void redeem(Activity redeem, String wallet) {
        type(redeem.getWindow().getDecorView(), R.id.etEnterWalletAddress, wallet);
        click(redeem.getWindow().getDecorView(), R.id.btnRedeemRedeemAct);
    }

    @Test
    public void redeemSpendsAMillionRecordsThePayoutAndTheDrawerShowsIt() {
        // 1,250,000 less the 1,000,000 a redeem costs leaves 250,000 in the store and on screen;
        // the address field is cleared, and the newest history entry, at index 0, names the
        // wallet.
        loggedIn("redeemer", 1_250_000);
        Activity redeem = redeemScreen();
        assertEquals(RedeemActivity.class, redeem.getClass());
        redeem(redeem, WALLET);
        assertEquals(250_000, UserRepository.getInstance().getCoins());
        assertEquals("250000", ((TextView) redeem.findViewById(R.id.tvSatoshiRedeemAct)).getText().toString());
        assertEquals("", ((EditText) redeem.findViewById(R.id.etEnterWalletAddress)).getText().toString());
        assertNotNull(fragment(redeem, "congr_redeem"));
        assertEquals(WALLET, UserRepository.getInstance().getHistoryList().get(0).name);

        click(redeem.getWindow().getDecorView(), R.id.ivRepresentActivityBack);
        Activity main = follow(redeem);
        assertTrue(shows(main.findViewById(R.id.menu_drawer_container), "PROCESSING ORDER"));
    }

    @Test
    public void walletAddressNeedsFourTo62CharactersAndAMillionSatoshi() {
        // 999,999 is one short of the cost. Addresses of 3 and 63 characters fail before the
        // balance is checked, so no not_enough dialog appears; 4 and 42 characters get through to
        // it.
        loggedIn("short of coins", 999_999);
        Activity redeem = redeemScreen();
        redeem(redeem, "abc");
        assertEquals("Invalid wallet address", toast());
        redeem(redeem, WALLET + WALLET.substring(0, 23));
        assertEquals("Invalid wallet address", toast());
        assertNull(fragment(redeem, "not_enough"));
        redeem(redeem, "abcd");
        assertNotNull(fragment(redeem, "not_enough"));
        // Dismissed so the next assertion has to find a new not_enough dialog.
        click(dialog(redeem, "not_enough"), R.id.btnOppsDialogCool);
        redeem(redeem, "bc1q" + WALLET.substring(0, 38)); // a native segwit address, 42 characters
        assertNotNull(fragment(redeem, "not_enough"));
        assertEquals(999_999, UserRepository.getInstance().getCoins());
        assertTrue(UserRepository.getInstance().getHistoryList().isEmpty());
    }

    @Test
    public void moreSatoshiOpensTheOffersDrawer() {
        loggedIn("wants more", 10);
        Activity redeem = redeemScreen();
        click(redeem.getWindow().getDecorView(), R.id.btnMoreSatoshiRedeemAct);
        Activity main = follow(redeem);
        assertTrue(((DrawerLayout) main.findViewById(R.id.dlMenu)).isDrawerOpen(Gravity.START));
    }

    @Test
    public void problemPayoutFromTheServerWarnsOnceAndTryAgainRecordsItAnew() throws Exception {
        long sixDaysAgo = System.currentTimeMillis() - 6L * 24 * 60 * 60 * 1000;
        server("signup.php", "user", "unlucky", "pass", "secret1");
        // The server holds one payout, six days old, inactive and at band 3; logging in through
        // the start screen's dialog loads it, and the main screen warns with history_error.
        server("savedata.php", "user", "unlucky", "pass", "secret1", "userdata", "{\"title\":\"\",\"achievements\":[],\"members\":"
                + "[{\"joinedAt\":" + sixDaysAgo + ",\"name\":\"wallet1\",\"active\":false,\"ageBand\":3}]}");
        final Activity start = start();
        click(start.getWindow().getDecorView(), R.id.btnLoginMain);
        type(dialog(start, "dialog_login"), R.id.etDialogLoginUsername, "unlucky");
        type(dialog(start, "dialog_login"), R.id.etDialogLoginPassword, "secret1");
        click(dialog(start, "dialog_login"), R.id.btnDialoLoginLogin);
        // The array lets the lambda keep the followed activity.
        final Activity[] main = new Activity[1];
        waitFor(() -> (main[0] = follow(start)) instanceof MainActivity);

        // Try Again leaves two entries, the one at index 1 being wallet1 at band 1, under two days
        // old by the last test; the warning is gone, and reopening main with its own intent does
        // not bring it back.
        click(dialog(main[0], "history_error"), R.id.btnErrorDialogTryAgain);
        List<PoolMember> payouts = UserRepository.getInstance().getHistoryList();
        assertEquals(2, payouts.size());
        assertEquals("wallet1", payouts.get(1).name);
        assertEquals(1, payouts.get(1).getAgeBand());
        assertNull(fragment(main[0], "history_error"));
        assertNull(fragment(open(main[0].getIntent()), "history_error"));
    }

    @Test
    public void payoutStatusTurnsOnItsWayAfterTwoDaysAndAProblemAfterFive() {
        long day = 24L * 60 * 60 * 1000, minute = 60 * 1000, now = System.currentTimeMillis();
        // A minute either side of 2 and 5 days: under 2 days is band 1, 2 to 5 days band 2, past 5
        // days band 3.
        assertEquals(1, new PoolMember(now - 2 * day + minute, "w", false).getAgeBand());
        assertEquals(2, new PoolMember(now - 2 * day - minute, "w", false).getAgeBand());
        assertEquals(2, new PoolMember(now - 5 * day + minute, "w", false).getAgeBand());
        assertEquals(3, new PoolMember(now - 5 * day - minute, "w", false).getAgeBand());
    }
}
