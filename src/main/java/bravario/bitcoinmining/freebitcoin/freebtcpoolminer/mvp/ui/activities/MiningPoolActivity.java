/*
 * Shows the user's mining-pool figures and referral earnings, and handles joining, sharing and
 * switching pools. onCreate binds the views, attaches an AccountPresenter with this activity as
 * its HistoryView, shows a progress dialog and requests the referral revenue and a code check. The
 * HistoryView methods then write text into the bound views, and showDetails also removes the
 * progress dialog. The join button either opens an invite-code dialog, whose code goes to
 * presenter.submitCode, or switches pools once showPoolSwitch has run. A yes in the share dialog
 * asks the presenter for a message, which comes back through sharePersonalCode and opens a system
 * share sheet.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.R;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.models.entities.Achievement;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.presenter.AccountPresenter;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.dialogs.AchievementCompletedDialog;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.dialogs.HelpDialog;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.dialogs.InviteCodeDialog;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.dialogs.ProgressDialog;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.dialogs.ShareDialog;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.views.HistoryView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class MiningPoolActivity extends BaseActivity implements HistoryView, AchievementCompletedDialog.AchievementCompletedListener, ShareDialog.ShareListener, InviteCodeDialog.InviteCodeDialogListener {

    @BindView(R.id.btnJoinPoolMiningPoolAct)
    Button btnJoin;

    @BindView(R.id.btnInviteFriendsPoolActivity)
    Button btnInviteFriends;

    /**
     * Created with the activity and reused, under the same tag, for every tap on the help icon.
     */
    private HelpDialog helpDialog = new HelpDialog();

    @BindView(R.id.tvMembersMiningPool)
    TextView tvMembers;

    @BindView(R.id.tvPoolDailyProgressMiningPool)
    TextView tvPoolDaily;

    @BindView(R.id.tvUserDailyProgressMiningPool)
    TextView tvUserDaily;

    @BindView(R.id.tvUserDailyRewardMiningPool)
    TextView tvDailyReward;

    @BindView(R.id.tvPeopleInvitedStatsMiningPool)
    TextView tvPeopleInvited;

    @BindView(R.id.tvReferalProfitMiningPoolAct)
    TextView tvReferalProfit;

    @BindView(R.id.tvJoinPoolActivity)
    TextView tvJoinPool;

    @BindView(R.id.ivHelpBack)
    ImageView ivHelp;

    @BindView(R.id.ivRepresentActivityBack)
    ImageView ivBack;


    /**
     * One instance for the screen's whole life: shown in onCreate and removed in showDetails, with
     * no other dismissal in this class.
     */
    private ProgressDialog progressDialog = new ProgressDialog();

    private AchievementCompletedDialog achievementDialog;

    private ShareDialog shareDialog;

    private InviteCodeDialog joinDialog;

    private AccountPresenter presenter;

    /**
     * The dialogs and the presenter are created here, before onCreate runs, so every showing of
     * the share or join dialog reuses the same fragment object.
     */
    public MiningPoolActivity() {
        shareDialog = ShareDialog.newInstance();
        joinDialog = InviteCodeDialog.newInstance();
        presenter = new AccountPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mining_pool);
        // Binding must come before setView and the load calls, since the presenter callbacks
        // write to these bound views.
        ButterKnife.bind(this);
        presenter.setView(this);
        // The progress dialog is shown before the loads start. showDetails is the only callback
        // here that touches it again.
        progressDialog.show(getSupportFragmentManager(), "progress_mining");
        presenter.loadReferralRevenue();
        presenter.onCodeCheck();

        ivHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helpDialog.show(getSupportFragmentManager(), "help_mining");
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a new MainActivity without flags and closes this screen, the same route
                // onBackPressed takes.
                startActivity(new Intent(MiningPoolActivity.this, MainActivity.class));
                finish();
            }
        });

        btnInviteFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                shareDialog.show(getSupportFragmentManager(), "share_mining_pool");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour, so the user lands on a new MainActivity instead of
        // simply returning to the previous screen.
        startActivity(new Intent(MiningPoolActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public void onShareYes() {
        // Dismisses the confirmation first. The message itself arrives later through
        // sharePersonalCode.
        shareDialog.dismiss();
        presenter.sharePersonalCode();
    }

    @Override
    public void onShareNo() {
        shareDialog.dismiss();
    }

    @Override
    public void sharePersonalCode(String message) {
        // Builds a plain-text ACTION_SEND intent and wraps it in a chooser titled "Invite
        // friends", so the user picks which app sends the message.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, message);
        startActivity(Intent.createChooser(shareIntent, "Invite friends"));
    }

    @Override
    public void showReferralRevenue(String revenue) {
        tvReferalProfit.setText(revenue);
    }

    @Override
    public void showInvitedCount(String count) {
        tvPeopleInvited.setText(count);
    }

    @Override
    public void showDetails(String members, String poolDailyProg, String userDailyProg, String userDailyReward) {
        // commitAllowingStateLoss lets the removal go through even after the activity's state has
        // been saved, where commit() would throw. The trade-off is that the removal can be lost if
        // that saved state is later restored.
        getSupportFragmentManager().beginTransaction().remove(progressDialog).commitAllowingStateLoss();

        tvMembers.setText(members);
        tvPoolDaily.setText(poolDailyProg);
        tvUserDaily.setText(userDailyProg);
        tvDailyReward.setText(userDailyReward);
    }

    @Override
    public void showRequestError() {
        // The progress dialog is not removed here; only showDetails does that.
        Toast.makeText(this, "An error occured", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void enableCodeEntry() {
        // btnJoin has no click handler until this runs, so tapping it earlier does nothing.
        // showPoolSwitch() replaces this handler, and whichever runs last wins.
        btnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                joinDialog.show(getSupportFragmentManager(), "invite_join");
            }
        });
    }

    @Override
    public void showPoolSwitch() {
        // Repurposes the join button for switching pools and replaces any handler set by
        // enableCodeEntry.
        btnJoin.setText("Switch pools");
        tvJoinPool.setText("Tap to switch pools");
        btnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The presenter decides whether the pool may change now. If it may, the pool
                // chooser opens and this screen finishes; if not, the user only gets a toast.
                if(presenter.isPoolChangeDue()) {
                    startActivity(new Intent(MiningPoolActivity.this, ChoosePoolActivity.class));
                    finish();
                } else{
                    Toast.makeText(MiningPoolActivity.this, "You can change pool only once in a month!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onSkip() {
        joinDialog.dismiss();
    }

    @Override
    public void onValidateCode(String code) {
        // The dialog is dismissed before the code is submitted. The code's format is not checked
        // here, and success is reported through onCodeValidated.
        joinDialog.dismiss();
        presenter.submitCode(code);
    }

    @Override
    public void onCodeValidated() {
        // Runs showPoolSwitch() so the button switches pools from now on, then reports the
        // validated code.
        showPoolSwitch();
        Toast.makeText(MiningPoolActivity.this, "Your code was successfully validated! You got 3000 satoshi", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void showAchievement(Achievement achievement) {
        // A new dialog is made per achievement. achievementDialog stays null until this runs, and
        // onAchievementCoolClicked dismisses only the latest one.
        achievementDialog = AchievementCompletedDialog.newInstance(achievement);
        achievementDialog.show(getSupportFragmentManager(), "ach_inv_fr");
    }

    @Override
    public void onAchievementCoolClicked() {
       achievementDialog.dismiss();
    }

    @Override
    public void onViewAchievementsClicked() {
        // Reopens MainActivity with CLEAR_TOP and CLEAR_TASK set and the boolean extra open_ach
        // set to true, then finishes this screen.
        startActivity(new Intent(MiningPoolActivity.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtra("open_ach", true));
        finish();
    }
}
