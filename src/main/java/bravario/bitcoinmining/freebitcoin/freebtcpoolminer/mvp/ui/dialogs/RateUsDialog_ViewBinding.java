/*
 * Links RateUsDialog's yes and no button fields to views in an inflated layout and later releases
 * them. The constructor fails if either id is missing or is not a Button.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.dialogs;

import android.view.View;
import android.widget.Button;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RateUsDialog_ViewBinding implements Unbinder {
  private RateUsDialog target;

  public RateUsDialog_ViewBinding(RateUsDialog target, View source) {
    this.target = target;

    target.btnYes = Utils.findRequiredViewAsType(source, R.id.btnRateUsDialogYes, "field 'btnYes'", Button.class);
    target.btnNo = Utils.findRequiredViewAsType(source, R.id.btnRateUsDialogNo, "field 'btnNo'", Button.class);
  }

  @Override
  public void unbind() {
    RateUsDialog target = this.target;
    // target is nulled on the next line, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnYes = null;
    target.btnNo = null;
  }
}
