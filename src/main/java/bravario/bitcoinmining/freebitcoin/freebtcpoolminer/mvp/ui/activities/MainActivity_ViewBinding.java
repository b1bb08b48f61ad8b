/*
 * Connects MainActivity's view fields to views in its layout and later detaches them, as
 * ButterKnife's Unbinder. The constructor looks up twenty-two views by resource id inside the
 * given source view and writes each one, cast to its expected type, straight into a non-private
 * field of the activity. unbind() sets those same fields back to null, and it can run only once.
 * The two must be used in that order: build once, then unbind at most once.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.activities;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.R;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.utils.MyViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound, held only until unbind(), which clears it and then treats null as
   * its already-unbound marker.
   */
  private MainActivity target;

  /**
   * source is the view tree searched for every id. A missing id or a view of another type makes
   * findRequiredViewAsType throw, with the quoted field text in its message. Fields assigned
   * before that point stay set, so the activity can be left partly bound.
   */
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vpDrawer, "field 'viewPager'", MyViewPager.class);
    // The toolbar field is filled from the id includeMenuActivity, so that id must name a Toolbar
    // in the inflated layout.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.includeMenuActivity, "field 'toolbar'", Toolbar.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.dlMenu, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.menu_drawer_container, "field 'navigationView'", NavigationView.class);
    target.ivDrawer = Utils.findRequiredViewAsType(source, R.id.ivRepresentActivity, "field 'ivDrawer'", ImageView.class);
    target.tvCoins = Utils.findRequiredViewAsType(source, R.id.tvCoins, "field 'tvCoins'", TextView.class);
    target.tvUserDailyReward = Utils.findRequiredViewAsType(source, R.id.tvDailyUserRewardMain, "field 'tvUserDailyReward'", TextView.class);
    target.ivHelp = Utils.findRequiredViewAsType(source, R.id.ivHelp, "field 'ivHelp'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShareMain, "field 'ivShare'", ImageView.class);
    target.ivRate = Utils.findRequiredViewAsType(source, R.id.ivRateUsMain, "field 'ivRate'", ImageView.class);
    target.tvParticipantsAmount = Utils.findRequiredViewAsType(source, R.id.tvParticipantsMainInfo, "field 'tvParticipantsAmount'", TextView.class);
    target.tvPoolDailyProgressInfo = Utils.findRequiredViewAsType(source, R.id.tvPoolDailyProgressMainInfo, "field 'tvPoolDailyProgressInfo'", TextView.class);
    target.tvDailyProgress = Utils.findRequiredViewAsType(source, R.id.tvUserDailyProgressMain, "field 'tvDailyProgress'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tvDetailsMain, "field 'tvDetails'", TextView.class);
    target.btnRedeem = Utils.findRequiredViewAsType(source, R.id.btnRedeemMain, "field 'btnRedeem'", Button.class);
    target.iv2Satoshi = Utils.findRequiredViewAsType(source, R.id.iv2SatoshiMain, "field 'iv2Satoshi'", ImageView.class);
    target.iv10Satoshi = Utils.findRequiredViewAsType(source, R.id.iv10SatoshiMain, "field 'iv10Satoshi'", ImageView.class);
    target.btnMakeSatoshi = Utils.findRequiredViewAsType(source, R.id.btnMakeSatoshiMain, "field 'btnMakeSatoshi'", Button.class);
    target.btnClaimSatoshiMain = Utils.findRequiredViewAsType(source, R.id.btnClaimSatoshiMain, "field 'btnClaimSatoshiMain'", Button.class);
    target.ivSupergame = Utils.findRequiredViewAsType(source, R.id.ivSupergameMain, "field 'ivSupergame'", ImageView.class);
    target.ivRoulette = Utils.findRequiredViewAsType(source, R.id.ivRouletteMain, "field 'ivRoulette'", ImageView.class);
    target.ivSlots = Utils.findRequiredViewAsType(source, R.id.ivSlotsMain, "field 'ivSlots'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local first so the field can be cleared before the view fields are
    // nulled.
    MainActivity target = this.target;
    // A second call throws instead of silently doing nothing, because the first call left target
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views. Code that reads these
    // fields after unbind sees null.
    target.viewPager = null;
    target.toolbar = null;
    target.drawerLayout = null;
    target.navigationView = null;
    target.ivDrawer = null;
    target.tvCoins = null;
    target.tvUserDailyReward = null;
    target.ivHelp = null;
    target.ivShare = null;
    target.ivRate = null;
    target.tvParticipantsAmount = null;
    target.tvPoolDailyProgressInfo = null;
    target.tvDailyProgress = null;
    target.tvDetails = null;
    target.btnRedeem = null;
    target.iv2Satoshi = null;
    target.iv10Satoshi = null;
    target.btnMakeSatoshi = null;
    target.btnClaimSatoshiMain = null;
    target.ivSupergame = null;
    target.ivRoulette = null;
    target.ivSlots = null;
  }
}
