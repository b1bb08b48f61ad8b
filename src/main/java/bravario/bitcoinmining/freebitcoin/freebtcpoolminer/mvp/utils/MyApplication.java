/*
 * Sets up process-wide state when the app starts: Room databases and shared preferences handed to
 * UserRepository, an AdsManager, AppMetrica analytics, and three AlarmManager alarms that
 * broadcast to the referral and pool-revenue receivers. For a logged-in user it then starts six
 * self-reposting Handler loops. Each loop calls a UserRepository request every few minutes, and
 * some write the reply back into preferences. The alarm times must be computed before their alarms
 * are scheduled, and UserRepository must be initialised before the loops and the claim alarm use
 * it.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.arch.persistence.room.Room;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ads.AdsManager;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.api.NetworkClock;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.api.UserRepository;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.models.repositories.data.database.AchievementsDatabase;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.models.repositories.data.database.HistoryDatabase;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.receivers.ReceiverPoolRevenue;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.receivers.ReceiverReferal;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.activities.ClaimTimerActivity;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class MyApplication extends MultiDexApplication {

    /**
     * One Handler per polling loop. Each is built with no Looper argument while the application
     * object is constructed on the main thread, so every loop's Runnable runs there; separate
     * handlers keep each loop's posts apart.
     */
    private final Handler synchHandler = new Handler();
    private final Handler poolInfoHandler = new Handler();
    private final Handler poolPointsHandler = new Handler();
    private final Handler refRevenueHandler = new Handler();
    private final Handler dailyRewardHandler = new Handler();
    private final Handler balanceHandler = new Handler();
    private UserRepository preferences;
    /**
     * Holds the last comma-split reply from the pool info request; only poolInfoTask reads and
     * writes it.
     */
    private String [] poolInfo;
    /**
     * Both start at construction time, and onCreate overwrites their time of day before any alarm
     * reads them.
     */
    private Calendar revenueTime = Calendar.getInstance();
    private Calendar referralTime = Calendar.getInstance();

    YandexMetricaConfig metricaConfig = YandexMetricaConfig
            .newConfigBuilder("YOUR_APPMETRICA_API_KEY")
            .build();

    public NetworkClock timeProvider = new NetworkClock();
    public AdsManager adsManager = null;


    @Override
    public void onCreate() {
        CalligraphyConfig.initDefault(CalligraphyConfig.get());
        super.onCreate();

        // Runs on every start before anything else, so the one-hour referral alarm is pushed back
        // to one hour after each launch.
        scheduleReferralAlarm();

        // These set the next 08:00:00 and 10:00:00 local time, today or, once past, tomorrow. They
        // must run before the two schedule calls below.
        revenueTime.set(Calendar.HOUR_OF_DAY,8); revenueTime.set(Calendar.MINUTE,0); revenueTime.set(Calendar.SECOND,0);
        referralTime.set(Calendar.HOUR_OF_DAY,10); referralTime.set(Calendar.MINUTE,0); referralTime.set(Calendar.SECOND,0);
        if (revenueTime.before(Calendar.getInstance())) revenueTime.add(Calendar.DATE, 1);
        if (referralTime.before(Calendar.getInstance())) referralTime.add(Calendar.DATE, 1);

        // Request codes 888 and 999 give the two daily alarms separate PendingIntents.
        scheduleReferralDailyAlarm();
        schedulePoolRevenueAlarm();

        // allowMainThreadQueries lets these databases be queried on the main thread, where Room
        // would otherwise throw; the names given are the database file names.
        AchievementsDatabase achievementsDatabase = Room.databaseBuilder(getApplicationContext(),AchievementsDatabase.class,"user_achievements").allowMainThreadQueries().build();
        HistoryDatabase historyDatabase = Room.databaseBuilder(getApplicationContext(),HistoryDatabase.class,"payments_history").allowMainThreadQueries().build();
        // UserRepository is initialised here, before getInstance and before any polling loop or
        // the claim alarm uses it.
        UserRepository.init( getSharedPreferences("user_preferences_key", Context.MODE_PRIVATE), achievementsDatabase, historyDatabase);
        preferences = UserRepository.getInstance();

        adsManager = new AdsManager(getApplicationContext());

        if (!preferences.readBoolean("is_loged_in")){
            metricaConfig.isFirstActivationAsUpdate();
        }

        // This is the only place the six loops are started, and only if the user is logged in when
        // the process starts.
        if (preferences.isLoggedIn()){
            startSynchTask();
            startPoolInfoTask();
            startPoolPointsTask();
            startDailyRewardTask();
            startRefRevenueTask();
            startBalanceTask();

        }

        /*-----------YandexMetricaConfig--------------*/
        YandexMetrica.activate(getApplicationContext(), metricaConfig);
        YandexMetrica.enableActivityAutoTracking(this);

        // claim_time becomes 30 minutes from now (120000 × 15 = 1,800,000 ms) on every start,
        // overwriting any earlier value. It is written before scheduleClaimAlarm receives the
        // repository.
        preferences.put(timeProvider.currentTimeMillis()+120000 * 15,"claim_time");

        ClaimTimerActivity.Companion.scheduleClaimAlarm(getApplicationContext(),preferences);


    }
    /* ***************Daily pool revenue alarm***************** */
    private void schedulePoolRevenueAlarm(){
        Intent pool_revenue = new Intent(this, ReceiverPoolRevenue.class);
        // FLAG_UPDATE_CURRENT with a fixed request code makes every start hand AlarmManager the
        // same PendingIntent, so the repeating alarm is replaced rather than added again.
        PendingIntent poolRevenueIntent = PendingIntent.getBroadcast(this, 999, pool_revenue, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager =(AlarmManager)getSystemService(ALARM_SERVICE);

        // Fires first at revenueTime and then about once a day; RTC_WAKEUP uses wall-clock time
        // and wakes the device, and from KitKat repeating alarms are inexact.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, revenueTime.getTimeInMillis(),AlarmManager.INTERVAL_DAY, poolRevenueIntent);
    }


    /* ***************Daily referral alarm***************** */
    private void scheduleReferralDailyAlarm(){
        Intent ref_daily = new Intent(this, ReceiverReferal.class);
        PendingIntent refIntent = PendingIntent.getBroadcast(this, 888, ref_daily, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager =(AlarmManager)getSystemService(ALARM_SERVICE);

        // Same pattern as the pool revenue alarm, first firing at referralTime.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, referralTime.getTimeInMillis(),AlarmManager.INTERVAL_DAY, refIntent);
    }



    /* ***************START POOL TASKS***************** */
    private void startSynchTask(){
        // The first sync runs after one minute, and the Runnable then reposts itself.
        synchHandler.postDelayed(synchTask,1000 * 60 * 1);
    }
    private Runnable synchTask = new Runnable() {
        @Override
        public void run() {

            // enqueue returns at once and the reply arrives later through the callback; the
            // response body is only logged.
            preferences.saveUserData().enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    Log.d("Server synch",String.valueOf(response.body()));
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Log.d("Server synch","synch failed: " + t.getMessage());

                }
            });
            // The repost happens right after enqueue, not in a callback, so the loop runs every
            // four minutes whether or not the previous request finished or failed.
            synchHandler.postDelayed(synchTask, 1000 * 60 * 4);
        }
    };

    private void startPoolInfoTask(){
        poolInfoHandler.postDelayed(poolInfoTask,1000 * 60 * 3);
    }
    private Runnable poolInfoTask = new Runnable() {
        @Override
        public void run() {
            preferences.getPoolInfo().enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // No body (an error status), "false" or an empty body means no data. Stored
                    // values are then left unchanged.
                    if (response.body() == null || response.body().equals("false") || response.body().equals("")) {
                        Log.d("ServerPoolInfo","Failed loading pool info data");
                    } else {
                        // Splits on commas; the reply needs at least three fields, the first an
                        // integer. For example "12,500,300" stores participants_amount 12 and
                        // pool_daily "300/500", the third field over the second.
                        poolInfo = response.body().split("[,]");
                        Log.d("ServerPoolInfo",poolInfo.toString());
                        preferences.put(Integer.parseInt(poolInfo[ 0 ]), "participants_amount");
                        preferences.put(poolInfo[ 2 ] + "/" + poolInfo[ 1 ],"pool_daily");
                    }

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Log.d("ServerPoolInfo","info failed: " + t.getMessage());
                }
            });
            // The first run and every later run are three minutes apart.
            poolInfoHandler.postDelayed(poolInfoTask,1000 * 60 * 3);
        }
    };

    private void startPoolPointsTask(){
        // 150,000 ms, that is two and a half minutes, both before the first run and between runs.
        poolPointsHandler.postDelayed(poolPointsTask,1000 * 60 * 2 + 1000 * 30);
    }
    private Runnable poolPointsTask = new Runnable() {
        @Override
        public void run() {
            preferences.addCompletionToPool().enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Points are reset only once the server has taken them. On an error status or a
                    // failure they stay for the next attempt.
                    if (response.isSuccessful()) preferences.put(0,"points_for_pool");
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {

                }
            });
            poolPointsHandler.postDelayed(poolPointsTask,1000 * 60 * 2 + 1000 * 30);
        }
    };

    private void startDailyRewardTask(){
        // The first run comes after 300,000 ms; later runs wait 305,000 ms.
        dailyRewardHandler.postDelayed(dailyRewardTask,1000 * 60 * 5);

    }
    private Runnable dailyRewardTask = new Runnable() {

        @Override
        public void run() {

            preferences.getDailyPoolRevenue().enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // No body (an error status) or "0" means no reward, and the stored
                    // user_daily_reward keeps its previous value.
                    if (response.body() == null || response.body().equals( "0" )) {
                        Log.d("ServerDailyRew","nothing");
                    } else {
                        // The raw reply string is stored as it is, with no parsing.
                        preferences.put(response.body(),"user_daily_reward");
                        Log.d("ServerDailyRew",preferences.readString("user_daily_reward"));
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {

                }
            });
            dailyRewardHandler.postDelayed(dailyRewardTask, 1000 * 60 * 5 + 5000);
        }
    };

    private void startRefRevenueTask(){
        // Same timing as the daily reward loop: 5 minutes, then 5 minutes 5 seconds between runs.
        refRevenueHandler.postDelayed(refRevenueTask,1000 * 60 * 5);
    }
    private Runnable refRevenueTask = new Runnable() {

        @Override
        public void run() {

            preferences.getInvitedRevenue().enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Same rule as the daily reward reply: a null body or "0" leaves
                    // ref_daily_revenue unchanged, and anything else is stored as the raw string.
                    if (response.body() == null || response.body().equals( "0" )) {
                        Log.d("ServerDailyRef","nothing");
                    } else {
                        preferences.put(response.body(),"ref_daily_revenue");
                        Log.d("ServerDailyRef",preferences.readString("ref_daily_revenue"));
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {

                }
            });
            refRevenueHandler.postDelayed(refRevenueTask, 1000 * 60 * 5 + 5000);
        }
    };

    private void startBalanceTask(){
        balanceHandler.postDelayed(balanceTask,1000 * 60 * 3);
    }
    private Runnable balanceTask = new Runnable() {
        @Override
        public void run() {
            // Only logs the reply; nothing local changes on success or failure.
            preferences.saveBalance().enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    Log.d("ServerBalance", String.valueOf(response.body()) );
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Log.d("ServerBalance", "error");
                }
            });
            // Repeats every three minutes, like the pool info loop, but on its own handler.
            balanceHandler.postDelayed(balanceTask,1000 * 60 * 3);
        }
    };
    /* ***************END POOL TASKS***************** */

    public void scheduleReferralAlarm(){
        // Request code 444 differs from the 888 used for the daily referral alarm, so this
        // one-shot alarm to the same receiver does not replace it.
        Intent myIntent = new Intent(getApplicationContext(), ReceiverReferal.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 444, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // From KitKat, set() may be deferred, so setExact keeps the one-hour time. Each app start
        // passes the same PendingIntent, which replaces the pending alarm.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // The trigger is one hour (3,600,000 ms) past the time read from timeProvider, not
            // from the system clock.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, timeProvider.currentTimeMillis() + (1000 * 60 * 60), pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, timeProvider.currentTimeMillis() + (1000 * 60 * 60), pendingIntent);
        }
    }
}
