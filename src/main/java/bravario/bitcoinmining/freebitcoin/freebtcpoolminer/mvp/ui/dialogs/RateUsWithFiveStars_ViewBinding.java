/*
 * Links RateUsWithFiveStars' two button fields to views in an inflated layout and later releases
 * them. The constructor throws if either id is missing from the source view or is not a Button,
 * and unbind releases the fields once.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.dialogs;

import android.view.View;
import android.widget.Button;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RateUsWithFiveStars_ViewBinding implements Unbinder {
  private RateUsWithFiveStars target;

  public RateUsWithFiveStars_ViewBinding(RateUsWithFiveStars target, View source) {
    this.target = target;

    target.btnRateNow = Utils.findRequiredViewAsType(source, R.id.btnRateUsDialogPictureRatenow, "field 'btnRateNow'", Button.class);
    target.btnRateNo = Utils.findRequiredViewAsType(source, R.id.btnRateUsPictureDialogNo, "field 'btnRateNo'", Button.class);
  }

  @Override
  public void unbind() {
    RateUsWithFiveStars target = this.target;
    // target is set to null below, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRateNow = null;
    target.btnRateNo = null;
  }
}
