/*
 * Runs a bet screen where the player stakes part of a satoshi balance held by BetPresenter against
 * a randomly drawn win chance. onCreate restores the stored chance or draws a new one, then
 * derives the payout multiplier from it. The click handler keeps the stake between 1 and a tenth
 * of the balance, starts a round, or tries up to three ad sources in turn. Each round takes the
 * stake, settles a win or loss, credits the payout on a win, then draws and stores a fresh chance.
 * The dialog listener callbacks dismiss a dialog or return to MainActivity.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.R
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.api.ButtonAnimator
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.presenter.BetPresenter
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.dialogs.AchievementCompletedDialog
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.dialogs.CongratulationsDialog
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.dialogs.OopsDialog
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.utils.MyApplication
import butterknife.ButterKnife
import butterknife.OnClick
import java.util.ArrayList
import java.util.Random

class SupergameActivity : BaseActivity(), AchievementCompletedDialog.AchievementCompletedListener,
        CongratulationsDialog.CongratulationsListener, OopsDialog.OopsListener {

    /**
     * Each dialog field is reassigned just before it is shown, so a listener callback dismisses
     * whichever instance was shown last.
     */
    lateinit private var oopsDialog: OopsDialog
    lateinit private var congratulationsDialog: CongratulationsDialog
    lateinit private var achievementCompletedDialog: AchievementCompletedDialog
    private val buttonAnimator = ButtonAnimator()
    private val presenter = BetPresenter()
    /**
     * Stake in satoshi; it is not stored through the presenter, so a recreated activity starts
     * again at 1.
     */
    private var betAmount = 1
    /**
     * Percent shown to the player, from 5 to 70, and stored through the presenter so it survives
     * restarts.
     */
    private var winChance = 0
    /**
     * Set only by updateRewardView, which has to run after every change to winChance.
     */
    private var betMultiplier = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_supergame)
        ButterKnife.bind(this)

        findViewById<TextView>(R.id.tvRepresentActivitySatoshi).text = "MINER'S GAME"
        findViewById<TextView>(R.id.tvSatoshi).text = presenter.getCounter().toString()
        val prefChance = presenter.getBetChance()
        // A stored 0 means no chance has been saved yet, because generateWinChance never produces
        // 0.
        if (prefChance == 0) {
            generateWinChance()
        } else {
            winChance = prefChance
            findViewById<TextView>(R.id.tvSupergameWinChance).text = "$winChance%"
        }
        // winChance must be set before this call, since the multiplier is derived from it.
        updateRewardView()
        updateBetAmountView()

    }

    @OnClick(R.id.ivSupergameActivityDecrease, R.id.ivSupergameActivityIncrease, R.id.btnSupergameActivityPlay, R.id.btnSupergameActivityMoreCoins)
    fun bet(v: View) {
        // Every button action runs inside the second lambda given to animatePress; the first
        // lambda is empty.
        buttonAnimator.animatePress(v, {}, {
            when (v.id) {
                R.id.ivSupergameActivityDecrease -> {
                    if (betAmount - 1 >= 1) {
                        betAmount--
                    } else {
                        oopsDialog = OopsDialog.newInstance("Can't be smaller than 1 satoshi!", "ok")
                        oopsDialog.show(supportFragmentManager, "small_bet")
                    }
                    updateBetAmountView()
                }
                R.id.ivSupergameActivityIncrease -> {
                    // Integer division: a balance of 25 gives 2, so the stake can rise to 2 but
                    // not to 3.
                    if (presenter.getCounter() / 10 >= betAmount + 1) {
                        betAmount++
                    } else {
                        oopsDialog = OopsDialog.newInstance(" You can't bet more than 10% of your balance!", "ok")
                        oopsDialog.show(supportFragmentManager, "big_bet")
                    }
                    updateBetAmountView()
                }
                R.id.btnSupergameActivityPlay -> {
                    // The balance is checked against the stake first, then against the 10% rule; a
                    // balance of 9 with a stake of 1 fails the second check because 9 / 10 is 0,
                    // so balances under 10 cannot play.
                    if (presenter.getCounter() >= 1 && presenter.getCounter() >= betAmount) {
                        if (presenter.getCounter() / 10 >= betAmount) {
                            play()
                        } else {
                            oopsDialog = OopsDialog.newInstance(" You can't bet more than 10% of your balance!", "ok")
                            oopsDialog.show(supportFragmentManager, "big_bet")
                        }
                    } else {
                        oopsDialog = OopsDialog.newInstance("Not enough satoshi to bet!", "ok")
                        oopsDialog.show(supportFragmentManager, "no_coins")
                    }
                }
                R.id.btnSupergameActivityMoreCoins -> {
                    // Ads are tried in order: rewarded video, then interstitial, then AdColony.
                    // Each call reports whether it showed, and the dialog appears only when all
                    // three report false. The !! operator throws if adsManager or the ad object is
                    // null.
                    val showed = (application as MyApplication).adsManager?.gameBoost!!.showRewardedVideo(this, findViewById<TextView>(R.id.tvSatoshi))
                    if (!showed) {
                        val inter = (application as MyApplication).adsManager?.interstitials!!
                        val inShowed = inter.playAd(findViewById<TextView>(R.id.tvSatoshi))
                        if (!inShowed) {
                            val adColony = (application as MyApplication).adsManager?.adColonyPresenter!!
                            val adColShowed = adColony.showAdIfReady(findViewById<TextView>(R.id.tvSatoshi))
                            if (!adColShowed) {
                                oopsDialog = OopsDialog.newInstance("Sorry, video is unavailable!", "ok")
                                oopsDialog.show(supportFragmentManager, "video_un")
                            }
                        }
                    }
                }
            }
        })
    }

    private fun updateBetAmountView() {
        findViewById<TextView>(R.id.tvSupergameBetAmount).text = betAmount.toString()
    }

    private fun play() {
        // The stake is taken before the outcome is known, so a win credits the full payout; with
        // 2X the net gain equals the stake.
        presenter.addCoins(-betAmount)
        // 100 outcomes in total; wins are the shown chance minus up to 7
        val variants = ArrayList<Boolean>()
        // For winChance 30, fake is 107, which gives 77 false entries, and real is 7, which gives
        // 23 true entries, for 100 in total. For winChance 5 there are 100 false entries and 0
        // true ones.
        val fake = (if (winChance <= 7) winChance else 7) + 100
        for (i in 0 until fake - winChance) {
            variants.add(false)
        }
        val additionalReal = 7
        val real = if (winChance <= additionalReal) winChance else additionalReal
        for (i in 0 until winChance - real) {
            variants.add(true)
        }
        val finalChoice = variants[Random().nextInt(variants.size)]
        // While fewer than two winning rounds are recorded, a false draw still takes the winning
        // branch, so the first two rounds always pay. The counter rises only on wins.
        if (!finalChoice && presenter.getBetGamesPlayed() >= 2) {
            oopsDialog = OopsDialog.newInstance("You loose", "ok")
            oopsDialog.show(supportFragmentManager, "you_lose")
        } else {
            presenter.setBetGamesPlayed(presenter.getBetGamesPlayed() + 1)
            // Example: a stake of 3 at 2X credits 6 here, after 3 was taken earlier.
            presenter.addCoins(betAmount * betMultiplier)
            congratulationsDialog = CongratulationsDialog.newInstance("Congratulations! You got ${betAmount * betMultiplier} satoshi!")
            congratulationsDialog.show(supportFragmentManager, "you_won")
            // When advanceBetAchievement returns true, an achievement dialog is shown on top of
            // the congratulations dialog.
            if (presenter.advanceBetAchievement()) {
                achievementCompletedDialog = AchievementCompletedDialog.newInstance(presenter.getBetItem())
                achievementCompletedDialog.show(supportFragmentManager, "ach_big")
            }
            findViewById<View>(R.id.includeSupergameActivity).findViewById<TextView>(R.id.tvSatoshi).text = presenter.getCounter().toString()
        }
        // This runs on both outcomes, so a loss also shows the balance with the stake taken off.
        runOnUiThread {
            findViewById<View>(R.id.includeSupergameActivity).findViewById<TextView>(R.id.tvSatoshi).text = presenter.getCounter().toString()
        }
        // A new chance is drawn after every round, win or lose, and the multiplier is recomputed
        // from it.
        generateWinChance()
        updateRewardView()
    }

    private fun generateWinChance() {
        // nextInt(66) returns 0 to 65, so the chance ranges from 5 to 70 inclusive.
        winChance = Random().nextInt(66) + 5
        presenter.setBetChance(winChance)
        findViewById<TextView>(R.id.tvSupergameWinChance).text = "$winChance%"
    }

    private fun updateRewardView() {
        // 30 and above gives 2, 10 to 29 gives 3, and below 10 gives 4; for example, a chance of
        // 25 shows 3X.
        betMultiplier =
                if (winChance >= 70) {
                    2
                } else if (winChance >= 60) {
                    2
                } else if (winChance >= 50) {
                    2
                } else if (winChance >= 40) {
                    2
                } else if (winChance >= 30) {
                    2
                } else if (winChance >= 20) {
                    3
                } else if (winChance >= 10) {
                    3
                } else {
                    4
                }
        findViewById<TextView>(R.id.tvSupergameBetReward).text = "${betMultiplier}X"
    }

    @OnClick(R.id.ivSupergameActivityBack)
    fun controls(v: View) {
        buttonAnimator.animatePress(v, {}, {
            when (v.id) {
                R.id.ivSupergameActivityBack -> {
                    openMainActivity(false)
                }
            }
        })
    }

    private fun openMainActivity(openAchievements: Boolean) {
        // The open_ach extra is true only when the request comes from the achievements dialog
        // button; back navigation passes false.
        startActivity(Intent(this, MainActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra("open_ach", openAchievements))
        // This activity is closed after starting MainActivity, so it is not kept behind it.
        finish()

    }

    /**
     * Back goes through openMainActivity instead of the default behaviour, so it also starts
     * MainActivity with the clearing flags.
     */
    override fun onBackPressed() {
        openMainActivity(false)
    }

    override fun onCoolClicked() {
        // Relies on congratulationsDialog having been shown, which play does on every win.
        congratulationsDialog.dismiss()
    }

    override fun onViewAchievementsClicked() {
        openMainActivity(true)

    }

    override fun onAchievementCoolClicked() {
        achievementCompletedDialog.dismiss()
    }
}
