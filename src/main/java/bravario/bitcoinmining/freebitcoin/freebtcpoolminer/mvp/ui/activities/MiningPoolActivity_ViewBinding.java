/*
 * Fills MiningPoolActivity's eleven @BindView fields from its layout and clears them again, as
 * ButterKnife's Unbinder. ButterKnife.bind(this) in the activity's onCreate leads here. The ids
 * used here match those in the activity's @BindView annotations, so changing one side means
 * changing the other.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MiningPoolActivity_ViewBinding implements Unbinder {
  private MiningPoolActivity target;

  /**
   * source is searched for each id. A missing or wrongly typed view throws out of ButterKnife.bind
   * before onCreate reaches setView, so in that case the presenter is never attached.
   */
  public MiningPoolActivity_ViewBinding(MiningPoolActivity target, View source) {
    this.target = target;

    target.btnJoin = Utils.findRequiredViewAsType(source, R.id.btnJoinPoolMiningPoolAct, "field 'btnJoin'", Button.class);
    target.btnInviteFriends = Utils.findRequiredViewAsType(source, R.id.btnInviteFriendsPoolActivity, "field 'btnInviteFriends'", Button.class);
    target.tvMembers = Utils.findRequiredViewAsType(source, R.id.tvMembersMiningPool, "field 'tvMembers'", TextView.class);
    target.tvPoolDaily = Utils.findRequiredViewAsType(source, R.id.tvPoolDailyProgressMiningPool, "field 'tvPoolDaily'", TextView.class);
    target.tvUserDaily = Utils.findRequiredViewAsType(source, R.id.tvUserDailyProgressMiningPool, "field 'tvUserDaily'", TextView.class);
    target.tvDailyReward = Utils.findRequiredViewAsType(source, R.id.tvUserDailyRewardMiningPool, "field 'tvDailyReward'", TextView.class);
    target.tvPeopleInvited = Utils.findRequiredViewAsType(source, R.id.tvPeopleInvitedStatsMiningPool, "field 'tvPeopleInvited'", TextView.class);
    target.tvReferalProfit = Utils.findRequiredViewAsType(source, R.id.tvReferalProfitMiningPoolAct, "field 'tvReferalProfit'", TextView.class);
    target.tvJoinPool = Utils.findRequiredViewAsType(source, R.id.tvJoinPoolActivity, "field 'tvJoinPool'", TextView.class);
    // ivBack and ivHelp use the ids ivRepresentActivityBack and ivHelpBack, which RedeemActivity's
    // binding also uses, so both layouts must contain views with those ids.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivRepresentActivityBack, "field 'ivBack'", ImageView.class);
    target.ivHelp = Utils.findRequiredViewAsType(source, R.id.ivHelpBack, "field 'ivHelp'", ImageView.class);
  }

  @Override
  public void unbind() {
    MiningPoolActivity target = this.target;
    // target doubles as the bound flag: null means unbind() has already run, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this runs, the activity's view fields are null, and its click handlers or HistoryView
    // methods would find null fields if they ran later.
    target.btnJoin = null;
    target.btnInviteFriends = null;
    target.tvMembers = null;
    target.tvPoolDaily = null;
    target.tvUserDaily = null;
    target.tvDailyReward = null;
    target.tvPeopleInvited = null;
    target.tvReferalProfit = null;
    target.tvJoinPool = null;
    target.ivBack = null;
    target.ivHelp = null;
  }
}
