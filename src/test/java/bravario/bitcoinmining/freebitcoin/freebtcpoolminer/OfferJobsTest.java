/*
 * Exercises the drawer's offer and video rows, each paying through its ad presenter, from a login
 * stored directly in preferences. startLoggedIn must come first in every test: it sets the main
 * and user fields the other helpers read and opens the drawer. row clicks a row, follows any
 * screen it started and keeps resuming the main screen until the expected balance arrives, then
 * checks the toast, the stored balance and the coin text. adColonyLoaded waits until the AdColony
 * presenter's private ad is loaded and unexpired, and comes before each AdColony click that should
 * play.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.api.UserRepository;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.utils.MyApplication;

import com.adcolony.sdk.AdColonyInterstitial;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The drawer's offer and video rows, through the ad stand-ins, from a logged-in start. */
public class OfferJobsTest extends AppTest {

    private Activity main;
    private UserRepository user;

    /** Logs in as the app stores it, starts the app, opens the drawer; a fresh user's data. */
    private void startLoggedIn() {
        String email = "offers-" + System.nanoTime();
        server("signup.php", "user", email, "pass", "secret1");
        // commit writes synchronously, so the login state is in place before start runs.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_preferences_key", Context.MODE_PRIVATE).edit()
                .putBoolean("is_loged_in", true).putString("email", email).putString("password", "secret1")
                .putString("user_pool", "bigpool").commit();
        // As on a device, an activity the manifest lacks cannot be started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        main = start();
        user = UserRepository.getInstance();
        // Reset after start so this user's achievements begin at zero.
        user.resetUserData();
        click(main.getWindow().getDecorView(), R.id.ivRepresentActivity);
    }

    /** Clicks a drawer row; the reward's toast and the balance then follow. */
    private void row(int id, String toast, int coins) throws Exception {
        ShadowToast.reset();
        click(main.getWindow().getDecorView(), id);
        // peek leaves the started screen queued for follow to take.
        if (shadowOf(main).peekNextStartedActivity() != null) {
            // A Fyber wall or video: the user comes back and the resume polls the currency.
            follow(main);
            // Each poll pauses and resumes main, and stops once the balance reaches the expected
            // total.
            waitFor(() -> {
                InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
                InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
                idle();
                return user.getCoins() == coins;
            });
        }
        waitFor(() -> toast.equals(toast()));
        assertEquals(coins, user.getCoins());
        // The coin text must match the stored balance.
        assertEquals(String.valueOf(coins), ((TextView) main.findViewById(R.id.tvCoins)).getText().toString());
    }

    /** AdColony loads its ad off the main thread. */
    private void adColonyLoaded() throws Exception {
        Object presenter = ((MyApplication) main.getApplication()).adsManager.getAdColonyPresenter();
        Field ad = presenter.getClass().getDeclaredField("rewardedAd");
        ad.setAccessible(true);
        waitFor(() -> {
            try {
                AdColonyInterstitial loaded = (AdColonyInterstitial) ad.get(presenter);
                // An expired ad counts as not loaded.
                return loaded != null && !loaded.isExpired();
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void eachDrawerRowCreditsThroughItsPresenter() throws Exception {
        startLoggedIn();
        // Balances are cumulative: three offer rows pay 50 each, three video rows 100 each and the
        // last 200, 650 in all.
        row(R.id.clDrawerRoyalOffers, "You got 50 satoshi!", 50);
        row(R.id.clDrawerMegaOffers, "You got 50 satoshi!", 100);
        row(R.id.clDraweAwesomeOffers, "You got 50 satoshi!", 150);
        row(R.id.clDraweBestVideo, "You got 100 satoshi!", 250);
        adColonyLoaded();
        row(R.id.clDraweMarvellousVidoe, "You got 100 satoshi!", 350);
        row(R.id.clDraweGreatVideo, "You got 100 satoshi!", 450);
        row(R.id.clDraweWonderfulVideo, "You got 200 satoshi!", 650);
        assertNull(fragment(main, "no_offers_adcolony"));
        // The three offer rows advanced achievement 31 and the four video rows achievement 32;
        // local_vids and points_for_pool both read 5.
        assertEquals(3, user.getAchievement(31).getProgress());
        assertEquals(4, user.getAchievement(32).getProgress());
        assertEquals(5, user.readInt("local_vids"));
        assertEquals(5, user.readInt("points_for_pool"));
    }

    @Test
    public void pendingGameFlagsAreConsumedInsteadOfCoinsUntilNoAdShows() throws Exception {
        startLoggedIn();
        user.put(true, "no_reward_video");
        user.put(true, "additional_life");
        user.put(true, "additional_life_sl");
        View decor = main.getWindow().getDecorView();
        // Vungle and AdColony: no_reward_video first, then additional_life, then additional_life_sl.
        click(decor, R.id.clDraweGreatVideo);
        assertFalse(user.readFlag("no_reward_video"));
        assertTrue(user.readFlag("additional_life"));
        click(decor, R.id.clDraweGreatVideo);
        assertFalse(user.readFlag("additional_life"));
        assertEquals(1, user.readInt("tickets_lifes"));
        // Unity knows only additional_life.
        user.put(true, "no_reward_video");
        user.put(true, "additional_life");
        click(decor, R.id.clDraweWonderfulVideo);
        assertFalse(user.readFlag("additional_life"));
        assertTrue(user.readFlag("no_reward_video"));
        // AdColony consumes the flag and announces no reward.
        adColonyLoaded();
        ShadowToast.reset();
        click(decor, R.id.clDraweMarvellousVidoe);
        // The flag clears off the main thread, so the test waits for it, and no toast follows.
        waitFor(() -> !user.readFlag("no_reward_video"));
        assertNull(toast());
        assertTrue(user.readFlag("additional_life_sl"));
        click(decor, R.id.clDraweGreatVideo);
        assertFalse(user.readFlag("additional_life_sl"));
        assertEquals(1, user.readInt("slots_lifes"));
        // None of these clicks paid coins or advanced the video achievement.
        assertEquals(0, user.getCoins());
        assertEquals(0, user.getAchievement(32).getProgress());
        // The AdColony ad is spent until the next resume loads one.
        click(decor, R.id.clDraweMarvellousVidoe);
        assertEquals("No offers available!",
                ((TextView) dialog(main, "no_offers_adcolony").findViewById(R.id.tvOopsDialog)).getText().toString());
    }
}
