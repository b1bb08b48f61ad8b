/*
 * Drives the app's background work under Robolectric: real accounts are made on the test backend
 * through server(), a login is written into the UserRepository singleton, and alarms held by the
 * shadow AlarmManager are fired the way the system would fire them. Receivers then post
 * notifications, which the tests wait for, tap into activities through follow(), and check through
 * dialog texts and the values left in the "user_preferences_key" preferences. Two Application
 * subclasses set up state before MyApplication.onCreate runs: a stored logged-in user, and a
 * default time zone in which the start falls at noon. The last test drives the connectivity
 * broadcast and the no-internet dialog of a started screen.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import backend.BackendServer;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.api.ApiService;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.api.UserRepository;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.receivers.ClaimTimerFinishReceiver;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.receivers.GameCoolDownReceiver;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.receivers.ReceiverPoolRevenue;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.receivers.ReceiverReferal;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.receivers.SlotsCoolDownReceiver;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.activities.BaseActivity;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.activities.ClaimTimerActivity;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.activities.RouletteGameActivity;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.activities.SlotsGameActivity;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.utils.MyApplication;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.stream.Stream;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowNotificationManager;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Notifications, the daily alarms, a logged-in user's server tasks and the no-internet dialog. */
public class BackgroundJobsTest extends AppTest {

    private static final String PASS = "secret1";
    /**
     * Milliseconds in a day, 86,400,000. fire() uses it to pick a daily repeating alarm, and the
     * alarm-hour test skips every alarm with any other interval.
     */
    private static final long DAY = 1000 * 60 * 60 * 24;
    /**
     * Kept in a static field because SharedPreferences holds only a weak reference to a registered
     * listener. A listener referenced nowhere else could be collected before it records anything.
     */
    private static SharedPreferences.OnSharedPreferenceChangeListener watcher;

    @Before
    public void deviceId() {
        // A device has an ANDROID_ID (start() gives it one); taps open MainActivity without start().
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric");
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static UserRepository repo() {
        return UserRepository.getInstance();
    }

    /** A server account alone in its own pool, which has these points today. */
    private static String account(int points) {
        // The nanoTime suffix gives each call a fresh user and pool name, so accounts from other
        // tests, or the second account that invite() makes, do not share a pool.
        String user = "bg-" + System.nanoTime();
        server("signup.php", "user", user, "pass", PASS);
        server("joinpool.php", "user", user, "pass", PASS, "pool", "pool-" + user);
        // Points go only to the pool named after this user, so the pool's daily total is exactly
        // this argument: account(12) gives a pool with 12 points.
        server("addcompletiontopool.php", "user", user, "pass", PASS, "pool", "pool-" + user, "points", "" + points);
        return user;
    }

    private static String logIn(String user) {
        // Only local state is written and no server login happens; these stored credentials and
        // this pool name are what the receivers and server tasks read. Returning the name lets
        // calls chain, as in invite(logIn(account(0)), 20).
        repo().saveLogin(true, user, PASS);
        repo().put("pool-" + user, "user_pool");
        return user;
    }

    /** Another account invited by this user, whose pool reached its goal with these points. */
    private static void invite(String user, int points) {
        // Java evaluates arguments left to right, so the invited account is created first. Then
        // the inviting user's code is fetched from getinvite.php, and checkinvite.php redeems it
        // for the new account.
        server("checkinvite.php", "user", account(points), "pass", PASS, "code", server("getinvite.php", "user", user));
    }

    /** Fires the alarm that AlarmManager holds for this receiver, as the system would. */
    private static void fire(Class<?> receiver, long interval) {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Alarms are matched by the receiver class their PendingIntent targets and by their
            // repeat interval, since one receiver can hold several alarms; passing 0 selects one
            // that does not repeat.
            if (receiver.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())
                    && alarm.getIntervalMs() == interval) {
                // The alarm must be a broadcast PendingIntent, because only then does firing it
                // reach the receiver the way the system's delivery would.
                assertTrue(shadowOf(alarm.operation).isBroadcastIntent());
                alarms.fireAlarm(alarm);
                return;
            }
        }
        // With no matching alarm the test fails at once, rather than waiting for a notification
        // that would never come.
        fail("no alarm for " + receiver.getSimpleName());
    }

    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private static Notification posted(int id) throws Exception {
        // A receiver may post only after a server answer arrives off the main thread, so this
        // polls until the id appears instead of reading once.
        waitFor(() -> notifications().getNotification(id) != null);
        return notifications().getNotification(id);
    }

    private static String text(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    /** Taps a notification: its content intent starts MainActivity, followed where it leads. */
    private static Activity tap(Notification notification) {
        // The PendingIntent is not sent. Its saved Intent is opened as an activity, and follow()
        // then moves on to whatever screen that activity starts.
        return follow(open(shadowOf(notification.contentIntent).getSavedIntent()));
    }

    private static String text(Activity activity, String tag, int id) {
        return ((TextView) dialog(activity, tag).findViewById(id)).getText().toString();
    }

    /**
     * The values the app stores under this key from now on: MainActivity's own pool request stores
     * the day's reward again once the server answers, so a reset shows as the first value.
     */
    private static List<String> watch(String key) {
        List<String> values = new ArrayList<>();
        watcher = (prefs, changed) -> {
            // The value is read when the change is reported, so each entry is what that write
            // stored; a removed key records null.
            if (key.equals(changed)) values.add(prefs.getString(key, null));
        };
        // This is the same preferences file that LoggedInApp writes. Only writes after this
        // registration are recorded, so earlier stores of the key never appear in the list.
        app().getSharedPreferences("user_preferences_key", Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(watcher);
        return values;
    }

    @Test
    public void coolDownNotificationsPostOnlyWhenOnAndTheirTapsOpenTheirScreens() throws Exception {
        Class<?>[] receivers = {ClaimTimerFinishReceiver.class, GameCoolDownReceiver.class, SlotsCoolDownReceiver.class};
        // With notifications off, each receiver gets a direct broadcast. idle() lets all three run
        // before the count, so a count of zero means they declined to post rather than had not run
        // yet.
        repo().setNotificationEnabled(false);
        for (Class<?> receiver : receivers) app().sendBroadcast(new Intent(app(), receiver));
        idle();
        assertEquals(0, notifications().size());
        repo().setNotificationEnabled(true);
        for (Class<?> receiver : receivers) app().sendBroadcast(new Intent(app(), receiver));
        // Ids 111, 222 and 555 belong to the claim, roulette and slots notifications, as the
        // screen each tap opens shows.
        Notification claim = posted(111);
        assertEquals("Claim free satoshi now! Time is money! Tap to claim!", text(claim));
        assertEquals(ClaimTimerActivity.class, tap(claim).getClass());
        assertEquals(RouletteGameActivity.class, tap(posted(222)).getClass());
        assertEquals(SlotsGameActivity.class, tap(posted(555)).getClass());
    }

    @Test
    public void dailyPoolRevenueAlarmCreditsAndStoresTheRewardAndItsTapShowsAndResetsIt() throws Exception {
        // A pool holding 12 points yields a reward of 120 satoshi here. The reward is both
        // credited to the balance and stored as text.
        logIn(account(12));
        fire(ReceiverPoolRevenue.class, DAY);
        Notification revenue = posted(999);
        assertEquals(120, repo().getCoins());
        assertEquals("120", repo().readString("user_daily_reward"));
        // Watching starts only after the alarm has stored "120", so the first value recorded
        // belongs to the tap.
        List<String> stored = watch("user_daily_reward");
        assertEquals("You made 120 satoshi! Nice job", text(tap(revenue), "pool_rev", R.id.tvCongrats));
        assertEquals("", stored.get(0));
    }

    @Test
    public void missedPoolGoalRevenueTapTellsNobodyGotAReward() throws Exception {
        logIn(account(5));
        // The notification is still posted while the revenue endpoint fails, but the stored reward
        // stays empty.
        backend.failing.add("getdailypoolrevenue.php"); // an HTTP error status
        fire(ReceiverPoolRevenue.class, DAY);
        posted(999);
        assertEquals("", repo().readString("user_daily_reward"));
        ((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // The first notification was cancelled just above, so the posted(999) below waits for the
        // one this second alarm posts. With the endpoint answering again, a 5-point pool gets a
        // reward of 0.
        backend.failing.clear();
        fire(ReceiverPoolRevenue.class, DAY);
        Notification revenue = posted(999);
        assertEquals("0", repo().readString("user_daily_reward"));
        List<String> stored = watch("user_daily_reward");
        // A stored "0" makes the tap show the oops dialog rather than the congratulations one, and
        // the tap still resets the stored value to empty.
        assertEquals("Your pool didn't reach daily goal! Nobody got reward", text(tap(revenue), "opps_loshki", R.id.tvOopsDialog));
        assertEquals("", stored.get(0));
    }

    @Test
    public void referralAlarmsCreditReferralRevenueOrShowTheStoredOneWhenTheServerFails() throws Exception {
        // The logged-in user's own pool has no points, so the 20 satoshi come only from the
        // invited account's 20-point pool.
        invite(logIn(account(0)), 20);
        fire(ReceiverReferal.class, DAY);
        posted(888);
        assertEquals(20, repo().getCoins());
        assertEquals("20", repo().readString("ref_daily_revenue"));

        // The server answers an HTTP error status: the stored revenue is notified, nothing credited.
        ((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // The earlier notification was cancelled first, so the next posted(888) waits for a new
        // one. The balance staying at 20 shows that the error answer credited nothing.
        backend.failing.add("getinvitedrevenue.php");
        fire(ReceiverReferal.class, DAY);
        assertEquals("Your referred users have made you 20 satoshi! Tap and claim!", text(posted(888)));
        assertEquals(20, repo().getCoins());

        // The server can't be reached: the hourly alarm notifies the stored revenue, credits nothing.
        ((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // Starting a server and stopping it at once leaves a URL with no listener, so requests
        // fail to connect instead of getting an error status.
        BackendServer gone = new BackendServer(0);
        gone.stop();
        // Reflection replaces the repository's private api field with a Retrofit client for that
        // dead URL; the singleton keeps this client for the rest of this test.
        Field api = UserRepository.class.getDeclaredField("api");
        api.setAccessible(true);
        api.set(repo(), new Retrofit.Builder().baseUrl(gone.url()).addConverterFactory(GsonConverterFactory.create())
                .build().create(ApiService.class));
        // Interval 0 picks the non-repeating referral alarm rather than the daily one fired above.
        fire(ReceiverReferal.class, 0);
        Notification referral = posted(888);
        assertEquals("Your referred users have made you 20 satoshi! Tap and claim!", text(referral));
        assertEquals(20, repo().getCoins());
        // The tap shows the stored 20 in the congr_ref dialog and then clears the stored referral
        // revenue to empty.
        assertEquals("Your referrals earned you 20 satoshi!", text(tap(referral), "congr_ref", R.id.tvCongrats));
        assertEquals("", repo().readString("ref_daily_revenue"));
    }

    /** The host starting the app on a device that already stores a logged-in user. */
    public static class LoggedInApp extends MyApplication {
        /**
         * Set in onCreate, which runs before the test body, so the test can read the name of the
         * account made here.
         */
        static String user;

        @Override
        public void onCreate() {
            user = account(0);
            // commit() writes synchronously, so the login, the pool and 12 unsent pool points are
            // stored before super.onCreate() runs.
            getSharedPreferences("user_preferences_key", MODE_PRIVATE).edit().putBoolean("is_loged_in", true)
                    .putString("email", user).putString("password", PASS).putString("user_pool", "pool-" + user)
                    .putInt("points_for_pool", 12).commit();
            super.onCreate();
        }
    }

    private static void later(int seconds) {
        // Advances the main looper's clock by that many seconds and runs every task posted to it
        // that falls due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    @Config(application = LoggedInApp.class)
    public void loggedInUsersServerTasksStoreWhatTheServerAnswers() throws Exception {
        String user = LoggedInApp.user, pool = "pool-" + user;
        invite(user, 20);
        // The clock steps add up. After 60 seconds the user data has been saved on the server with
        // the pool as its title; waitFor is needed because the answers arrive off the main thread.
        later(60);
        waitFor(() -> server("getdata.php", "user", user, "pass", PASS).contains("\"title\":\"" + pool + "\""));
        // By 150 seconds the 12 stored points have been sent to the pool and the local count reset
        // to 0, which getpoolinfo.php then reflects.
        later(90);
        waitFor(() -> repo().readInt("points_for_pool") == 0);
        assertEquals("1,10,12", server("getpoolinfo.php", "user", user, "pass", PASS, "pool", pool));
        // By 180 seconds the pool's daily figures and participant count are stored, and a log
        // under ServerBalance with the message "true" is written.
        later(30);
        waitFor(() -> "12/10".equals(repo().readString("pool_daily")) && !ShadowLog.getLogsForTag("ServerBalance").isEmpty());
        assertEquals(1, repo().readInt("participants_amount"));
        assertEquals("true", ShadowLog.getLogsForTag("ServerBalance").get(0).msg);
        // By 300 seconds the 12-point pool's daily reward of 120 and the invited account's
        // referral revenue of 20 are stored.
        later(120);
        waitFor(() -> "120".equals(repo().readString("user_daily_reward")) && "20".equals(repo().readString("ref_daily_revenue")));
    }

    @Test
    @Config(application = LoggedInApp.class)
    public void serverTasksKeepTheStoredDataWhenTheServerAnswersAnErrorStatus() throws Exception {
        // Each endpoint the server tasks call answers with an error status, so each task still
        // runs and logs under its tag but must leave the stored values alone.
        backend.failing.addAll(Arrays.asList("savedata.php", "getpoolinfo.php", "addcompletiontopool.php",
                "getdailypoolrevenue.php", "getinvitedrevenue.php", "savebalance.php"));
        later(300);
        waitFor(() -> Stream.of("Server synch", "ServerPoolInfo", "ServerDailyRew", "ServerDailyRef", "ServerBalance")
                .allMatch(tag -> !ShadowLog.getLogsForTag(tag).isEmpty()));
        Thread.sleep(300); // the pool points' answer
        idle();
        // After all the failures, the 12 unsent points are still stored and the daily reward is
        // still empty.
        assertEquals(12, repo().readInt("points_for_pool"));
        assertEquals("", repo().readString("user_daily_reward"));
    }

    /** The host starting the app at noon local time. */
    public static class NoonApp extends MyApplication {
        /**
         * Static initializers run in textual order, so this captures the default zone before the
         * static block below replaces it. The test restores the zone from here.
         */
        static final TimeZone ZONE = TimeZone.getDefault();

        static {
            // The GMT offset is 12 minus the current UTC hour, which puts local time in the noon
            // hour. At 03:40 UTC the zone is GMT+9 and local time is 12:40; at 20:10 UTC it is
            // GMT-8. Offsets range from +12 to -11.
            TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 12 - ZonedDateTime.now(ZoneOffset.UTC).getHour())));
        }
    }

    @Test
    @Config(application = NoonApp.class)
    public void dailyAlarmsComeAtTheNextEightAndTenOClock() {
        try {
            List<Integer> hours = new ArrayList<>();
            Calendar time = Calendar.getInstance();
            for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
                // Only daily repeating alarms are checked here.
                if (alarm.getIntervalMs() != DAY) continue;
                // From noon, the next 8 and 10 o'clock both fall on the following day, so each
                // must lie less than one day ahead.
                assertTrue(alarm.triggerAtTime > System.currentTimeMillis() && alarm.triggerAtTime < System.currentTimeMillis() + DAY);
                time.setTimeInMillis(alarm.triggerAtTime);
                hours.add(time.get(Calendar.HOUR_OF_DAY));
            }
            Collections.sort(hours);
            assertEquals(Arrays.asList(8, 10), hours);
        } finally {
            // The default zone is shared by the whole JVM, so it is restored even when an
            // assertion fails, which keeps later tests on the original zone.
            TimeZone.setDefault(NoonApp.ZONE);
        }
    }

    @Test
    public void lostConnectionShowsNoInternetDialogAndRetryClosesItOnceConnected() {
        Activity screen = start();
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network becomes a disconnected Wi-Fi one and the connectivity broadcast is
        // sent, as the system would do on losing the connection.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        View notice = dialog(screen, "INTERNET");
        // Retry while still disconnected leaves the dialog in place, so the same view is clicked
        // again once the network is back.
        click(notice, R.id.btnNoInternetDialogRetry);
        assertNotNull(fragment(screen, "INTERNET"));
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        click(notice, R.id.btnNoInternetDialogRetry);
        assertNull(fragment(screen, "INTERNET"));
        // The receiver is read before the screen is destroyed, so its unregistration can be
        // checked afterwards.
        BroadcastReceiver receiver = ((BaseActivity) screen).connectivityReceiver;
        destroy(screen);
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).contains(receiver));
    }
}
