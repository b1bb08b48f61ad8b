/*
 * Shows a countdown to the next allowed claim and lets the user claim 1000 satoshi once that time
 * has passed. The claim time comes from ClaimPresenter and is compared with networkClock. A
 * successful claim moves it 30 minutes ahead, schedules a broadcast to ClaimTimerFinishReceiver
 * and shows dialogs. A coroutine redraws the timer and progress bar every 100 ms until onDestroy
 * sets the destroyed flag, and every way out restarts MainActivity with extras naming the section
 * to open.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.activities

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.R
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.api.ButtonAnimator
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.api.UserRepository
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.presenter.ClaimPresenter
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.receivers.ClaimTimerFinishReceiver
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.dialogs.AchievementCompletedDialog
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.dialogs.CongratulationsDialog
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.dialogs.OopsDialog
import butterknife.ButterKnife
import butterknife.OnClick
import kotlinx.android.synthetic.main.activity_claim.*
import kotlinx.coroutines.experimental.Job
import kotlinx.coroutines.experimental.delay
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.launch
import kotlinx.coroutines.experimental.run

class ClaimTimerActivity : BaseActivity(), AchievementCompletedDialog.AchievementCompletedListener,
    CongratulationsDialog.CongratulationsListener, OopsDialog.OopsListener {

  override fun onAchievementCoolClicked() {
    achievementCompletedDialog.dismiss()
  }

  override fun onViewAchievementsClicked() {
    returnToMain(true)
  }

  override fun onCoolClicked() {
    congratulationsDialog.dismiss()
  }

  private val debouncer = ButtonAnimator()
  private val presenter = ClaimPresenter()
  private val dataManager = UserRepository.getInstance()

  private lateinit var congratulationsDialog: CongratulationsDialog
  private lateinit var oopsDialog: OopsDialog
  private lateinit var achievementCompletedDialog: AchievementCompletedDialog

  companion object {

    /**
     * Fires at the wall-clock time in ms stored under "claim_time". Request code 111 with
     * FLAG_UPDATE_CURRENT yields the same PendingIntent on each call, so a new schedule replaces
     * the earlier alarm instead of adding another.
     */
    fun scheduleClaimAlarm(
      ctx: Context,
      dataManager: UserRepository
    ) {
      val pIntent = PendingIntent.getBroadcast(ctx, 111, Intent(ctx,
          ClaimTimerFinishReceiver::class.java), PendingIntent.FLAG_UPDATE_CURRENT)

      val alarmManager = ctx
          .getSystemService(Context.ALARM_SERVICE) as AlarmManager
      // From KitKat on, set() may be batched and delayed, so setExact is used to fire at the
      // stored time.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, dataManager.readLong("claim_time"), pIntent)
      } else {
        alarmManager.set(AlarmManager.RTC_WAKEUP, dataManager.readLong("claim_time"), pIntent)
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(bravario.bitcoinmining.freebitcoin.freebtcpoolminer.R.layout.activity_claim)
    ButterKnife.bind(this)

    tvRepresentActivitySatoshi.text = "CLAIM SATOSHI"
    tvSatoshi.text = presenter.getCounter().toString()

    // Unlike returnToMain, this starts MainActivity without clearing the task.
    ivRepresentActivityBackSat.setOnClickListener {
      startActivity(Intent(this, MainActivity::class.java))
      finish()
    }

    startTimerJob()

    // Reschedule only while the claim lies in the future. An alarm set for a past time would fire
    // at once.
    if (presenter.getClaimTime() > networkClock.currentTimeMillis()) {
      scheduleClaimAlarm(this, dataManager)
    }

    // Same navigation as returnToMain, but the "open_offers" extra is set instead of "open_ach".
    btnClaimActivityFreeCoins.setOnClickListener {
      startActivity(Intent(this, MainActivity::class.java).setFlags(
          Intent.FLAG_ACTIVITY_CLEAR_TOP
              or Intent.FLAG_ACTIVITY_CLEAR_TASK
      ).putExtra("open_offers", true))
      finish()
    }
  }

  @OnClick(R.id.btnClaimActivityClaim)
  fun claim(view: View) {
    debouncer.animatePress(view, {}
    ) {
      when (view.id) {
        R.id.btnClaimActivityClaim -> {
          // A claim is allowed only when the stored time is strictly earlier than network time.
          // Otherwise the Oops dialog is shown and nothing changes.
          if (presenter.getClaimTime() < networkClock.currentTimeMillis()) {

            // 1800000 ms is 30 minutes, the same span the progress bar counts down over.
            presenter.setClaimTime(networkClock.currentTimeMillis() + 1800000)
            scheduleClaimAlarm(this, dataManager)

            presenter.addCoins(1000)
            tvSatoshi.text = presenter.getCounter().toString()

            congratulationsDialog = CongratulationsDialog.newInstance(
                "Congratulations! You've been claimed 1000 satoshi")
            congratulationsDialog.show(supportFragmentManager, "congr")

            // When this returns true, the achievement dialog opens on top of the congratulations
            // dialog.
            if (presenter.advanceClaimAchievement()) {
              achievementCompletedDialog =
                  AchievementCompletedDialog.newInstance(presenter.claimItem)
              achievementCompletedDialog.show(supportFragmentManager,
                  "ach_compl")
            }
          } else {
            oopsDialog = OopsDialog.newInstance("Not available now!", "ok")
            oopsDialog.show(supportFragmentManager, "claim")
          }
        }
      }
    }
  }

  /**
   * Written in onDestroy and read by the timer coroutine after each delay to stop it from
   * launching again.
   */
  private var destroyed = false

  // Updates the countdown, then relaunches itself after 100 ms until the screen is destroyed
  private fun startTimerJob(): Job = launch {
    // Example: with 95000 ms left, sec is 95, hours 0, minutes 1 and seconds 35, which displays as
    // "01:35". Once the time has passed these values go negative, but the UI block then replaces
    // the text with "Ready".
    val timeCheck = presenter.getClaimTime() - networkClock.currentTimeMillis()
    val sec: Long = timeCheck / 1000
    val hours: Int = (sec / 3600).toInt()
    val minutes: Int = ((sec - hours * 3600) / 60).toInt()
    val seconds: Int = (sec - hours * 3600 - minutes * 60).toInt()
    val mins = if (minutes < 10) "0$minutes" else minutes.toString()
    val secs = if (seconds < 10) "0$seconds" else seconds.toString()
    // Views may only be touched on the main thread, so the arithmetic runs in the background and
    // only the view updates switch to UI.
    run(UI) {
      tvClaimActivityTimer.text = "$mins:$secs"
      if (presenter.getClaimTime() < networkClock.currentTimeMillis()) {
        tvClaimActivityTimer.text = "Ready"
      }

      // Progress rises toward 1800000 as the remaining time shrinks. Example: 600000 ms left gives
      // 1200000. A negative remainder is clamped to 0, so the bar stays full after the time
      // passes.
      pbClaimActivity.progress = (1800000 - (if (timeCheck >= 0) timeCheck else 0)).toInt()
    }
    delay(100)
    // Each pass launches a fresh coroutine instead of looping, so stopping depends only on this
    // flag check.
    if (!destroyed) startTimerJob()
  }

  override fun onDestroy() {
    destroyed = true
    super.onDestroy()
  }

  @OnClick(
      R.id.ivRepresentActivityBackAch,
      R.id.btnClaimActivityCancel)
  fun controls(v: View) {
    debouncer.animatePress(v, {}
    ) {
      when (v.id) {
        R.id.ivRepresentActivityBackAch, R.id.btnClaimActivityCancel -> returnToMain(false)
      }
    }
  }

  /**
   * CLEAR_TOP with CLEAR_TASK restarts MainActivity in a cleared task, and "open_ach" carries
   * whether to show achievements.
   */
  private fun returnToMain(toAchievements: Boolean) {
    startActivity(Intent(this, MainActivity::class.java).setFlags(
        Intent.FLAG_ACTIVITY_CLEAR_TOP
            or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        .putExtra("open_ach", toAchievements))
    finish()
  }

  /**
   * Back goes through returnToMain, so MainActivity is restarted rather than this screen simply
   * being popped.
   */
  override fun onBackPressed() {
    returnToMain(false)
  }
}
