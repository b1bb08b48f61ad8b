/*
 * Wires the four view fields of HistoryDrawer to views in an inflated layout and clears them again
 * on unbind.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HistoryDrawer_ViewBinding implements Unbinder {
  private HistoryDrawer target;

  public HistoryDrawer_ViewBinding(HistoryDrawer target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name goes into that error message.
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rvHistoryDrawer, "field 'rvHistory'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvDrawerNameHistory, "field 'tvName'", TextView.class);
    target.tvSatoshi = Utils.findRequiredViewAsType(source, R.id.tvDrawerSatoshiHistory, "field 'tvSatoshi'", TextView.class);
    target.tvNoPayouts = Utils.findRequiredViewAsType(source, R.id.tvDrawerNoPayoutsYet, "field 'tvNoPayouts'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryDrawer target = this.target;
    // A second unbind throws because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHistory = null;
    target.tvName = null;
    target.tvSatoshi = null;
    target.tvNoPayouts = null;
  }
}
