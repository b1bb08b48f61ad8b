/*
 * Links LogoutDialog's button fields to views in an inflated layout and later releases them. The
 * constructor looks up each id in the source view and fails if the view is missing or has another
 * type. unbind nulls the fields once.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.dialogs;

import android.view.View;
import android.widget.Button;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LogoutDialog_ViewBinding implements Unbinder {
  private LogoutDialog target;

  public LogoutDialog_ViewBinding(LogoutDialog target, View source) {
    this.target = target;

    target.btnYes = Utils.findRequiredViewAsType(source, R.id.btnLogoutDialogYes, "field 'btnYes'", Button.class);
    target.btnNo = Utils.findRequiredViewAsType(source, R.id.btnLogoutDialogNo, "field 'btnNo'", Button.class);
  }

  @Override
  public void unbind() {
    LogoutDialog target = this.target;
    // target is set to null just below, so a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnYes = null;
    target.btnNo = null;
  }
}
