/*
 * Drives the main screen and the screens it leads to against the backend reached through server,
 * covering pool figures, drawer pages, the notification toggle, invites, sharing, rating, help,
 * quit and logout. account must run first in each test: it signs up a fresh user alone in a new
 * pool, writes the login state into UserRepository, and sets the static user and pool fields that
 * invite and the tests read. Failures come from naming requests in backend.failing. Helpers open
 * the drawer by running frames, deliver taps as touch events, and fix MainActivity's private
 * random to control the five-star dialog.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.test.platform.app.InstrumentationRegistry;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.api.UserRepository;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.models.entities.PoolMember;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.activities.ChoosePoolActivity;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.activities.MainActivity;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.activities.StartActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Random;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Main screen, drawer, mining pool screen, sharing, rate us, help, quit and logout. */
public class MainScreenJobsTest extends AppTest {

    /**
     * The store link for the app, built from the package of the R class.
     */
    private static final String STORE = "market://details?id=" + R.class.getPackage().getName();
    private static String user, pool;

    /** A user alone in a new pool, with the state that sign-up and login write. */
    private static UserRepository account(int coins) {
        // nanoTime keeps each call's names apart from earlier calls', for example user main123 in
        // pool pool-main123, so other tests' server data does not mix in.
        pool = "pool-" + (user = "main" + System.nanoTime());
        server("signup.php", "user", user, "pass", "secret1");
        server("joinpool.php", "user", user, "pass", "secret1", "pool", pool);
        UserRepository store = UserRepository.getInstance();
        store.saveLogin(true, user, "secret1");
        store.resetUserData(); // the achievements that sign-up writes
        store.put(pool, "user_pool");
        store.put(coins, "coins");
        return store;
    }

    /** Signs up n friends who enter the user's code; returns the last. */
    private static String invite(int n) {
        // The inviter's code is fetched once; each friend signs up and then submits it, so the
        // server sees n sign-ups with that code.
        String friend = null, code = server("getinvite.php", "user", user);
        for (int i = 0; i < n; i++) {
            server("signup.php", "user", friend = user + "-" + System.nanoTime(), "pass", "secret1");
            server("checkinvite.php", "user", friend, "pass", "secret1", "code", code);
        }
        return friend;
    }

    /** The main screen's details link, once the pool figures came. */
    private static Activity poolScreen() throws Exception {
        // The first wait lets the main screen's pool requests finish before the details link is
        // tapped; the second does the same for the pool screen's own figures.
        Activity main = start();
        waitFor(() -> fragment(main, "progress") == null);
        tap(main, R.id.tvDetailsMain);
        Activity pools = follow(main);
        waitFor(() -> fragment(pools, "progress_mining") == null);
        return pools;
    }

    private static void tap(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    private static void openDrawer(Activity main) {
        tap(main, R.id.ivRepresentActivity);
        DrawerLayout drawer = main.findViewById(R.id.dlMenu);
        View screen = main.getWindow().getDecorView();
        // Each round advances the main looper by 100 ms and draws the window into a 480x800
        // bitmap, for at most 20 rounds, two simulated seconds.
        for (int i = 0; i < 20 && !drawer.isDrawerOpen(Gravity.START); i++) { // frames slide it open
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            screen.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
        }
        assertTrue(drawer.isDrawerOpen(Gravity.START));
    }

    /** A finger's tap where the view is on screen, delivered to the window as touch events. */
    private static void touch(Activity activity, View view) {
        // Scrolls the view into sight and idles so its position is final, then sends DOWN and UP
        // 50 ms apart at its centre through the activity, so the window's own touch routing
        // decides what receives the tap, unlike a direct click.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static String texts(Activity activity, int... ids) {
        StringBuilder texts = new StringBuilder();
        for (int id : ids) texts.append(' ').append(((TextView) activity.findViewById(id)).getText());
        // Drops the leading space; called with no ids it would throw, since the builder is empty.
        return texts.substring(1);
    }

    /** Fixes the main screen's roll for the five-star dialog (shown below 41). */
    private static void roll(Activity main, int roll) throws Exception {
        Field random = MainActivity.class.getDeclaredField("random");
        random.setAccessible(true);
        // Every nextInt call returns roll whatever its bound, so 0 brings the five-star dialog and
        // 99 keeps it away.
        random.set(main, new Random() {
            @Override public int nextInt(int bound) { return roll; }
        });
    }

    /** The user comes back from another app (chooser, store). */
    private static void resume(Activity activity) {
        // Pause then resume, as on returning from another app, then idle so the work the resume
        // posted runs.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        idle();
    }

    @Test
    public void mainScreenShowsBalanceGreetingAndPoolFiguresWithTheMembersAchievementAtFive() throws Exception {
        UserRepository store = account(1234);
        store.put(3, "local_vids");
        for (int i = 0; i < 4; i++) { // the user joins as the pool's fifth member
            server("signup.php", "user", user + "-" + i, "pass", "secret1");
            server("joinpool.php", "user", user + "-" + i, "pass", "secret1", "pool", pool);
        }
        // With five members and 50 points, the main screen should show 1234 coins, 5 participants,
        // 50/50 pool progress, 3 from local_vids and 500 as the daily reward.
        server("addcompletiontopool.php", "user", user, "pass", "secret1", "pool", pool, "points", "50");
        // The counter is static and keeps its value across tests in the same process, so it is
        // zeroed for the greeting to appear.
        MainActivity.loginGreetingCount = 0;
        Activity main = start();
        assertTrue(shows(main.getWindow().getDecorView(), "You successfully logged in as " + user));
        waitFor(() -> fragment(main, "progress") == null);
        assertEquals("1234 5 50/50 3 500", texts(main, R.id.tvCoins, R.id.tvParticipantsMainInfo,
                R.id.tvPoolDailyProgressMainInfo, R.id.tvUserDailyProgressMain, R.id.tvDailyUserRewardMain));
        assertEquals(5, store.getAchievement(40).getProgress());
        // The 50 satoshi on top of 1234 arrive along with the dialog for the members achievement
        // reaching 5.
        assertEquals(1234 + 50, store.getCoins());
        assertTrue(shows(dialog(main, "ach_compl_no_way_this_will_work"), "HAVE 5 MEMBERS IN YOUR POOL"));
    }

    @Test
    public void mainScreenWithoutPoolFiguresTellsAnError() throws Exception {
        UserRepository store = account(0);
        // an HTTP error status on either request, then a pool with no figures
        for (String failing : new String[] {"getdailypoolrevenue.php", "getpoolinfo.php", null}) {
            // Toasts and failing requests are cleared each round so one case's error cannot
            // satisfy the next case's wait.
            ShadowToast.reset();
            backend.failing.clear();
            if (failing == null) store.put("nobody's pool", "user_pool"); else backend.failing.add(failing);
            Activity main = start();
            waitFor(() -> "An error occured".equals(toast()));
            assertNull(fragment(main, "progress"));
        }
    }

    @Test
    public void leavingTheMainScreenBeforeThePoolFiguresComeLetsTheirAnswersPass() throws Exception {
        account(0);
        synchronized (backend) { // the server answers once the main screen is gone
            destroy(start()); // as a tap on a game finishes it
        }
        // Sleeping after the lock is released lets the held answers arrive; idle then runs their
        // callbacks against the destroyed activity, and the test passes if nothing throws.
        Thread.sleep(300);
        idle();
    }

    @Test
    public void drawerOpensOnItsPagesOfAchievementsAndPayouts() throws Exception {
        account(5);
        Activity main = start();
        openDrawer(main);
        ViewPager pages = main.findViewById(R.id.vpDrawer);
        tap(main, R.id.clAchievementsDrawer);
        assertEquals(0, pages.getCurrentItem());
        RecyclerView cards = main.findViewById(R.id.rvAchievementsDrawer);
        // The reset account gives ten achievement cards, the first at 0/5 for its offers goal.
        assertEquals(10, cards.getAdapter().getItemCount());
        View card = cards.getChildAt(0);
        assertTrue(shows(card, "COMPLETE 5 OFFERS") && shows(card, "0/5") && shows(card, "50 SATOSHI"));
        assertTrue(card.findViewById(R.id.llAchievement).getBackground() != null);
        tap(main, R.id.clPayoutsDrawer);
        assertEquals(2, pages.getCurrentItem());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvDrawerNoPayoutsYet).getVisibility());
    }

    @Test
    public void notificationRowFlipsTheStoredFlagAndTheButtonShowsIt() {
        UserRepository store = account(5);
        // The flag is stored false before start so the toggle starts unchecked; each row tap flips
        // flag and toggle together, and a real touch on the toggle in the open drawer does the
        // same.
        store.setNotificationEnabled(false);
        Activity main = start();
        ToggleButton button = main.findViewById(R.id.tbNotifications);
        assertFalse(button.isChecked());
        tap(main, R.id.clNotificationDrawer);
        assertTrue(store.isNotificationEnabled() && button.isChecked());
        tap(main, R.id.clNotificationDrawer);
        assertFalse(store.isNotificationEnabled() || button.isChecked());
        openDrawer(main);
        touch(main, button);
        assertTrue(store.isNotificationEnabled() && button.isChecked());
    }

    @Test
    public void miningPoolScreenShowsReferralsTakesAnInviteCodeAndSwitchesPoolsOnceIn30Days() throws Exception {
        UserRepository store = account(0);
        // The one invited friend joins a pool named after itself and adds 10 points there; the
        // referral profit then reads 10, with 1 invited and the user alone in its pool.
        String friend = invite(1);
        server("joinpool.php", "user", friend, "pass", "secret1", "pool", friend);
        server("addcompletiontopool.php", "user", friend, "pass", "secret1", "pool", friend, "points", "10");
        Activity pools = poolScreen();
        assertEquals("10 1 1 0/10", texts(pools, R.id.tvReferalProfitMiningPoolAct,
                R.id.tvPeopleInvitedStatsMiningPool, R.id.tvMembersMiningPool, R.id.tvPoolDailyProgressMiningPool));
        assertTrue(fragment(pools, "ach_inv_fr") != null);
        tap(pools, R.id.btnJoinPoolMiningPoolAct);
        View dialog = dialog(pools, "invite_join");
        // The user enters the friend's code and gets 3000 satoshi for it, on top of the 2000 paid
        // when the first invite completed the achievement's first level.
        type(dialog, R.id.etInviteCode, server("getinvite.php", "user", friend));
        click(dialog, R.id.btnCodeDialogValidate);
        waitFor(() -> "Your code was successfully validated! You got 3000 satoshi".equals(toast()));
        assertEquals(2000 + 3000, store.getCoins());
        assertEquals("Switch pools", texts(pools, R.id.btnJoinPoolMiningPoolAct));
        // 29 days since the last change is refused with a toast and no new screen; 31 days opens
        // ChoosePoolActivity, so the limit lies between.
        store.put(System.currentTimeMillis() - 29L * 24 * 3600 * 1000, "change_pool_time");
        tap(pools, R.id.btnJoinPoolMiningPoolAct);
        assertEquals("You can change pool only once in a month!", toast());
        assertNull(shadowOf(pools).getNextStartedActivity());
        store.put(System.currentTimeMillis() - 31L * 24 * 3600 * 1000, "change_pool_time");
        tap(pools, R.id.btnJoinPoolMiningPoolAct);
        assertEquals(ChoosePoolActivity.class, follow(pools).getClass());
    }

    @Test
    public void inviteAchievementCompletesAt1And4And9Invites() throws Exception {
        UserRepository store = account(0);
        // Invites add up to 1, 1, 3, 4 and 9, and the achievement completes at 1, 4 and 9; the
        // balances 2000, 8000 and 20000 are the rewards 2000, 6000 and 12000 added up.
        int[] invites = {1, 0, 2, 1, 5}, coins = {2000, 2000, 2000, 8000, 20000};
        boolean[] completes = {true, false, false, true, true};
        for (int i = 0; i < invites.length; i++) {
            invite(invites[i]);
            Activity pools = poolScreen();
            assertEquals(completes[i], fragment(pools, "ach_inv_fr") != null);
            assertEquals(coins[i], store.getCoins());
        }
        backend.failing.add("getinvitedrevenue.php"); // HTTP error statuses
        backend.failing.add("getinvitedcount.php");
        poolScreen();
        assertEquals("An error occured", toast());
        // After both invite requests fail, the stored count and revenue read 9 and 0.
        assertEquals("9 0", store.readInt("invited_zaebalas") + " " + store.readString("ref_daily_revenue"));
    }

    @Test
    public void poolMemberKeepsItsActiveFlagThroughAParcel() {
        Parcel parcel = Parcel.obtain();
        new PoolMember(System.currentTimeMillis(), "friend", true).writeToParcel(parcel, 0);
        // Rewinds to the start, or createFromParcel would read past what was written.
        parcel.setDataPosition(0);
        assertTrue(PoolMember.CREATOR.createFromParcel(parcel).active);
    }

    @Test
    public void personalCodeGoesToTheShareChooserFromBothScreens() throws Exception {
        account(0);
        Activity main = start();
        tap(main, R.id.ivShareMain);
        click(dialog(main, "share_dialog"), R.id.btnShareDialogYes);
        Intent chooser = nextScreen(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the code the server holds for the user.
        assertEquals(server("getinvite.php", "user", user), send.getStringExtra(Intent.EXTRA_TEXT));
        resume(main);
        // Coming back from the chooser counts as shared and closes the dialog.
        assertEquals("Your code was successfully shared!", toast());
        assertNull(fragment(main, "share_dialog"));
        backend.failing.add("getinvite.php"); // an HTTP error status
        tap(main, R.id.ivShareMain);
        click(dialog(main, "share_dialog"), R.id.btnShareDialogYes);
        waitFor(() -> "An error occured".equals(toast()));

        // getinvite.php is still failing here, so the pool screen's share can only take the code
        // stored under personal_coin.
        UserRepository.getInstance().put("stored-code", "personal_coin");
        Activity pools = poolScreen();
        tap(pools, R.id.btnInviteFriendsPoolActivity);
        click(dialog(pools, "share_mining_pool"), R.id.btnShareDialogYes);
        send = nextScreen(pools).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("stored-code", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateIconShowsFrom20000SatoshiUntilRatedAndOpensTheStore() throws Exception {
        account(20000);
        Activity main = start();
        // The icon shows at exactly 20000, hides at 19999, and hides again at 20000 once
        // is_to_show is false.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ivRateUsMain).getVisibility());
        tap(main, R.id.ivRateUsMain);
        click(dialog(main, "rate_us_d"), R.id.btnRateUsDialogYes);
        assertEquals(STORE, nextScreen(main).getDataString());
        assertNull(fragment(main, "rate_us_d"));
        account(19999);
        assertEquals(View.INVISIBLE, start().findViewById(R.id.ivRateUsMain).getVisibility());
        account(20000).put(false, "is_to_show");
        assertEquals(View.INVISIBLE, start().findViewById(R.id.ivRateUsMain).getVisibility());
    }

    @Test
    public void rateNowPays30000OnceAfterItsCountdown() throws Exception {
        UserRepository store = account(20000);
        Activity main = start();
        roll(main, 0);
        // With the roll fixed at 0, the dialog either already showed at start or a resume brings
        // it up.
        if (fragment(main, "rate_us_picture") == null) resume(main); // else shown at start
        click(dialog(main, "rate_us_picture"), R.id.btnRateUsDialogPictureRatenow);
        assertEquals(STORE, nextScreen(main).getDataString());
        // Roll 99 keeps the dialog from coming back on the resumes below.
        roll(main, 99);
        resume(main);
        assertEquals(20000, store.getCoins());
        // The reward comes only after a countdown, so a resume is repeated every 250 ms for up to
        // 20 s until 20000 + 30000 = 50000 lands; one more resume must not pay again.
        for (int i = 0; i < 80 && store.getCoins() == 20000; i++) {
            Thread.sleep(250);
            resume(main);
        }
        assertEquals(50000, store.getCoins());
        assertTrue(shows(main.getWindow().getDecorView(), "You got 30000 satoshi!"));
        resume(main);
        assertEquals(50000, store.getCoins());
    }

    @Test
    public void helpClosesQuitAsksOnBackAndLogoutClearsEverything() throws Exception {
        UserRepository store = account(5);
        store.addHistory(System.currentTimeMillis(), "payout");
        Activity main = start();
        tap(main, R.id.ivHelp);
        click(dialog(main, "help_dialog"), R.id.ivCloseHelpDialog);
        assertNull(fragment(main, "help_dialog"));
        main.onBackPressed();
        idle();
        click(dialog(main, "quit_dialog"), R.id.btnQuitAppDialogNo);
        assertNull(fragment(main, "quit_dialog"));
        main.onBackPressed();
        idle();
        click(dialog(main, "quit_dialog"), R.id.btnQuitAppDialogYes);
        assertTrue(main.isFinishing());

        main = start();
        tap(main, R.id.ivRepresentActivity);
        tap(main, R.id.clLogoutDrawer);
        click(dialog(main, "logout_dialog"), R.id.btnLogoutDialogYes);
        assertEquals(StartActivity.class, follow(main).getClass());
        // Logout leaves no login flag, an empty email, and no achievements or history.
        assertFalse(store.isLoggedIn() || !store.getEmail().isEmpty());
        assertTrue(store.getAchievements().isEmpty() && store.getHistoryList().isEmpty());
    }
}
