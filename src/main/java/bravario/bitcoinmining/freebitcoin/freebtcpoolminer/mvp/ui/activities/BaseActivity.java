/*
 * Base for the app's activities. On creation it registers a receiver for the connectivity-change
 * broadcast, builds the no-internet dialog, starts the application's ads manager if one exists and
 * takes the application's network clock; on destroy it unregisters that receiver and removes the
 * dialog. When a connectivity broadcast arrives and no connected active network is found, the
 * dialog is added by a fragment transaction unless the activity is finishing. Subclasses can also
 * call two methods that schedule wake-up alarms for the game and slots cooldown receivers, each
 * taking its trigger time from a presenter this activity holds.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.activities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.api.NetworkClock;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.presenter.BasePresenter;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.presenter.SlotsPresenter;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.receivers.GameCoolDownReceiver;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.receivers.SlotsCoolDownReceiver;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.dialogs.NoInternetDialog;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.utils.MyApplication;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Base activity.
 * connectivityReceiver checks connection to the network by detecting
 * changes in network status and shows a dialog when it is lost.
 */
public abstract class BaseActivity extends AppCompatActivity {
  /**
   * networkClock is set in onCreate from the application's timeProvider, so every activity using
   * this base shares that one object.
   */
  public NetworkClock networkClock;

  /**
   * Created in onCreate and again on each onCreateView call; the receiver adds, and onDestroy
   * removes, whichever instance the field holds at that moment.
   */
  protected NoInternetDialog noInternetDialog;

  private Handler handler = new Handler();
  /**
   * A separate instance per activity; scheduleCooldownAlarm reads its trigger time through
   * getTicketsTime.
   */
  private BasePresenter alarmTimeProvider = new BasePresenter<>();
  /**
   * A separate instance per activity; scheduleSlotsCooldownAlarm reads its trigger time through
   * getSlotTime.
   */
  private SlotsPresenter cooldownStore = new SlotsPresenter();
  /**
   * The system broadcast action for network connectivity changes, used as the receiver's filter in
   * onCreate.
   */
  public final String connectivityAction = "android.net.conn.CONNECTIVITY_CHANGE";

  public BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      // Only a lost connection is acted on; a broadcast that reports a connected network does
      // nothing, so nothing here dismisses the dialog when the network returns.
      if (!isNetworkConnected(getApplicationContext())) {
        if (!isFinishing()) {
          FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
          // noInternetDialog is replaced on every onCreateView call, so the dialog added is the
          // most recently created instance.
          transaction.add(noInternetDialog, "INTERNET");
          // commitAllowingStateLoss lets the add go through even if the broadcast arrives after
          // the activity state has been saved, where commit would throw IllegalStateException.
          transaction.commitAllowingStateLoss();
        }
      }
    }
  };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Paired with unregisterReceiver in onDestroy; unregistering a receiver that was never
    // registered throws IllegalArgumentException, so the two must stay together.
    registerReceiver(connectivityReceiver, new IntentFilter(connectivityAction));

    noInternetDialog = NoInternetDialog.newInstance();

    // adsManager is bound only when present.
    if (((MyApplication) getApplication()).adsManager != null) {
      ((MyApplication) getApplication()).adsManager.init(this);
    }

    // Assigned last, so subclasses can read networkClock only after their call to super.onCreate
    // returns.
    networkClock = ((MyApplication) getApplication()).timeProvider;
  }

  @Override
  public View onCreateView(String name, Context context, AttributeSet attrs) {
    noInternetDialog = NoInternetDialog.newInstance();

    return super.onCreateView(name, context, attrs);
  }


  @Override
  protected void attachBaseContext(Context newBase) {
    // Wraps the base context so Calligraphy can apply its fonts to the views this activity
    // inflates.
    super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
  }

  @Override
  protected void onResume() {
    // Ads resume before super.onResume, and only if the application has an ads manager.
    if (((MyApplication) getApplication()).adsManager != null) {
      ((MyApplication) getApplication()).adsManager.resumeAds(this, true);
    }
    super.onResume();
  }

  public boolean isNetworkConnected(Context c) {
    ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
    // Returns false both when there is no active network (null info) and when the active one is
    // not connected.
    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    unregisterReceiver(connectivityReceiver);
    // This runs after super.onDestroy, when state is already saved, so the removal uses
    // commitAllowingStateLoss.
    getSupportFragmentManager().beginTransaction().remove(noInternetDialog).commitAllowingStateLoss();
  }

  /**
   * Schedules a broadcast to GameCoolDownReceiver at the time given
   * by alarmTimeProvider, when the game cooldown expires.
   */
  public void scheduleCooldownAlarm() {
    PendingIntent liveCooldownIntent;
    AlarmManager ticketsCooldownAlarm;
    Intent cooldownIntent = new Intent(BaseActivity.this, GameCoolDownReceiver.class);
    // With request code 222 and FLAG_UPDATE_CURRENT, repeated calls yield a matching
    // PendingIntent, so AlarmManager replaces the earlier alarm instead of adding a second one.
    liveCooldownIntent = PendingIntent.getBroadcast(BaseActivity.this,
        222, cooldownIntent,
        PendingIntent.FLAG_UPDATE_CURRENT);
    //Get alarm manager
    ticketsCooldownAlarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

    // setExact exists from API 19 (KitKat), where plain set may be deferred by the system; older
    // versions use set.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      // RTC_WAKEUP treats the time as wall-clock milliseconds and wakes the device to deliver the
      // broadcast.
      ticketsCooldownAlarm.setExact(AlarmManager.RTC_WAKEUP, alarmTimeProvider.getTicketsTime(), liveCooldownIntent);
    } else {
      ticketsCooldownAlarm.set(AlarmManager.RTC_WAKEUP, alarmTimeProvider.getTicketsTime(), liveCooldownIntent);
    }
  }

  /**
   * Schedules a broadcast to SlotsCoolDownReceiver at the time given by cooldownStore, when the
   * slots cooldown expires. Request code 555 is that receiver's own.
   */
  public void scheduleSlotsCooldownAlarm() {
    // The request code and receiver class differ from the game alarm, so scheduling one alarm
    // never replaces the other.
    PendingIntent slotsCooldownIntent = PendingIntent.getBroadcast(BaseActivity.this, 555,
        new Intent(BaseActivity.this, SlotsCoolDownReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
    AlarmManager slotsCooldownAlarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      slotsCooldownAlarm.setExact(AlarmManager.RTC_WAKEUP, cooldownStore.getSlotTime(), slotsCooldownIntent);
    } else {
      slotsCooldownAlarm.set(AlarmManager.RTC_WAKEUP, cooldownStore.getSlotTime(), slotsCooldownIntent);
    }
  }
}
