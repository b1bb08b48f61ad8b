/*
 * Connects the fourteen view fields of AppDrawer to views in the inflated drawer layout and
 * releases them again. The constructor finds each view by its ID in source, checks its class and
 * stores it directly into the fragment's field. unbind nulls every one of those fields along with
 * the stored target. The constructor must run first, and unbind can run at most once, because a
 * second call throws.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.fragments;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AppDrawer_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private AppDrawer target;

  public AppDrawer_ViewBinding(AppDrawer target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the ID is missing from source or the view
    // is of another class. A layout change that drops or retypes one of these views therefore
    // breaks binding at once.
    target.clRoyalOffers = Utils.findRequiredViewAsType(source, R.id.clDrawerRoyalOffers, "field 'clRoyalOffers'", ConstraintLayout.class);
    target.clMegaOffers = Utils.findRequiredViewAsType(source, R.id.clDrawerMegaOffers, "field 'clMegaOffers'", ConstraintLayout.class);
    target.clAwesomeOffers = Utils.findRequiredViewAsType(source, R.id.clDraweAwesomeOffers, "field 'clAwesomeOffers'", ConstraintLayout.class);
    target.clBestVideo = Utils.findRequiredViewAsType(source, R.id.clDraweBestVideo, "field 'clBestVideo'", ConstraintLayout.class);
    target.clMarvellousVideo = Utils.findRequiredViewAsType(source, R.id.clDraweMarvellousVidoe, "field 'clMarvellousVideo'", ConstraintLayout.class);
    target.clGreatVideo = Utils.findRequiredViewAsType(source, R.id.clDraweGreatVideo, "field 'clGreatVideo'", ConstraintLayout.class);
    target.clWonderfulVideo = Utils.findRequiredViewAsType(source, R.id.clDraweWonderfulVideo, "field 'clWonderfulVideo'", ConstraintLayout.class);
    target.clNotification = Utils.findRequiredViewAsType(source, R.id.clNotificationDrawer, "field 'clNotification'", ConstraintLayout.class);
    target.clAchievements = Utils.findRequiredViewAsType(source, R.id.clAchievementsDrawer, "field 'clAchievements'", ConstraintLayout.class);
    target.clPayoutsDrawer = Utils.findRequiredViewAsType(source, R.id.clPayoutsDrawer, "field 'clPayoutsDrawer'", ConstraintLayout.class);
    target.clLogout = Utils.findRequiredViewAsType(source, R.id.clLogoutDrawer, "field 'clLogout'", ConstraintLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvDrawerName, "field 'tvName'", TextView.class);
    target.tvSatoshi = Utils.findRequiredViewAsType(source, R.id.tvDrawerSatoshi, "field 'tvSatoshi'", TextView.class);
    target.ivNotification = Utils.findRequiredViewAsType(source, R.id.tbNotifications, "field 'ivNotification'", ToggleButton.class);
  }

  @Override
  public void unbind() {
    AppDrawer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binder no longer refers to the fragment and any later unbind call hits
    // the check above.
    this.target = null;

    // Nulling each field lets the old views be garbage-collected while the fragment object lives
    // on.
    target.clRoyalOffers = null;
    target.clMegaOffers = null;
    target.clAwesomeOffers = null;
    target.clBestVideo = null;
    target.clMarvellousVideo = null;
    target.clGreatVideo = null;
    target.clWonderfulVideo = null;
    target.clNotification = null;
    target.clAchievements = null;
    target.clPayoutsDrawer = null;
    target.clLogout = null;
    target.tvName = null;
    target.tvSatoshi = null;
    target.ivNotification = null;
  }
}
