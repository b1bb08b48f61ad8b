/*
 * Looks up the bonus spin dialog's yes and no buttons by id and stores them on the dialog. unbind
 * nulls them and may succeed only once.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.dialogs;

import android.view.View;
import android.widget.Button;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BonusSpinDialog_ViewBinding implements Unbinder {
  private BonusSpinDialog target;

  public BonusSpinDialog_ViewBinding(BonusSpinDialog target, View source) {
    this.target = target;

    target.btnYes = Utils.findRequiredViewAsType(source, R.id.btnBonusSpinDialogYes, "field 'btnYes'", Button.class);
    // Both ids must be Button views in dialog_bonus_spin, or binding fails.
    target.btnNo = Utils.findRequiredViewAsType(source, R.id.btnBonusSpinDialogNo, "field 'btnNo'", Button.class);
  }

  @Override
  public void unbind() {
    BonusSpinDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnYes = null;
    target.btnNo = null;
  }
}
