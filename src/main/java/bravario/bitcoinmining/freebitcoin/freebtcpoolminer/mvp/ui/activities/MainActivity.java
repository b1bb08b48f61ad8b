/*
 * Runs the home screen: it shows the coin counter and pool figures, hosts a three-page drawer, and
 * sends taps to other activities, dialogs or ad offers. PoolPresenter is attached in onCreate and
 * detached in onDestroy. In between, it supplies stored values such as the counter, email and
 * history, and reports back through the MiningView methods, for example showDetails after
 * checkPoolData. onCreate also reads boolean extras from the launching intent to show reward
 * messages, open a drawer page, or hand off to a game or claim screen. Dialogs report clicks
 * through the listener interfaces implemented here.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.R;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.api.RewardTimer;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.models.entities.Achievement;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.models.entities.PoolMember;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.presenter.PoolPresenter;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.adapters.DrawerPagerAdapter;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.dialogs.AchievementCompletedDialog;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.dialogs.CongratulationsDialog;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.dialogs.HelpDialog;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.dialogs.LogoutDialog;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.dialogs.OopsDialog;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.dialogs.PayoutsWarningDialog;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.dialogs.ProgressDialog;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.dialogs.QuitAppDialog;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.dialogs.RateUsDialog;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.dialogs.RateUsWithFiveStars;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.dialogs.ShareDialog;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.fragments.AppDrawer;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.views.MiningView;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.utils.MyApplication;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.utils.MyViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Random;

public class MainActivity extends BaseActivity
        implements MiningView, AchievementCompletedDialog.AchievementCompletedListener,
        CongratulationsDialog.CongratulationsListener, LogoutDialog.LogoutListener, OopsDialog.OopsListener, PayoutsWarningDialog.PayoutsWarningListener, RateUsDialog.RateUsListener,
        RateUsWithFiveStars.RateUsWithFiveStarsListener, ShareDialog.ShareListener, QuitAppDialog.QuitAppDialogListener, AppDrawer.AppDrawerListener {

    /**
     * Static, so it outlives this activity. The login snackbar in onCreate shows only while this
     * is 0, so after the first increment later MainActivity instances in the same process skip it
     * unless other code resets it.
     */
    public static int loginGreetingCount = 0;

    /**
     * setView in onCreate and detachView in onDestroy mark the span during which this instance is
     * the presenter's view.
     */
    private final PoolPresenter poolPresenter = new PoolPresenter();
    /**
     * congratulationsDialog, achievementDialog, payoutsWarningDialog and oopsDialog get a fresh
     * instance each time they are shown; the other dialogs are built once in onCreate and reused.
     * The dismiss callbacks act on whichever instance a field holds last.
     */
    private CongratulationsDialog congratulationsDialog;
    private AchievementCompletedDialog achievementDialog;
    private RateUsWithFiveStars rateUsWithFiveStarsDialog;
    private RateUsDialog rateUsDialog;
    private ShareDialog shareDialog;
    private QuitAppDialog quitDialog;
    private LogoutDialog logoutDialog;
    /**
     * Created up front, unlike the other dialogs, because onCreate shows it before pool data
     * arrives. showDetails and showRequestError take it down.
     */
    private ProgressDialog progressDialog = new ProgressDialog();
    private PayoutsWarningDialog payoutsWarningDialog;
    private HelpDialog helpDialog;
    private OopsDialog oopsDialog;

    /**
     * Drives the rate prompt in onResume. nextInt(100) gives 0 to 99, and the test <= 40 passes
     * for 41 of those values, about a 41% chance per resume.
     */
    private Random random = new Random();
    /**
     * RewardTimer is given this activity. onResume calls claimRatingReward on every resume, and
     * onRateNow starts it.
     */
    private RewardTimer rewardTimer = new RewardTimer(this);

    /**
     * Filled by ButterKnife.bind in onCreate; these fields are null before that call.
     */
    @BindView(R.id.tvCoins) TextView tvCoins;
    @BindView(R.id.vpDrawer) MyViewPager viewPager;
    @BindView(R.id.ivHelp) ImageView ivHelp;
    @BindView(R.id.ivRepresentActivity) ImageView ivDrawer;
    @BindView(R.id.ivShareMain) ImageView ivShare;
    @BindView(R.id.ivRateUsMain) ImageView ivRate;
    @BindView(R.id.tvDetailsMain) TextView tvDetails;
    @BindView(R.id.btnRedeemMain) Button btnRedeem;
    @BindView(R.id.btnClaimSatoshiMain) Button btnClaimSatoshiMain;
    @BindView(R.id.iv2SatoshiMain) ImageView iv2Satoshi;
    @BindView(R.id.iv10SatoshiMain) ImageView iv10Satoshi;
    @BindView(R.id.dlMenu) DrawerLayout drawerLayout;
    @BindView(R.id.menu_drawer_container) NavigationView navigationView;
    @BindView(R.id.includeMenuActivity) Toolbar toolbar;
    @BindView(R.id.ivRouletteMain) ImageView ivRoulette;
    @BindView(R.id.ivSlotsMain) ImageView ivSlots;
    @BindView(R.id.btnMakeSatoshiMain) Button btnMakeSatoshi;
    @BindView(R.id.tvParticipantsMainInfo) TextView tvParticipantsAmount;
    @BindView(R.id.tvPoolDailyProgressMainInfo) TextView tvPoolDailyProgressInfo;
    @BindView(R.id.tvUserDailyProgressMain) TextView tvDailyProgress;
    @BindView(R.id.tvDailyUserRewardMain) TextView tvUserDailyReward;
    @BindView(R.id.ivSupergameMain) ImageView ivSupergame;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // Must run before the first use of a bound field below.
        ButterKnife.bind(this);
        poolPresenter.setView(this);

        quitDialog = QuitAppDialog.newInstance();
        logoutDialog = LogoutDialog.newInstance();
        rateUsWithFiveStarsDialog = RateUsWithFiveStars.newInstance();
        rateUsDialog = RateUsDialog.newInstance();
        shareDialog = ShareDialog.newInstance();
        helpDialog = new HelpDialog();

        // onResume writes the counter again, so changes made elsewhere appear when the user
        // returns to this screen.
        tvCoins.setText(String.valueOf(poolPresenter.getCounter()));

        // Hides the rate icon unless isToShow is true and the counter is at least 20000; for
        // example, a counter of 19999 hides it. onResume repeats this check, and neither place
        // sets the icon back to VISIBLE.
        if(!poolPresenter.isToShow() || poolPresenter.getCounter() < 20000) {
            ivRate.setVisibility(View.INVISIBLE);
        }

        // The counter goes in as a String computed now, so the drawer pages get the value at
        // creation time; this class sends the adapter no later counter updates.
        DrawerPagerAdapter adapter = new DrawerPagerAdapter(
                getSupportFragmentManager(), poolPresenter.getHistoryList(), poolPresenter.getRewardItems(), poolPresenter.getEmail(), String.valueOf(poolPresenter.getCounter()), poolPresenter.isNotificationEnabled());
        viewPager.setAdapter(adapter);
        // Page 1 is the default page; onAchievementsClicked shows page 0 and onPayoutsClicked
        // shows page 2.
        viewPager.setCurrentItem(1);

        String email = poolPresenter.getEmail();
        if(loginGreetingCount == 0) {
            Snackbar.make(viewPager, "You successfully logged in as " + email, Snackbar.LENGTH_SHORT).show();
            loginGreetingCount++;
        }

        // The progress dialog goes up before the data requests. It is taken down when showDetails
        // arrives, or by showRequestError on error.
        progressDialog.show(getSupportFragmentManager(), "progress");
        // Runs after the progress dialog is shown, so the callbacks that take the dialog down find
        // it in place.
        poolPresenter.checkPoolData();
        poolPresenter.showUnreadHistory();

        // Resets the pager to page 1 first, so this button opens the drawer on the default page.
        ivDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(1);
                drawerLayout.openDrawer(navigationView);
            }
        });

        ivHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                helpDialog.show(getSupportFragmentManager(), "help_dialog");
            }
        });

        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.show(getSupportFragmentManager(), "share_dialog");
            }
        });

        ivRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rateUsDialog.show(getSupportFragmentManager(), "rate_us_d");
            }
        });

        // Like the other navigation buttons, this finishes MainActivity. Returning here means
        // starting a new MainActivity, whose onCreate runs again with that intent's extras.
        tvDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, MiningPoolActivity.class));
                finish();
            }
        });

        btnRedeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, RedeemActivity.class));
                finish();
            }
        });

        // iv2Satoshi leads to the offer wall and iv10Satoshi to the offers presenter, through the
        // same overridden handlers defined below.
        iv2Satoshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMegaOffersClicked();
            }
        });

        iv10Satoshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRoyalOffersClicked();
            }
        });

        // Opens the drawer by Gravity.START rather than by navigationView, again showing page 1
        // first.
        btnMakeSatoshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
                drawerLayout.openDrawer(Gravity.START);
            }
        });

        ivSupergame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SupergameActivity.class));
                finish();
            }
        });

        ivRoulette.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, RouletteGameActivity.class));
                finish();
            }
        });

        ivSlots.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SlotsGameActivity.class));
                finish();
            }
        });

        btnClaimSatoshiMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ClaimTimerActivity.class));
                finish();
            }
        });

        // When pool_revenue is set and the daily reward is nonzero, for example 150, the user sees
        // "You made 150 satoshi! Nice job", the reward is reset, and the item from
        // getRewardItem(38) may follow as an achievement. A zero reward shows the oops dialog and
        // still resets.
        boolean reward = getIntent().getBooleanExtra("pool_revenue", false);

        if(reward) {
            if(poolPresenter.getUserDailyReward() != 0) {
                congratulationsDialog = CongratulationsDialog.newInstance("You made " + poolPresenter.getUserDailyReward() + " satoshi! Nice job");
                congratulationsDialog.show(getSupportFragmentManager(), "pool_rev");
                // The reset comes after the message string is built, so the dialog shows the
                // amount from before the reset.
                poolPresenter.resetDailyReward();

                if(poolPresenter.advanceDailyGoalAchievement()) {
                    achievementDialog = AchievementCompletedDialog.newInstance(poolPresenter.getRewardItem(38));
                    achievementDialog.show(getSupportFragmentManager(), "complete_dialog");
                }
            } else {
                oopsDialog = OopsDialog.newInstance("Your pool didn't reach daily goal! Nobody got reward", "Ok");
                oopsDialog.show(getSupportFragmentManager(), "opps_loshki");
                poolPresenter.resetDailyReward();
            }
        }

        // The referral amount is read into the message first and only then overwritten through
        // setRefRevenue.
        boolean isReferralReward = getIntent().getBooleanExtra("referral", false);
        if(isReferralReward) {

            congratulationsDialog = CongratulationsDialog.newInstance("Your referrals earned you " + poolPresenter.getRefRevenue() + " satoshi!");
            congratulationsDialog.show(getSupportFragmentManager(), "congr_ref");
            poolPresenter.setRefRevenue("");
        }

        // Same action as btnMakeSatoshi: the pager moves to page 1 and the drawer opens.
        boolean openOffers = getIntent().getBooleanExtra("open_offers", false);
        if(openOffers) {
            viewPager.setCurrentItem(1);
            drawerLayout.openDrawer(Gravity.START);
        }

        boolean isSnackbar = getIntent().getBooleanExtra("satoshi_snackbar", false);
        if(isSnackbar) {
            Snackbar.make(viewPager, "You got 3000 satoshi! ", Snackbar.LENGTH_LONG).show();
        }

        // The redirects below run after everything above, so dialogs already shown in this
        // onCreate are discarded with the finished activity. The "claim" extra opens
        // ClaimTimerActivity.
        boolean roulette = getIntent().getBooleanExtra("roulette", false);
        if(roulette) {
            startActivity(new Intent(MainActivity.this, RouletteGameActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }

        boolean slots = getIntent().getBooleanExtra("slots", false);
        if(slots) {
            startActivity(new Intent(MainActivity.this, SlotsGameActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }

        boolean claim = getIntent().getBooleanExtra("claim", false);
        if(claim) {
            startActivity(new Intent(MainActivity.this, ClaimTimerActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }

        // open_ach is checked after the redirects, so it still moves to page 0 and opens the
        // drawer even on an activity that one of them has already finished.
        boolean isAchievement = getIntent().getBooleanExtra("open_ach", false);
        if(isAchievement) {
            viewPager.setCurrentItem(0);
            drawerLayout.openDrawer(Gravity.START);
        }
    }

    /**
     * Runs after onCreate and on every return to this activity, so the counter, rate prompt and
     * share check below are redone each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        rewardTimer.claimRatingReward();

        tvCoins.setText(String.valueOf(poolPresenter.getCounter()));

        Log.d("ISTOSHOW", poolPresenter.isToShow() + " ");

        // Example: with a counter of 25000 and isToShow true, a draw from 0 to 40 shows the
        // five-star dialog. A draw from 41 to 99, or a counter under 20000, skips it.
        if(poolPresenter.getCounter() >= 20000 && (random.nextInt(100) <= 40) && poolPresenter.isToShow()) {
            rateUsWithFiveStarsDialog.show(getSupportFragmentManager(), "rate_us_picture");
        }

        if(!poolPresenter.isToShow() || poolPresenter.getCounter() < 20000) {
            ivRate.setVisibility(View.INVISIBLE);
        }

        tvCoins.setText(String.valueOf(poolPresenter.getCounter()));

        // Flushes pending fragment transactions so that isAdded below reflects dialogs shown or
        // removed just before.
        getSupportFragmentManager().executePendingTransactions();

        // A share dialog still attached on resume is treated as a finished share: it is dismissed
        // and the success toast shows, without any check of what the share target did.
        if(shareDialog.isAdded()) {
            shareDialog.dismiss();

            Toast.makeText(this, "Your code was successfully shared!", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void showHistory(PoolMember member) {
        // Only an inactive member raises the payouts warning, and only when no warning is
        // attached. executePendingTransactions makes isAdded current, so repeated calls do not
        // stack dialogs.
        if(!member.active) {
            getSupportFragmentManager().executePendingTransactions();
            if(payoutsWarningDialog == null || !payoutsWarningDialog.isAdded()) {
                payoutsWarningDialog = PayoutsWarningDialog.newInstance(member);
                payoutsWarningDialog.show(getSupportFragmentManager(), "history_error");
            }
        }
    }

    @Override
    public void sharePersonalCode(String message) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, message);
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, "Invite friends"));
    }

    /**
     * Takes down both dialogs that may be waiting on a request, checking isAdded first, then shows
     * a generic error toast.
     */
    @Override
    public void showRequestError() {
        if(shareDialog.isAdded()) {
            shareDialog.dismiss();
        }

        if(progressDialog.isAdded()) {
            progressDialog.dismiss();
        }
        Toast.makeText(this, "An error occured", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {

    }

    @Override
    public void showDetails(String participantsAmount, String poolDailyprogress, String dailyProgress, String dailyReward) {
        // Removes the progress dialog with commitAllowingStateLoss, so this does not throw if the
        // result arrives after the activity state was saved.
        getSupportFragmentManager().beginTransaction().remove(progressDialog).commitAllowingStateLoss();
        tvParticipantsAmount.setText(participantsAmount);
        tvPoolDailyProgressInfo.setText(poolDailyprogress);
        tvDailyProgress.setText(dailyProgress);
        tvUserDailyReward.setText(dailyReward);
    }

    @Override
    public void showAchievement(Achievement achievement) {
        achievementDialog = AchievementCompletedDialog.newInstance(achievement);
        achievementDialog.show(getSupportFragmentManager(), "ach_compl_no_way_this_will_work");
    }

    @Override
    public void onRetryPayment(PoolMember member) {
        poolPresenter.addHistory(member);
        payoutsWarningDialog.dismiss();
    }

    @Override
    public void onShareYes() {
        poolPresenter.sharePersonalCode();
    }

    @Override
    public void onShareNo() {
        shareDialog.dismiss();
    }

    @Override
    public void onRateYes() {
        rateUsDialog.dismiss();
        try {
            // Opens the store page for this package through a market: URI. If no app handles it,
            // startActivity throws and the catch shows a toast instead.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + getPackageName())));
        } catch (Exception e) {
            Toast.makeText(this, "An error occured", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRateNo() {
        rateUsDialog.dismiss();
    }

    @Override
    public void onNoClicked() {
        // Removed with a plain commit, which throws if called after the state was saved, unlike
        // the commitAllowingStateLoss in showDetails.
        getSupportFragmentManager().beginTransaction().remove(quitDialog).commit();
    }
 
    @Override
    public void onYesClicked() {
        finish();
    }

    @Override
    public void onLogoutCancelled() {
        getSupportFragmentManager().beginTransaction().remove(logoutDialog).commit();
    }

    @Override
    public void onLogoutConfirmed() {
        // The user data is cleared before going to StartActivity, which then starts logged out.
        poolPresenter.clearData();
        startActivity(new Intent(this, StartActivity.class));
        finish();
    }

    @Override
    public void onRateNoThanks() {
        getSupportFragmentManager().beginTransaction().remove(rateUsWithFiveStarsDialog).commit();
    }

    @Override
    public void onRateNow() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + getPackageName())));
            // start and the dismiss run only after startActivity returned without throwing. On
            // failure, both are skipped, the five-star dialog stays up and the toast shows.
            rewardTimer.start();
            rateUsWithFiveStarsDialog.dismiss();
        } catch (Exception e) {
            Toast.makeText(this, "An error occured", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCoolClicked() {
        congratulationsDialog.dismiss();
    }

    @Override
    public void onAchievementCoolClicked() {
        achievementDialog.dismiss();
    }

    @Override
    public void onViewAchievementsClicked() {
        viewPager.setCurrentItem(0);
        drawerLayout.openDrawer(Gravity.START);
    }

    @Override
    public void onPayoutsClicked() {
        viewPager.setCurrentItem(2);
    }

    @Override
    public void onAchievementsClicked() {
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onNotificationToggled(ToggleButton button) {

        // Flips the stored flag, then sets the button from the stored value, so the button shows
        // what the presenter holds rather than its own toggled state.
        poolPresenter.setNotificationEnabled(!poolPresenter.isNotificationEnabled());
        syncToggleState(button);
    }

    @Override
    public void onLogoutClicked() {
        drawerLayout.closeDrawer(navigationView);
        logoutDialog.show(getSupportFragmentManager(), "logout_dialog");
    }

    /**
     * Fallback used by the offer and video handlers when a provider object is null or its show
     * call returns false.
     */
    private void showNoOffersDialog() {
        oopsDialog = OopsDialog.newInstance("No offers available!", "ok");
        oopsDialog.show(getSupportFragmentManager(), "no_offers_adcolony");
    }

    @Override
    public void onRoyalOffersClicked() {
        // The offer objects come from adsManager and may be null. A null offer shows the
        // "No offers available!" dialog instead.
        if( ( (MyApplication) getApplication() ).adsManager.getOffersPresenter() != null) {
            ( (MyApplication) getApplication() ).adsManager.getOffersPresenter().showOffers(tvCoins);
        } else {
            showNoOffersDialog();
        }
    }

    @Override
    public void onMegaOffersClicked() {
        if( ( (MyApplication) getApplication() ).adsManager.getOfferWallPresenter() != null) {
            ( (MyApplication) getApplication() ).adsManager.getOfferWallPresenter().showOfferWall(this, tvCoins);
        } else {
            showNoOffersDialog();
        }
    }

    @Override
    public void onAwesomeOffersClicked() {
        if( ( (MyApplication) getApplication() ).adsManager.getFyberPresenter() != null) {
            ( (MyApplication) getApplication() ).adsManager.getFyberPresenter().showOfferWall(this, tvCoins);
        } else {
            showNoOffersDialog();
        }
    }

    public void syncToggleState(ToggleButton button) {
        button.setChecked(poolPresenter.isNotificationEnabled());
    }

    @Override
    public void onBestVideoClicked() {
        // Reaches the fallback dialog in two ways: there is no video provider, or show returns
        // false.
        if( ( (MyApplication) getApplication() ).adsManager.getVideoAds() != null) {
            if(!( (MyApplication) getApplication() ).adsManager.getVideoAds().show(this, tvCoins)) {
                showNoOffersDialog();
            }
        } else {
            showNoOffersDialog();
        }
    }

    @Override
    public void onMarvellousVideoClicked() {
        if( ( (MyApplication) getApplication() ).adsManager.getAdColonyPresenter() != null) {
            if(!( (MyApplication) getApplication() ).adsManager.getAdColonyPresenter().showAdIfReady(tvCoins)) {
                showNoOffersDialog();
            }
        } else {
            showNoOffersDialog();
        }
    }

    @Override
    public void onGreatVideoClicked() {
        // Here only a false playAd leads to showNoOffersDialog; with no interstitials object the
        // tap has no visible effect.
        if( ( (MyApplication) getApplication() ).adsManager.getInterstitials() != null) {
            if(!( (MyApplication) getApplication() ).adsManager.getInterstitials().playAd(tvCoins)) {
                showNoOffersDialog();
            }
        }
    }

    @Override
    public void onWonderfulVideoClicked() {
        if( ( (MyApplication) getApplication() ).adsManager.getGameBoost() != null) {
            // Logs before falling back to the dialog; as above, a null provider shows nothing.
            if(!( (MyApplication) getApplication() ).adsManager.getGameBoost().showRewardedVideo(this, tvCoins)) {
                Log.d("Error vid", "err");
                showNoOffersDialog();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When drawerLayout.isDrawerOpen(navigationView) is true, back first returns the pager to page 1, and
        // only acts on navigationView once page 1 is showing. Otherwise it asks to quit.
        if(drawerLayout.isDrawerOpen(navigationView)) {
            if(viewPager.getCurrentItem() != 1) {
                viewPager.setCurrentItem(1);
            } else {
                drawerLayout.closeDrawer(navigationView);
            }
        } else {
            quitDialog.show(getSupportFragmentManager(), "quit_dialog");
        }

    }

    @Override
    protected void onDestroy() {
        // detachView ends the attachment that setView made in onCreate.
        super.onDestroy();
        poolPresenter.detachView();
    }
}
