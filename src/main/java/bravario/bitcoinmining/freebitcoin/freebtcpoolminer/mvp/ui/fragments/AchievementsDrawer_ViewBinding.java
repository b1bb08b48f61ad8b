/*
 * Fills and clears the three bound view fields of AchievementsDrawer. The constructor looks up
 * each view by ID in the inflated source and assigns it, and unbind nulls them again. The drawer's
 * views are only usable between the two calls.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AchievementsDrawer_ViewBinding implements Unbinder {
  private AchievementsDrawer target;

  public AchievementsDrawer_ViewBinding(AchievementsDrawer target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent or the view has a different class; the
    // quoted field name is used in that error.
    target.rvAchievements = Utils.findRequiredViewAsType(source, R.id.rvAchievementsDrawer, "field 'rvAchievements'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvDrawerNameAchievements, "field 'tvName'", TextView.class);
    target.tvSatoshi = Utils.findRequiredViewAsType(source, R.id.tvDrawerSatoshiAchievements, "field 'tvSatoshi'", TextView.class);
  }

  @Override
  public void unbind() {
    AchievementsDrawer target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAchievements = null;
    target.tvName = null;
    target.tvSatoshi = null;
  }
}
