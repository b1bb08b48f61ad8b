/*
 * Exercises the game screens reached from the main screen. game() makes and logs in a fresh user
 * in a shared pool, starts MainActivity, waits for its pool data, sets a starting balance and taps
 * one game's button, leaving the user repository in the static store field for the assertions.
 * Taps on animated buttons go through press(), which advances the main looper past the press
 * animation, and spins advance it further until their dialogs appear. Results are checked through
 * dialog texts, stored values, achievement progress and the AlarmManager entries that each
 * cooldown schedules. Reflection fixes the roulette's outcome, and awayAndBack() stops and
 * restarts a screen in between.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.api.UserRepository;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.receivers.ClaimTimerFinishReceiver;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.receivers.GameCoolDownReceiver;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.receivers.SlotsCoolDownReceiver;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.activities.ClaimTimerActivity;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.activities.MainActivity;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.activities.RouletteGameActivity;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.activities.SlotsGameActivity;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.activities.SupergameActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/** Claim, roulette, slots, the miner's game and their achievements, opened from the main screen. */
public class GameJobsTest extends AppTest {

    /**
     * Every game user joins this pool. Because all these tests share it, it gathers members across
     * tests, which is why game() waits for the pool figures before setting the balance.
     */
    private static final String BIG = "bigf2ygzu5862xf29fygxr9uyg5rteg";
    /**
     * The three-hour roulette and slots cooldown, 10,800,000 ms, that assertSetFrom checks
     * against.
     */
    private static final long HOURS_3 = 3 * 3600 * 1000L;
    /**
     * Set by each game() call and read afterwards, so a test can use it only after calling game().
     */
    private static UserRepository store;

    /** A signed-up user in the big pool (the state sign-up and login write) taps a game on main. */
    private static Activity game(int button, int coins) throws InterruptedException {
        // The nanoTime suffix keeps each user new on the server.
        String user = "gamer" + System.nanoTime();
        server("signup.php", "user", user, "pass", "secret1");
        server("joinpool.php", "user", user, "pass", "secret1", "pool", BIG);
        store = UserRepository.getInstance();
        store.saveLogin(true, user, "secret1");
        // Stored data from earlier tests is cleared after the login is saved, and the pool name is
        // written after the reset, so the reset cannot drop it.
        store.resetUserData();
        store.put(BIG, "user_pool");
        Activity main = start();
        // The pool figures came, and with them any members' achievement that this user's join
        // completed in the shared big pool; the game starts from its balance after that.
        waitFor(() -> fragment(main, "progress") == null);
        store.put(coins, "coins");
        click(main.getWindow().getDecorView(), button);
        // follow() returns the screen the tap started, and callers check it by class.
        return follow(main);
    }

    /** A tap on a ButtonAnimator control acts once its press animation has run. */
    private static void press(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // 300 ms of looper time lets the press animation finish and the click's action run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The message of a congratulations or an oops dialog. */
    private static String said(Activity activity, String tag) {
        View dialog = dialog(activity, tag);
        // Congratulations dialogs carry tvCongrats and oops dialogs carry tvOopsDialog, so the
        // view present decides which text is read.
        return text(dialog, dialog.findViewById(R.id.tvCongrats) != null ? R.id.tvCongrats : R.id.tvOopsDialog);
    }

    private static long alarm(Class<?> receiver) {
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        for (ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            // The first alarm aimed at this receiver's class is used. The method returns -1 when
            // there is none, and -1 fails any comparison with a stored time.
            if (receiver.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                return alarm.triggerAtTime;
            }
        }
        return -1;
    }

    private static void assertSetFrom(long before, long span, long at) {
        // The time must be at least span after the moment before the tap and at most span after
        // now. With span 1,800,000 and the tap at T, it lies between T + 1,800,000 and now +
        // 1,800,000.
        assertTrue(at >= before + span && at <= System.currentTimeMillis() + span);
    }

    private static void assertBackArrowOpensMain(Activity game, int arrow) {
        press(game, arrow);
        assertEquals(MainActivity.class, follow(game).getClass());
    }

    /** Leaves one base angle in the roulette's weighted table, so the spin's outcome is known. */
    @SuppressWarnings("unchecked")
    private static void wheelStopsNear(Activity roulette, float angle) throws Exception {
        Field table = RouletteGameActivity.class.getDeclaredField("wheelAngles");
        table.setAccessible(true);
        List<Float> angles = (List<Float>) table.get(roulette);
        // The private list is edited in place, so the activity's own spin draws the single angle
        // left. In these tests 15 pays 8 satoshi, 345 wins nothing and 165 costs a life.
        angles.clear();
        angles.add(angle);
    }

    private static void spin(Activity roulette) {
        press(roulette, R.id.btnRouletteSpin);
        // Seven seconds of looper time let the spin run out and its result dialog appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
    }

    @Test
    public void claimCountsDownRefusesEarlyThenPaysAndSetsTheNextClaim() throws Exception {
        Activity claim = game(R.id.btnClaimSatoshiMain, 0);
        assertEquals(ClaimTimerActivity.class, claim.getClass());
        // The pattern accepts 10:00 to 29:59, a countdown still far from over, so the claim tap
        // below comes too early.
        waitFor(() -> text(claim, R.id.tvClaimActivityTimer).matches("[12]\\d:[0-5]\\d"));
        press(claim, R.id.btnClaimActivityClaim);
        assertEquals("Not available now!", said(claim, "claim"));
        assertEquals(0, store.getCoins());

        // Moving the stored claim time one second into the past makes the claim due, and the
        // running countdown then shows Ready.
        store.put(System.currentTimeMillis() - 1000, "claim_time");
        waitFor(() -> "Ready".equals(text(claim, R.id.tvClaimActivityTimer)));
        // 1,800,000 ms is the 30-minute claim wait, so a full bar means the whole wait has passed.
        assertEquals(1800000, ((ProgressBar) claim.findViewById(R.id.pbClaimActivity)).getProgress());
        long before = System.currentTimeMillis();
        press(claim, R.id.btnClaimActivityClaim);
        assertEquals(1000, store.getCoins());
        assertEquals("Congratulations! You've been claimed 1000 satoshi", said(claim, "congr"));
        // The next claim is set 30 minutes after the tap, and the ClaimTimerFinishReceiver alarm
        // fires at exactly that stored time.
        assertSetFrom(before, 1800000, store.readLong("claim_time"));
        assertEquals(store.readLong("claim_time"), alarm(ClaimTimerFinishReceiver.class));
        // Achievement 34 counts claims, so one claim gives progress 1.
        assertEquals(1, store.getAchievement(34).getProgress());
        assertBackArrowOpensMain(claim, R.id.ivRepresentActivityBackAch);
        // The back arrow and the cancel button each lead to MainActivity.
        press(claim, R.id.btnClaimActivityCancel);
        assertEquals(MainActivity.class, follow(claim).getClass());
    }

    @Test
    public void aNewAchievementLevelShowsItsDialogPaysAndLeadsToTheAchievementsPage() throws Exception {
        Activity claim = game(R.id.btnClaimSatoshiMain, 0);
        // Four advances plus the claim below make five, the level's target, so the claim completes
        // it: the 1000 claimed plus the 100 reward gives 1100.
        for (int i = 0; i < 4; i++) store.advanceMiningAchievement(34);
        store.put(System.currentTimeMillis() - 1000, "claim_time");
        press(claim, R.id.btnClaimActivityClaim);
        View done = dialog(claim, "ach_compl");
        assertEquals("CLAIM SATOSHI 5 TIMES", text(done, R.id.tvAchievementNameD));
        assertEquals("5/5", text(done, R.id.tvAchievementStatusD));
        assertEquals("100 SATOSHI", text(done, R.id.tvAchievementRewardD));
        assertEquals(1100, store.getCoins());

        // Viewing achievements returns to MainActivity with the drawer open on its first page.
        click(done, R.id.btnAchievementComplDialogViewAchs);
        Activity main = follow(claim);
        assertEquals(MainActivity.class, main.getClass());
        assertEquals(0, ((ViewPager) main.findViewById(R.id.vpDrawer)).getCurrentItem());
        assertTrue(((DrawerLayout) main.findViewById(R.id.dlMenu)).isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void rouletteSpinPaysItsSectorAndTheLastTicketStartsTheCooldownWithABonusLife() throws Exception {
        Activity roulette = game(R.id.ivRouletteMain, 50);
        assertEquals(RouletteGameActivity.class, roulette.getClass());
        wheelStopsNear(roulette, 15f);
        // The 15-degree stop pays 8, so 50 becomes 58, and the spin uses a ticket, leaving 2.
        spin(roulette);
        assertEquals(2, store.readInt("tickets_lifes"));
        assertEquals(58, store.getCoins());
        assertEquals("Congratulations! You got 8 satoshi!", said(roulette, "won_coins"));
        assertEquals(1, store.getAchievement(33).getProgress());

        // With one ticket left, a losing spin uses the last one. That sets tickets_time three
        // hours ahead, schedules GameCoolDownReceiver at that time and shows the timer.
        store.put(1, "tickets_lifes");
        wheelStopsNear(roulette, 345f);
        long before = System.currentTimeMillis();
        spin(roulette);
        assertEquals("Oops! Nothing won!", said(roulette, "nothing_won"));
        assertEquals(0, store.readInt("tickets_lifes"));
        assertEquals(store.readLong("tickets_time"), alarm(GameCoolDownReceiver.class));
        assertSetFrom(before, HOURS_3, store.readLong("tickets_time"));
        assertEquals(View.VISIBLE, roulette.findViewById(R.id.tvRouletteActivityTimer).getVisibility());

        // Accepting the bonus gives one extra ticket during the cooldown, and the next spin uses
        // it up.
        click(dialog(roulette, "bonus"), R.id.btnBonusSpinDialogYes);
        assertEquals(1, store.readInt("tickets_lifes"));
        spin(roulette);
        assertEquals(0, store.readInt("tickets_lifes"));

        // Moving the cooldown end into the past lets the screen's countdown, ticking on the
        // looper, refill the tickets to 3 and hide the timer within two seconds.
        store.put(System.currentTimeMillis() - 1000, "tickets_time");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(3, store.readInt("tickets_lifes"));
        assertEquals(View.GONE, roulette.findViewById(R.id.tvRouletteActivityTimer).getVisibility());
        assertBackArrowOpensMain(roulette, R.id.ivRoulette_Back);
    }

    /** The user leaves the app and comes back, as Android stops and restarts the screen. */
    private static void awayAndBack(Activity game, Runnable meanwhile) {
        // The pause, save-state and stop calls come in the order Android uses. After
        // onSaveInstanceState a plain fragment commit is refused, so a result reached during
        // meanwhile can only show after the resume.
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(game);
        host.callActivityOnSaveInstanceState(game, new Bundle());
        host.callActivityOnStop(game);
        meanwhile.run();
        host.callActivityOnRestart(game);
        host.callActivityOnStart(game);
        host.callActivityOnResume(game);
        // idle() runs the work the resume posted before the caller looks for dialogs.
        idle();
    }

    @Test
    public void spinsEndingInTheBackgroundShowTheirResultsOnReturn() throws Exception {
        Activity roulette = game(R.id.ivRouletteMain, 0);
        wheelStopsNear(roulette, 15f);
        // A direct performClick starts the spin without idling, so the whole spin runs while the
        // screen is stopped.
        roulette.findViewById(R.id.btnRouletteSpin).performClick();
        awayAndBack(roulette, () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7)));
        assertEquals("Congratulations! You got 8 satoshi!", said(roulette, "won_coins"));

        store.put(1, "slots_lifes");
        Activity slots = open(new Intent(roulette, SlotsGameActivity.class));
        slots.findViewById(R.id.btnSpinLeft).performClick();
        awayAndBack(slots, () -> {
            try {
                // The bonus-spin dialog, offered after the last life's spin, marks the end of the
                // spin while the screen is stopped. The Runnable wraps the checked
                // InterruptedException that waitFor can throw.
                waitFor(() -> fragment(slots, "bonus_spin") != null);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        // Slots results are random, so either outcome dialog passes.
        assertTrue(fragment(slots, "congr_dialog") != null || fragment(slots, "nothing_won") != null);
    }

    @Test
    public void countdownsStopWithTheirScreens() throws Exception {
        Activity claim = game(R.id.btnClaimSatoshiMain, 0);
        waitFor(() -> text(claim, R.id.tvClaimActivityTimer).matches("[12]\\d:[0-5]\\d"));
        destroy(claim);
        Thread.sleep(50);
        idle();
        // Once the screen is destroyed, moving the claim time into the past and waiting real time
        // must not turn the timer to Ready, which shows that the destroyed screen's countdown has
        // stopped.
        store.put(System.currentTimeMillis() - 1000, "claim_time");
        Thread.sleep(300);
        idle();
        assertNotEquals("Ready", text(claim, R.id.tvClaimActivityTimer));

        // With no lives and both cooldowns three hours away, each screen starts its countdown when
        // opened, and both screens are destroyed before the cooldowns are moved into the past.
        store.put(0, "tickets_lifes");
        store.put(0, "slots_lifes");
        store.put(System.currentTimeMillis() + HOURS_3, "tickets_time");
        store.put(System.currentTimeMillis() + HOURS_3, "slots_times");
        destroy(open(new Intent(claim, RouletteGameActivity.class)));
        destroy(open(new Intent(claim, SlotsGameActivity.class)));
        store.put(System.currentTimeMillis() - 1000, "tickets_time");
        store.put(System.currentTimeMillis() - 1000, "slots_times");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Lives still at 0 show that neither destroyed screen's countdown refilled them.
        assertEquals("0 0", store.readInt("tickets_lifes") + " " + store.readInt("slots_lifes"));
    }

    @Test
    public void rouletteLifeLostOnTheLastTicketStillRefillsWhenReopenedAfterTheCooldown() throws Exception {
        Activity roulette = game(R.id.ivRouletteMain, 0);
        // The 165-degree stop costs the last ticket, and declining the bonus leaves 0 tickets with
        // the cooldown running.
        store.put(1, "tickets_lifes");
        wheelStopsNear(roulette, 165f);
        spin(roulette);
        assertEquals("You lost 1 life!", said(roulette, "lost_life"));
        click(dialog(roulette, "bonus"), R.id.btnBonusSpinDialogNo);

        store.put(System.currentTimeMillis() - 1000, "tickets_time");
        // The cooldown is already over, so opening a new roulette screen refills the tickets to 3
        // on its own.
        open(new Intent(roulette, RouletteGameActivity.class));
        assertEquals(3, store.readInt("tickets_lifes"));
    }

    @Test
    public void slotsSpinPaysWhatItSaysAndTheLastTicketStartsTheCooldownThenRefills() throws Exception {
        // The start is 100 satoshi, so any win equals the balance minus 100.
        Activity slots = game(R.id.ivSlotsMain, 100);
        assertEquals(SlotsGameActivity.class, slots.getClass());
        press(slots, R.id.btnSpinLeft);
        assertEquals(2, store.readInt("slots_lifes"));
        // Slots outcomes are random, so both dialogs are accepted, and each branch checks the
        // balance against what its dialog says.
        waitFor(() -> fragment(slots, "congr_dialog") != null || fragment(slots, "nothing_won") != null);
        assertEquals(1, store.getAchievement(37).getProgress());
        if (fragment(slots, "congr_dialog") != null) {
            assertEquals("Congratulations! You won " + (store.getCoins() - 100) + " satoshi!", said(slots, "congr_dialog"));
        } else {
            assertEquals(100, store.getCoins());
        }

        // Spending the last life sets slots_times three hours ahead and schedules
        // SlotsCoolDownReceiver for that time. Once the bonus-spin offer appears, another spin is
        // refused with the cooling dialog.
        store.put(1, "slots_lifes");
        long before = System.currentTimeMillis();
        press(slots, R.id.btnSpinLeft);
        assertSetFrom(before, HOURS_3, store.readLong("slots_times"));
        assertEquals(store.readLong("slots_times"), alarm(SlotsCoolDownReceiver.class));
        assertEquals(View.VISIBLE, slots.findViewById(R.id.tvSlotsActivityTimer).getVisibility());
        waitFor(() -> fragment(slots, "bonus_spin") != null);
        press(slots, R.id.btnSpinLeft);
        assertEquals("Slots are cooling down!", said(slots, "cooling_dialog"));

        // With the cooldown end in the past, the looper-driven countdown refills the lives to 3
        // and hides the timer.
        store.put(System.currentTimeMillis() - 1000, "slots_times");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(3, store.readInt("slots_lifes"));
        assertEquals(View.GONE, slots.findViewById(R.id.tvSlotsActivityTimer).getVisibility());
        assertBackArrowOpensMain(slots, R.id.back);
    }

    @Test
    public void minersGameTakesTheBetPaysItsMultipleAndDealsANewChance() throws Exception {
        Activity game = game(R.id.ivSupergameMain, 100);
        assertEquals(SupergameActivity.class, game.getClass());
        // The reward label is the multiplier after an X, so stripping the X gives the number a
        // 1-satoshi bet pays.
        int multiplier = Integer.parseInt(text(game, R.id.tvSupergameBetReward).replace("X", ""));
        press(game, R.id.btnSupergameActivityPlay);
        // The 1-satoshi bet is taken and the multiplier paid: 100 - 1 + multiplier.
        assertEquals(99 + multiplier, store.getCoins());
        assertEquals("Congratulations! You got " + multiplier + " satoshi!", said(game, "you_won"));
        assertEquals(1, store.getAchievement(35).getProgress());
        // After the play, the win chance shown is the newly stored bet_chance.
        assertEquals(store.readInt("bet_chance") + "%", text(game, R.id.tvSupergameWinChance));

        press(game, R.id.btnSupergameActivityMoreCoins);
        // The more-coins button adds 200, which gives 299 + multiplier.
        assertEquals(299 + multiplier, store.getCoins());
        assertBackArrowOpensMain(game, R.id.ivSupergameActivityBack);
    }

    @Test
    public void minersGameBetStaysBetweenOneAndATenthOfTheBalance() throws Exception {
        Activity game = game(R.id.ivSupergameMain, 20);
        // The bet starts at 1, so a decrease is refused.
        press(game, R.id.ivSupergameActivityDecrease);
        assertEquals("Can't be smaller than 1 satoshi!", said(game, "small_bet"));
        // With 20 satoshi the cap is a tenth, 2. The first increase reaches it, and the second is
        // refused with the bet left at 2.
        press(game, R.id.ivSupergameActivityIncrease);
        assertEquals("2", text(game, R.id.tvSupergameBetAmount));
        press(game, R.id.ivSupergameActivityIncrease);
        assertEquals("2", text(game, R.id.tvSupergameBetAmount));
        assertEquals(" You can't bet more than 10% of your balance!", said(game, "big_bet"));

        // A balance of 19 puts the cap at 1.9, so once the first dialog is closed, playing the
        // existing bet of 2 is refused.
        store.put(19, "coins");
        click(dialog(game, "big_bet"), R.id.btnOppsDialogCool);
        press(game, R.id.btnSupergameActivityPlay);
        assertEquals(" You can't bet more than 10% of your balance!", said(game, "big_bet"));
        // With 1 satoshi the bet of 2 is over both the balance and the cap, and the not-enough
        // message is the one shown, so that check comes first; nothing is taken.
        store.put(1, "coins");
        press(game, R.id.btnSupergameActivityPlay);
        assertEquals("Not enough satoshi to bet!", said(game, "no_coins"));
        assertEquals(1, store.getCoins());
    }
}
