/*
 * Runs a three-reel slot game in which each spin costs one of three tickets and pays satoshi for
 * matching symbols. initReels fills each ScrollView reel with symbol views tagged with their
 * drawable id. spin leads to spinReels, which takes a ticket, may start the cooldown, and launches
 * one scrolling coroutine per reel. evaluateSpin compares the tags the reels stop on, and the
 * delayed result methods pay out and may offer a bonus spin. The activity is also the Runnable
 * that the main-thread handler calls once a second to count the cooldown down and refill tickets
 * when it ends.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.R
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.api.ButtonAnimator
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.presenter.SlotsPresenter
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.dialogs.AchievementCompletedDialog
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.dialogs.BonusSpinDialog
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.dialogs.CongratulationsDialog
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.dialogs.OopsDialog
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.utils.MyApplication
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.utils.firstChildViewGroup
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.utils.inflate
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.utils.thirdChild
import butterknife.BindViews
import butterknife.ButterKnife
import butterknife.OnClick
import java.util.Random
import kotlinx.android.synthetic.main.activity_slots.*
import kotlinx.coroutines.experimental.Job
import kotlinx.coroutines.experimental.delay
import kotlinx.coroutines.experimental.launch
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.run

/**
 * Implements the four dialog listener interfaces so the dialogs can call back here. As a Runnable
 * it is posted to handler and drives the cooldown countdown.
 */
class SlotsGameActivity : BaseActivity(),
    AchievementCompletedDialog.AchievementCompletedListener,
    BonusSpinDialog.BonusSpinListener,
    CongratulationsDialog.CongratulationsListener,
    OopsDialog.OopsListener,
    Runnable {

    companion object {

        /**
         * LEFT, CENTER and RIGHT are reel indexes into slots, items, reelSpeeds and reelSlowing.
         */
        private val LEFT = 0
        private var CENTER = 1
        var RIGHT = 2
        var MAX_REEL_SPEED = 60f
        /**
         * Starting speed copied into every reelSpeeds entry at creation and again by
         * resetReelState after each spin.
         */
        private var REEL_SPEED = 3f
    }

    /**
     * One ScrollView per reel in left, center, right order, filled by initReels.
     */
    lateinit var slots: ArrayList<ScrollView>
    private lateinit var oopsDialog: OopsDialog
    private lateinit var achievementCompletedDialog: AchievementCompletedDialog
    private lateinit var congratulationsDialog: CongratulationsDialog
    private lateinit var bonusSpinDialog: BonusSpinDialog

    @BindViews(R.id.ivLife1Slots, R.id.ivLife2Slots, R.id.ivLife3Slots)
    lateinit var lives: Array<ImageView>

    /**
     * Null until initReels runs. It holds one symbol list per reel, each with the same six
     * drawables in a different order.
     */
    private var items: ArrayList<ArrayList<Int>>? = null
    /**
     * True from the moment a ticket is taken until evaluateSpin runs. While set, it blocks new
     * spins, the back button, the back control and the extra-satoshi button.
     */
    private var isSpinning = false
    private val throttler = ButtonAnimator()
    private val presenter = SlotsPresenter()
    /**
     * Per-reel speed values, indexed like slots and public so the reel coroutines can change them
     * during a spin.
     */
    val reelSpeeds = arrayListOf(
        REEL_SPEED,
        REEL_SPEED,
        REEL_SPEED
    )
    val reelWeights = arrayListOf(.35f, .30f, .25f)
    /**
     * Per-reel flags, indexed like slots and cleared by resetReelState.
     */
    val reelSlowing = arrayListOf(false, false, false)
    private val fragmentManager = supportFragmentManager
    /**
     * Created when the activity is constructed, so it posts run() to the main thread.
     */
    private val handler = Handler()

    /**
     * The bonus-spin offer is used up here whether or not an ad plays. The extra life is set
     * before the ads are tried and turned off again only when no provider shows one.
     */
    override fun onYesClicked() {
        bonusSpinDialog.dismiss()
        presenter.setAdditionalAttempt(false)
        presenter.setAdditionalLife(true)
        // Fall back through the ad providers until one of them can show a video
        if (!(application as MyApplication).adsManager?.gameBoost!!.showRewardedVideo(this, tvSatoshi)) {
            if (!(application as MyApplication).adsManager?.interstitials!!.playAd(tvSatoshi)) {
                if (!(application as MyApplication).adsManager?.adColonyPresenter!!.showAdIfReady(tvSatoshi)) {
                    presenter.setAdditionalLife(false)
                    oopsDialog = OopsDialog.newInstance("Sorry, video is unavailable!", "OK")
                    oopsDialog.show(supportFragmentManager, "vid_unav")
                }
            }
        }
        presenter.setAdditionalAttempt(false)
    }

    override fun onNoClicked() {
        bonusSpinDialog.dismiss()
    }

    override fun onCoolClicked() {
        congratulationsDialog.dismiss()
    }

    override fun onAchievementCoolClicked() {
        achievementCompletedDialog.dismiss()
    }

    override fun onViewAchievementsClicked() {
        openMain(true)
    }

    /**
     * Sets up the labels and reels, then lets the extra-satoshi button try the same ad chain as
     * onYesClicked, but only while no spin is running.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_slots)
        ButterKnife.bind(this)
        tvMoreSatoshiSlots.setVisibility(View.GONE)
        tvRepresentActivitySatoshi.text = "CRYPTO SLOTS"
        tvSatoshi.text = presenter.getCounter().toString()
        initReels()
        tvMoreSatoshiSlots.setOnClickListener {
            if (!isSpinning) {
                if (!(application as MyApplication).adsManager?.gameBoost!!.showRewardedVideo(this, tvSatoshi)) {
                    if (!(application as MyApplication).adsManager?.interstitials!!.playAd(tvSatoshi)) {
                        if (!(application as MyApplication).adsManager?.adColonyPresenter!!.showAdIfReady(tvSatoshi)) {
                            oopsDialog = OopsDialog.newInstance("Sorry, video is unavailable!", "ok")
                            oopsDialog.show(supportFragmentManager, "video_un")
                        }
                    }
                }
            }
        }
    }

    /**
     * Each symbol view is added at index 0, so a reel's views end up in reverse list order. For
     * the left reel that is crosses at the top and seven at the bottom. The tag on each view is
     * what evaluateSpin compares.
     */
    private fun initReels() {
        slots = arrayListOf(svleftSlot, svCenterSlot, svrightSlot)
        items = arrayListOf(
            arrayListOf(
                R.drawable.seven,
                R.drawable.heart,
                R.drawable.bar,
                R.drawable.diamond,
                R.drawable.spades,
                R.drawable.crosses
            ),
            arrayListOf(
                R.drawable.crosses,
                R.drawable.bar,
                R.drawable.spades,
                R.drawable.seven,
                R.drawable.diamond,
                R.drawable.heart
            ),
            arrayListOf(
                R.drawable.spades,
                R.drawable.heart,
                R.drawable.diamond,
                R.drawable.bar,
                R.drawable.seven,
                R.drawable.crosses
            )
        )
        var index = 0
        for (slot in slots) {
            val reel = index++
            // The reels are scrolled only by the game, never by the user
            slot.setOnTouchListener { _, _ -> true }
            val symbols = items!![reel]
            for (symbol in symbols) {
                val symbolView = inflate(this, R.layout.item_scroll, slot.firstChildViewGroup) as ImageView
                symbolView.setImageDrawable(resources.getDrawable(symbol))
                symbolView.tag = symbol
                slot.firstChildViewGroup.addView(symbolView, 0)
            }
        }
        // Runs after the reels exist so the ticket or timer views match the stored ticket count on
        // entry.
        refreshCooldown()
    }

    /**
     * Example: with one ticket left, the count drops to 0. startCooldownTimer then sets the
     * deadline before the reels even move. With no tickets, only the cooldown dialog appears.
     */
    private fun spinReels() {
        if (!isSpinning) {
            if (presenter.getSlotLives() > 0) {
                isSpinning = true
                presenter.setSlotLives(presenter.getSlotLives() - 1)
                updateLives()
                startCooldownTimer()
                spinReelAnimations()
            } else {
                oopsDialog = OopsDialog.newInstance("Slots are cooling down!", "cool")
                oopsDialog.show(supportFragmentManager, "cooling_dialog")
            }
        }
    }

    /**
     * run(UI) puts the view reads on the main thread. Each view's tag is the drawable id set by
     * initReels or createReelSymbol.
     */
    suspend fun evaluateSpin() = run(UI) {
        println(slots[LEFT].firstChildViewGroup.childCount)
        val left = slots[LEFT].firstChildViewGroup.thirdChild.tag
        val center = slots[CENTER].firstChildViewGroup.thirdChild.tag
        val right = slots[RIGHT].firstChildViewGroup.thirdChild.tag
        // Three equal symbols win the big reward, any pair the small one
        when {
            (left == center && right == center) -> {
                slots.forEach { throttler.animateRelease(it.firstChildViewGroup.thirdChild, {}) }
                // launch with no context runs the 600 ms delay off the main thread. That is why
                // showWinResult and showLossResult switch back with run(UI) before touching views.
                launch {
                    delay(600)
                    showWinResult(true)
                }
            }
            (left == center && center != right) -> {
                throttler.animateRelease(slots[LEFT].firstChildViewGroup.thirdChild, {})
                throttler.animateRelease(slots[CENTER].firstChildViewGroup.thirdChild, {})
                launch {
                    delay(600)
                    showWinResult(false)
                }
            }
            (left == right && right != center) -> {
                throttler.animateRelease(slots[LEFT].firstChildViewGroup.thirdChild, {})
                throttler.animateRelease(slots[RIGHT].firstChildViewGroup.thirdChild, {})
                launch {
                    delay(600)
                    showWinResult(false)
                }
            }
            (center == right && left != center) -> {
                throttler.animateRelease(slots[RIGHT].firstChildViewGroup.thirdChild, {})
                throttler.animateRelease(slots[CENTER].firstChildViewGroup.thirdChild, {})
                launch {
                    delay(600)
                    showWinResult(false)
                }
            }
            else -> {
                throttler.animateRelease(slots[LEFT].firstChildViewGroup.thirdChild, {})
                throttler.animateRelease(slots[CENTER].firstChildViewGroup.thirdChild, {})
                throttler.animateRelease(slots[RIGHT].firstChildViewGroup.thirdChild, {})
                launch {
                    delay(600)
                    showLossResult()
                }
            }
        }
        // Cleared right away, not after the 600 ms result delay, so the controls unlock before the
        // result dialog shows.
        isSpinning = false
        // Per-reel speeds and slowing flags go back to their start values so the next spin begins
        // from the same state.
        resetReelState()
        if (presenter.advanceSlotsAchievement()) {
            achievementCompletedDialog = AchievementCompletedDialog.newInstance(
                presenter.slotItem
            )
            // commitAllowingStateLoss lets the dialog be added even after the activity state has
            // been saved, which a plain commit would reject with an exception.
            fragmentManager.beginTransaction().add(achievementCompletedDialog, "complete_dialog").commitAllowingStateLoss()
            tvSatoshi.text = presenter.getCounter().toString()
        }
    }

    /**
     * Pays 16 satoshi for three of a kind and 8 for a pair, shows the amount, then may offer a
     * bonus spin if that was the last ticket.
     */
    suspend fun showWinResult(threeOfAKind: Boolean) = run(UI) {
        updateLives()
        val reward = if (threeOfAKind) 16 else 8
        presenter.addCoins(reward)
        congratulationsDialog = CongratulationsDialog.newInstance(
            "Congratulations! You won $reward satoshi!"
        )
        fragmentManager.beginTransaction().add(congratulationsDialog, "congr_dialog").commitAllowingStateLoss()
        tvSatoshi.text = presenter.getCounter().toString()
        showBonusSpinDialog()
    }

    /**
     * Shows the loss dialog and, like showWinResult, may then offer the bonus spin.
     */
    suspend fun showLossResult() = run(UI) {
        updateLives()
        oopsDialog = OopsDialog.newInstance("Ooops, you loose", "ok")
        supportFragmentManager.beginTransaction().add(oopsDialog, "nothing_won").commitAllowingStateLoss()
        showBonusSpinDialog()
    }

    private fun resetReelState() {
        for (i in 0 until reelSpeeds.size) {
            reelSpeeds[i] = REEL_SPEED
            reelSlowing[i] = false
        }
    }

    /**
     * Acts only when the spin just used the last ticket. The deadline is 10,800,000 ms after the
     * network clock's current time. The handler then starts calling run() to tick the countdown.
     */
    private fun startCooldownTimer() {
        if (presenter.getSlotLives() == 0) {
            // Slots cool down for three hours once all tickets are used
            presenter.setSlotTime(networkClock.currentTimeMillis() + 1000 * 60 * 60 * 3)
            scheduleSlotsCooldownAlarm()
            tvSlotsActivityTimer.setVisibility(View.VISIBLE)
            for (life in lives) {
                life.setVisibility(View.GONE)
            }
            handler.post(this)
            tvMoreSatoshiSlots.setVisibility(View.VISIBLE)
        }
    }

    /**
     * On entry with no tickets, a past deadline refills three tickets and re-arms the bonus
     * attempt. A future deadline shows the timer and restarts the once-a-second countdown. With
     * tickets left, only the ticket images are refreshed.
     */
    private fun refreshCooldown() {
        if (presenter.getSlotLives() == 0) {
            if (presenter.getSlotTime() < networkClock.currentTimeMillis()) {
                presenter.setSlotLives(3)
                presenter.setAdditionalAttempt(true)
                presenter.setAdditionalLife(false)
                updateLives()
                tvMoreSatoshiSlots.setVisibility(View.GONE)
            } else {
                tvSlotsActivityTimer.setVisibility(View.VISIBLE)
                for (life in lives) {
                    life.setVisibility(View.GONE)
                }
                handler.post(this)
                tvMoreSatoshiSlots.setVisibility(View.VISIBLE)
            }
        } else {
            updateLives()
        }
    }

    /**
     * Offered only after the last ticket is used and while the presenter still reports an
     * additional attempt, so at most once per cooldown unless refreshed.
     */
    private fun showBonusSpinDialog() {
        if (presenter.getSlotLives() == 0) {
            if (presenter.hasAdditionalAttempt()) {
                bonusSpinDialog = BonusSpinDialog()
                fragmentManager.beginTransaction().add(bonusSpinDialog, "bonus_spin").commitAllowingStateLoss()
            }
        }
    }

    /**
     * With zero tickets, the timer replaces the ticket images. Otherwise ticket i, counted from 0,
     * is full when i + 1 is at most the count. With 2 tickets, the first two are full and the
     * third is empty.
     */
    private fun updateLives() {
        if (presenter.getSlotLives() == 0) {
            tvSlotsActivityTimer.setVisibility(View.VISIBLE)
            for (view in lives) {
                view.setVisibility(View.GONE)
            }
        } else {
            tvSlotsActivityTimer.setVisibility(View.GONE)
            for (imageView in lives) {
                imageView.setVisibility(View.VISIBLE)
            }
            for (life in lives) {
                life.setImageDrawable(
                    resources.getDrawable(
                        if (((lives.indexOf(life) + 1) <= presenter.getSlotLives()))
                            R.drawable.crypto_slots_ticket_full
                        else
                            R.drawable.crypto_slots_ticket_empty
                    )
                )
            }
        }
    }

    /**
     * Starts one coroutine per reel, passing its index and this activity.
     */
    private fun spinReelAnimations() {
        for (i in 0 until slots.size) {
            launch { DelayedScrollCoroutine(i, this@SlotsGameActivity).execute() }
        }
    }

    /**
     * Returns the Job of the reel's scrolling coroutine so the caller can track or stop it.
     */
    fun animateReel(reel: Int): Job {
        return launch { AutoScrollCoroutine(this@SlotsGameActivity, reel).scroll() }
    }

    /**
     * Draws random symbols from the reel's own list until one differs from excluded. The view is
     * inflated against group, returned with its drawable id as tag, and not added here.
     */
    fun createReelSymbol(reel: Int, excluded: Int, group: ViewGroup): ImageView {
        val randomSymbol = { items!![reel][Random().nextInt(5)] }
        var randTag = randomSymbol()
        while (randTag == excluded) {
            randTag = randomSymbol()
        }
        val view = inflate(this, R.layout.item_scroll, group) as ImageView
        view.setImageDrawable(resources.getDrawable(randTag))
        view.setTag(randTag)
        return view
    }

    /**
     * Bound to both spin controls. spinReels checks isSpinning again because the press animation
     * callback may run after a spin has started.
     */
    @OnClick(R.id.btnSpinLeft, R.id.iv_spin_slots)
    fun spin(v: View) {
        if (!isSpinning) {
            throttler.animatePress(v, {}) {
                spinReels()
            }
        }
    }

    /**
     * Refreshes the ticket images on return, since the presenter's count may have changed while
     * the activity was in the background.
     */
    override fun onResume() {
        super.onResume()
        if (presenter.isLoggedIn()) {
            updateLives()
        }
    }

    /**
     * Runs on the main thread through `handler`. It reschedules itself every second until the
     * deadline passes, then refills three tickets, re-arms the bonus attempt and stops ticking.
     */
    override fun run() {
        if (presenter.getSlotTime() > networkClock.currentTimeMillis()) {
            updateTimerText()
            handler.postDelayed(this, 1000)
        } else {
            presenter.setSlotLives(3)
            presenter.setAdditionalAttempt(true)
            tvSlotsActivityTimer.setVisibility(View.GONE)
            tvMoreSatoshiSlots.setVisibility(View.GONE)
            for (life in lives) {
                life.setVisibility(View.VISIBLE)
            }
            updateLives()
            handler.removeCallbacks(this)
        }
    }

    /**
     * Whole seconds left are split with integer division and each part is zero-padded. Example:
     * 7384 s gives 2 h, then 184 s left gives 3 min and 4 s, shown as 02:03:04.
     */
    private fun updateTimerText() {
        val remaining: Long = (presenter.getSlotTime() - networkClock.currentTimeMillis()) / 1000
        val hours = (remaining / 3600).toInt()
        val minutes = ((remaining - hours * 3600) / 60).toInt()
        val seconds = (remaining - hours * 3600 - minutes * 60).toInt()
        val minuteString = if (minutes < 10) {
            "0$minutes"
        } else {
            "" + minutes
        }
        val secondString = if (seconds < 10) {
            "0$seconds"
        } else {
            "" + seconds
        }
        val hourString = if (hours < 10) {
            "0$hours"
        } else {
            "" + hours
        }
        tvSlotsActivityTimer.text = "$hourString:$minuteString:$secondString"
    }

    /**
     * The when handles only the back control. The press animation runs before the screen changes.
     */
    @OnClick(R.id.back)
    fun controls(view: View) {
        if (!isSpinning) {
            throttler.animatePress(view, {}) {
                when (view.id) {
                    R.id.back -> openMain(false)
                }
            }
        }
    }

    /**
     * The two flags start MainActivity in a fresh task, replacing this one. open_ach tells it
     * whether to show achievements, and finish closes this screen.
     */
    private fun openMain(openAchievements: Boolean) {
        startActivity(
            Intent(
                this,
                MainActivity::class.java
            ).setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
                .putExtra("open_ach", openAchievements)
        )
        finish()
    }

    /**
     * Back is ignored while a spin is running, and otherwise goes to the main screen instead of
     * the default back behavior.
     */
    override fun onBackPressed() {
        if (!isSpinning) {
            openMain(false)
        }
    }

    /**
     * Removes pending countdown posts so run() is not called after the activity is destroyed.
     */
    override fun onDestroy() {
        handler.removeCallbacks(this)
        super.onDestroy()
    }

    /**
     * Writes nothing to outState and does not call the superclass, which the annotation allows.
     */
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle?) {
    }

}
