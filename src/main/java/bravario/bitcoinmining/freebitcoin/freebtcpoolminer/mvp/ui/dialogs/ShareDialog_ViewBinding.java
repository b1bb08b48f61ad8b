/*
 * Links ShareDialog's yes and no button fields to views in an inflated layout and later releases
 * them. The constructor fails if either view is missing or is not a Button.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.dialogs;

import android.view.View;
import android.widget.Button;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  public ShareDialog_ViewBinding(ShareDialog target, View source) {
    this.target = target;

    target.btnShareYes = Utils.findRequiredViewAsType(source, R.id.btnShareDialogYes, "field 'btnShareYes'", Button.class);
    target.btnShareNo = Utils.findRequiredViewAsType(source, R.id.btnShareDialogNo, "field 'btnShareNo'", Button.class);
  }

  @Override
  public void unbind() {
    ShareDialog target = this.target;
    // target is cleared just below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnShareYes = null;
    target.btnShareNo = null;
  }
}
