/*
 * Binds the congratulations dialog's button and message text view from the inflated view by
 * resource id, and releases both on unbind. A second unbind call throws.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CongratulationsDialog_ViewBinding implements Unbinder {
  private CongratulationsDialog target;

  public CongratulationsDialog_ViewBinding(CongratulationsDialog target, View source) {
    this.target = target;

    target.btnCool = Utils.findRequiredViewAsType(source, R.id.btnCongratsDialogCool, "field 'btnCool'", Button.class);
    // tvCongrats must be bound before onCreateView sets the reward text, which is why the dialog
    // binds before writing it.
    target.tvCongrats = Utils.findRequiredViewAsType(source, R.id.tvCongrats, "field 'tvCongrats'", TextView.class);
  }

  @Override
  public void unbind() {
    CongratulationsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCool = null;
    target.tvCongrats = null;
  }
}
