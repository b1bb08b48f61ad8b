/*
 * Connects a payout history row holder to its views. The constructor finds the container and three
 * text views by resource id in the source view and assigns them to the holder, and unbind sets
 * them back to null. Only one unbind call per binding succeeds.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HistoryAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HistoryAdapter.MyViewHolder target;

  public HistoryAdapter$MyViewHolder_ViewBinding(HistoryAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup needs the id to be present in the row layout with the matching view type.
    target.llPayout = Utils.findRequiredViewAsType(source, R.id.llItemPayout, "field 'llPayout'", LinearLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvItemPayoutDate, "field 'tvDate'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvItemPayoutDeliveryStatus, "field 'tvStatus'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvItemPayoutEmail, "field 'tvEmail'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference makes a repeated unbind throw instead of clearing the fields
    // twice.
    this.target = null;

    target.llPayout = null;
    target.tvDate = null;
    target.tvStatus = null;
    target.tvEmail = null;
  }
}
