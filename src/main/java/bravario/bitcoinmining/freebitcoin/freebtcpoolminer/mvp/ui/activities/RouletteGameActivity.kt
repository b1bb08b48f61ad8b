/*
 * Runs a roulette wheel game. A spin picks a weighted target angle and animates the wheel image to
 * it. When the animation ends, the final angle is mapped to an outcome code that awards satoshi, a
 * bonus ticket, an ad video, nothing or a lost ticket. Ticket count, cooldown end time, coin
 * balance and flags live in a TicketsPresenter, and the activity redraws the ticket icons and
 * balance from it after each change. When tickets reach zero, a three-hour cooldown starts and the
 * activity posts itself as a Runnable each second to count down until tickets are reset to three.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.activities

import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.R
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.api.ButtonAnimator
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.presenter.TicketsPresenter
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.dialogs.AchievementCompletedDialog
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.dialogs.BonusSpinDialog
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.dialogs.CongratulationsDialog
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.dialogs.OopsDialog
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.utils.MyApplication
import butterknife.BindView
import butterknife.BindViews
import butterknife.ButterKnife
import butterknife.OnClick
import kotlinx.android.synthetic.main.activity_roulette.*
import java.util.Random

class RouletteGameActivity : BaseActivity()
    , AchievementCompletedDialog.AchievementCompletedListener
    , BonusSpinDialog.BonusSpinListener
    , CongratulationsDialog.CongratulationsListener
    , OopsDialog.OopsListener
    , Runnable {


    //Dialogs
    private lateinit var achievementCompletedDialog: AchievementCompletedDialog
    private lateinit var congratsDialog: CongratulationsDialog
    private lateinit var oopsDialog: OopsDialog
    private lateinit var bonusDialog: BonusSpinDialog

    // Three ticket icons in order; icon i shows full when i + 1 is at most the current ticket
    // count.
    @BindViews(R.id.ivLife1Roulette, R.id.ivLife2Roulette, R.id.ivLife3Roulette) lateinit var lives: Array<ImageView>
    @BindView(R.id.tvRouletteActivityTimer) lateinit var timer: TextView

    // Weighted pool of sector centre angles in degrees, filled once in onCreate; a spin picks one
    // entry uniformly, so an angle listed more often is hit more often.
    private val wheelAngles = ArrayList<Float>()
    private val clickGuard = ButtonAnimator()
    // True from the start of a spin animation until its end action runs; it blocks new spins and
    // both ways back to the main screen.
    private var spinning = false
    // Holds every piece of game state used here: ticket count, cooldown end time, coin counter,
    // login state and the named flags.
    private val spinState = TicketsPresenter()

    // Created with the activity, so it posts the countdown Runnable on the thread that built it.
    private var handler = Handler()

    override fun onAchievementCoolClicked() {
        achievementCompletedDialog.dismiss()
    }

    override fun onViewAchievementsClicked() {
        openMainActivity(true)
    }

    // The bonus attempt is offered once: its flag is cleared and the extra-life flag is set before
    // any ad is tried. The ad sources are tried in turn, rewarded video, then interstitial, then
    // AdColony, each only if the one before returned false. If all three fail, the extra life is
    // withdrawn and the cooldown starts.
    override fun onYesClicked() {
        bonusDialog.dismiss()
        spinState.setFlag(false, "additional_attempt")
        spinState.storeFlag(true, "additional_life")
        if (!(application as MyApplication).adsManager?.gameBoost!!.showRewardedVideo(this, tvSatoshi)) {
            if (!(application as MyApplication).adsManager?.interstitials!!.playAd(tvSatoshi)) {
                if (!(application as MyApplication).adsManager?.adColonyPresenter!!.showAdIfReady(tvSatoshi)) {
                    spinState.storeFlag(false, "additional_life")
                    oopsDialog = OopsDialog.newInstance("Sorry, video is unavailable!", "ok")
                    oopsDialog.show(supportFragmentManager, "no_vids")
                    startCooldown()
                }
            }
        }
    }

    // Declining the offer starts the cooldown (it only takes effect when no tickets are left) and
    // uses up the one-time offer.
    override fun onNoClicked() {
        startCooldown()
        bonusDialog.dismiss()
        spinState.setFlag(false, "additional_attempt")
    }

    override fun onCoolClicked() {
        congratsDialog.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_roulette)
        ButterKnife.bind(this)
        // Shows the stored balance before any spin.
        tvSatoshi.text = spinState.counter.toString()
        tvRepresentActivitySatoshi.text = "ROULETTE"
        //create all possible angles
        fillWheelAngles()
        refreshLives()
        // With no tickets, either the cooldown has already passed, so tickets are refilled to
        // three and the bonus offer is re-armed, or the icons are hidden and the per-second
        // countdown starts.
        if (spinState.ticketLives <= 0) {
            if (spinState.ticketTime < networkClock.currentTimeMillis()) {
                spinState.setTicketLives(3)
                spinState.setFlag(true, "additional_attempt")
                spinState.storeFlag(false, "additional_life")
                refreshLives()
            } else {
                timer.visibility = View.VISIBLE
                for (i in 0 until lives.size) {
                    lives[i].visibility = View.GONE
                }
                handler.post(this)
                scheduleCooldownAlarm()
            }
        }
    }

    @OnClick(R.id.btnRouletteWatchVideo)
    fun showVid(){

        if (!(application as MyApplication).adsManager?.gameBoost!!.showRewardedVideo(this, tvSatoshi)) {
            if (!(application as MyApplication).adsManager?.interstitials!!.playAd(tvSatoshi)) {
                if (!(application as MyApplication).adsManager?.adColonyPresenter!!.showAdIfReady(tvSatoshi)) {
                    oopsDialog = OopsDialog.newInstance("Sorry, video is unavailable!", "ok")
                    oopsDialog.show(supportFragmentManager, "video_un")
                }
            }
        }
    }

    //player spins the roulette
    @OnClick(R.id.btnRouletteRays, R.id.btnRouletteSpin)
    fun spin(view: View){
        // Only the spin button plays the press animation before spinning; the rays button spins at
        // once.
        if (view.id == R.id.btnRouletteSpin) {
            clickGuard.animatePress(view, onStart = {}, onFinish = {
                startSpin()
            })
        } else {
            startSpin()
        }
    }

    private fun startSpin() {
        // A tap while a spin runs is ignored; a tap with no tickets only shows the cooldown
        // message.
        if (!spinning) {
            if (spinState.ticketLives > 0) {
                spinning = true
                //create random spin duration
                val spinDuration = Random().nextInt(3001) + 3000
                //create random spin end angle
                val outcomeAngle = randomSpinAngle()
                // rotation() animates to an absolute angle, which is why the end action folds the
                // result back into 0 to 360 before reading the outcome and the next spin starts
                // from there. Example: a target of 1965 ends at 1965 % 360 = 165, a lost ticket.
                ivRoulette.animate().rotation(outcomeAngle).setDuration(spinDuration.toLong()).setListener(createAnimationListener {
                    ivRoulette.rotation = ivRoulette.rotation % 360
                    //choose appropriate outcomeID based on angle
                    val resultID = outcomeForAngle(ivRoulette.rotation)
                    handleOutcome(resultID)
                    // The spent ticket is taken after the outcome is handled, so a bonus outcome
                    // (+1, then -1 here) leaves the count unchanged.
                    spinState.setTicketLives(spinState.ticketLives - 1)
                    showBonusIfReady()
                    startCooldown()
                    refreshLives()
                    spinning = false
                }).start()
            } else {
                oopsDialog = OopsDialog.newInstance("Sorry, the game is cooling down!","cool")
                oopsDialog.show(supportFragmentManager, "cooling")
            }
        }
    }

    // Does nothing while tickets remain. Otherwise it sets the end time 10800000 ms (3 hours)
    // ahead of the network clock, swaps the icons for the timer and starts the countdown.
    private fun startCooldown(){
        if (spinState.ticketLives <= 0) {
            spinState.setTicketTime(networkClock.currentTimeMillis() + 10800000)
            timer.visibility = View.VISIBLE
            for (heart in lives) {
                heart.visibility = View.GONE
            }
            scheduleCooldownAlarm()
            handler.post(this)
        }
    }

    // Outcome codes at or below zero are special results; any other value is a satoshi amount
    // added to the balance. Dialogs are added with commitAllowingStateLoss because this runs from
    // an animation callback that can fire after the activity has saved its state.
    private fun handleOutcome(outcomeID: Int) {
        if (outcomeID == OUTCOMES.bonus) {
            //player wins additional life
            spinState.setTicketLives(spinState.ticketLives + 1)
            refreshLives()
            bonusDialog = BonusSpinDialog()
            supportFragmentManager.beginTransaction().add(bonusDialog, "bonus_spin").commitAllowingStateLoss()
        } else if (outcomeID == OUTCOMES.video) {
            // Marks the video as one that earns no reward before any ad source is tried.
            spinState.setNoRewardVideo(true)
            if (!(application as MyApplication).adsManager?.gameBoost!!.showRewardedVideo(this, tvSatoshi)) {
                if (!(application as MyApplication).adsManager?.interstitials!!.playAd(tvSatoshi)) {
                    if (!(application as MyApplication).adsManager?.adColonyPresenter!!.showAdIfReady(tvSatoshi)) {
                        oopsDialog = OopsDialog.newInstance("Sorry, video is unavailable!", "ok")
                        supportFragmentManager.beginTransaction().add(oopsDialog, "no_vid_again").commitAllowingStateLoss()
                    }
                }
            }
            Log.d("Roulette", spinState.ticketLives.toString())
            showBonusIfReady()
        } else if (outcomeID == OUTCOMES.nothing) {
            oopsDialog = OopsDialog.newInstance("Oops! Nothing won!", "ok")
            supportFragmentManager.beginTransaction().add(oopsDialog, "nothing_won").commitAllowingStateLoss()
            Log.d("Roulette", spinState.ticketLives.toString())
            showBonusIfReady()
        } else if (outcomeID == OUTCOMES.lifeLost) {
            // Applies only while tickets remain, so a count already at zero is not pushed lower
            // here.
            if (spinState.ticketLives > 0) {
                //player loses their life
                spinState.setTicketLives(spinState.ticketLives - 1)
                startCooldown()
                refreshLives()
                oopsDialog = OopsDialog.newInstance("You lost 1 life!", "ok")
                supportFragmentManager.beginTransaction().add(oopsDialog, "lost_life").commitAllowingStateLoss()
                Log.d("Roulette", spinState.ticketLives.toString())
                showBonusIfReady()
            }
        } else {
            //player wins certain amount of coins
            spinState.addCoins(outcomeID)
            tvSatoshi.setText("" + spinState.counter)
            congratsDialog = CongratulationsDialog.newInstance("Congratulations! You got $outcomeID satoshi!")
            supportFragmentManager.beginTransaction().add(congratsDialog, "won_coins").commitAllowingStateLoss()
            Log.d("Roulette", spinState.ticketLives.toString())
            showBonusIfReady()
        }
        // When a logged-in user reaches a ticket milestone, its achievement dialog is shown and the
        // balance is redrawn.
        if (spinState.isLoggedIn && spinState.advanceTicketAchievement()) {
            achievementCompletedDialog = AchievementCompletedDialog.newInstance(spinState.ticketItem)
            supportFragmentManager.beginTransaction().add(achievementCompletedDialog, "roulette_ach").commitAllowingStateLoss()
            tvSatoshi.text = "" + spinState.counter
        }
    }

    override fun onResume() {
        super.onResume()
        // Tickets are only redrawn on resume while the user is logged in.
        if (spinState.isLoggedIn) {
            refreshLives()
        }
    }

    private fun refreshLives() {
        // Example with 2 tickets: icons 1 and 2 show full, and icon 3 shows empty because 3 > 2.
        if (spinState.ticketLives > 0) {
            timer.visibility = View.GONE
            tvMoreSatoshiRoulette.visibility = View.GONE
            for (i in lives.indices) {
                lives[i].visibility = View.VISIBLE
                lives[i].setImageDrawable(if (lives.indexOf(lives[i]) + 1 > spinState.ticketLives) resources.getDrawable(R.drawable.lucky_roulette_ticket_empty) else resources.getDrawable(R.drawable.lucky_roulette_ticket_full))
            }
        } else {
            timer.visibility = View.VISIBLE
            tvMoreSatoshiRoulette.visibility = View.VISIBLE
            for (i in lives.indices) {
                lives[i].visibility = View.GONE
            }
        }
    }

    private fun showBonusIfReady() {
        Log.d("RouletteAdd", spinState.ticketLives.toString() + " - ticketLifes     " + spinState.isAdditionalAttempt + " - additional att")
        // The extra-attempt offer appears only when the flag is still set and the count is exactly
        // zero.
        if (spinState.isAdditionalAttempt && spinState.ticketLives == 0) {
            // if there are no possible actions left - show offer for additional spin
            bonusDialog = BonusSpinDialog()
            supportFragmentManager.beginTransaction().add(bonusDialog, "bonus").commitAllowingStateLoss()
        }
    }

    //choose appropriate outcomeID based on angle
    private fun outcomeForAngle(angle: Float): Int {
        // Sectors are checked in order and the first match wins, so shared edges such as 180 go to
        // the earlier sector. An angle outside 0 to 360 falls through to the default of 2 satoshi.
        var outcome = 2
        if (angle < 30 && angle >= 0) {
            outcome = 8
        } else if (angle < 60 && angle >= 30) {
            outcome = 7
        } else if (angle < 90 && angle >= 60) {
            outcome = OUTCOMES.bonus
        } else if (angle < 120 && angle >= 90) {
            outcome = 5
        } else if (angle < 150 && angle >= 120) {
            outcome = 3
        } else if (angle <= 180 && angle >= 150) {
            outcome = OUTCOMES.lifeLost
        } else if (angle <= 210 && angle >= 180) {
            outcome = 7
        } else if (angle <= 240 && angle >= 210) {
            outcome = 6
        } else if (angle <= 270 && angle >= 240) {
            outcome = 4
        } else if (angle <= 300 && angle >= 270) {
            outcome = OUTCOMES.video
        } else if (angle <= 330 && angle >= 300) {
            outcome = 2
        } else if (angle <= 360 && angle >= 330) {
            outcome = OUTCOMES.nothing
        }
        return outcome
    }

    // Only the end of the animation runs the action; a cancelled animation runs nothing.
    class AnimationEndAction(private val action: () -> Unit) : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            action()
        }

        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationStart(animation: Animator) {}
    }

    //factory method
    private fun createAnimationListener(action: () -> Unit): AnimationEndAction {
        return AnimationEndAction(action)
    }

    // Polls once a second until the cooldown end time passes. Then it refills three tickets,
    // re-arms the bonus offer, shows the icons and stops posting.
    override fun run() {
        if (spinState.ticketTime <= networkClock.currentTimeMillis()) {
            spinState.setTicketLives(3)
            timer.visibility = View.GONE
            spinState.setFlag(true, "additional_attempt")
            for (heart in lives) {
                heart.visibility = View.VISIBLE
            }
            refreshLives()
            handler.removeCallbacks(this)
        } else {
            updateTimerText()
            handler.postDelayed(this, 1000)
        }
    }

    private fun updateTimerText() {
        // Whole seconds left, split into hours, minutes and seconds and zero-padded. Example: 3725
        // s gives 01:02:05.
        val unixTimeDiff = (spinState.ticketTime - networkClock.currentTimeMillis()) / 1000
        val hours = (unixTimeDiff / 3600).toInt()
        val minutes = ((unixTimeDiff - hours * 3600) / 60).toInt()
        val seconds = (unixTimeDiff - hours * 3600 - minutes * 60).toInt()
        val timeString = (if (hours < 10) "0$hours" else Integer.toString(hours)) + ":" + (if (minutes < 10) "0$minutes" else Integer.toString(minutes)) + ":" + if (seconds < 10) "0$seconds" else Integer.toString(seconds)
        timer.setText(timeString)
    }

    // Special outcome codes are zero or negative, so they can't collide with the positive satoshi
    // amounts 2 to 8 returned by outcomeForAngle.
    companion object OUTCOMES {
        private const val OUTCOME_BONUS_SPIN = -1
        private const val OUTCOME_VIDEO = -2
        private const val OUTCOME_NOTHING = 0
        private const val OUTCOME_LIFE_LOST = -3
        val bonus: Int
            get() = OUTCOME_BONUS_SPIN
        val video: Int
            get() = OUTCOME_VIDEO
        val nothing: Int
            get() = OUTCOME_NOTHING
        val lifeLost: Int
            get() = OUTCOME_LIFE_LOST
    }

    private fun fillWheelAngles() {
        // 70 entries in all. 15° (8 satoshi) appears 15 times across two runs, giving 15/70 odds.
        // No entry sits in 30 to 60°, so the 7 from that sector is never aimed at; 7 is reached
        // through 195°.
        for (i in 0..1) wheelAngles.add(195f)
        for (i in 0..11) wheelAngles.add(15f)
        for (i in 0..1) wheelAngles.add(85f)
        for (i in 0..10) wheelAngles.add(225f)
        for (i in 0..2) wheelAngles.add(255f)
        for (i in 0..9) wheelAngles.add(315f)
        for (i in 0..2) wheelAngles.add(15f)
        for (i in 0..8) wheelAngles.add(165f)
        for (i in 0..2) wheelAngles.add(135f)
        for (i in 0..5) wheelAngles.add(105f)
        for (i in 0..3) wheelAngles.add(285f)
        for (i in 0..4) wheelAngles.add(345f)
    }

    private fun randomSpinAngle(): Float {
        var angle = wheelAngles[Random().nextInt(wheelAngles.size)]
        // Adds a uniform offset of -10 to +10 degrees (nextInt(21)) around the chosen centre, plus
        // 5 to 20 full turns (nextInt(16) + 5). Example: centre 165 gives 155 to 175 plus 1800 to
        // 7200. Near 85°, the offset can cross 90 into the 5-satoshi sector.
        angle = (angle - 10 + Random().nextInt((angle + 10 - (angle - 10) + 1).toInt())) + 360 * (Random().nextInt(21 - 5) + 5)
        return angle
    }

    @OnClick(R.id.ivRoulette_Back)
    fun controls(view: View){
        // Navigation is ignored mid-spin, so the animation's end action always runs on a live
        // screen.
        if (!spinning){
            clickGuard.animatePress(view, onStart = {}, onFinish = {
                when (view.id) {
                    R.id.ivRoulette_Back -> openMainActivity(false)
                }
            })
        }
    }

    private fun openMainActivity(openAchievements: Boolean) {
        // Passes open_ach so the main screen knows whether to open achievements; this activity
        // finishes right after.
        startActivity(Intent(this@RouletteGameActivity, MainActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        or Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
                .putExtra("open_ach", openAchievements))
        finish()
    }

    override fun onBackPressed() {
        if (!spinning) openMainActivity(false)
    }

    override fun onDestroy() {
        // Stops pending countdown ticks so run() is not called after the activity is gone.
        handler.removeCallbacks(this)
        super.onDestroy()
    }
}
