/*
 * Links PayoutsWarningDialog's retry button field to its view in an inflated layout and later
 * releases it. The constructor fails if the id is missing or the view is not a Button, and unbind
 * may run only once.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.dialogs;

import android.view.View;
import android.widget.Button;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PayoutsWarningDialog_ViewBinding implements Unbinder {
  private PayoutsWarningDialog target;

  public PayoutsWarningDialog_ViewBinding(PayoutsWarningDialog target, View source) {
    this.target = target;

    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnErrorDialogTryAgain, "field 'btnRetry'", Button.class);
  }

  @Override
  public void unbind() {
    PayoutsWarningDialog target = this.target;
    // target is cleared just below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRetry = null;
  }
}
