/*
 * Links OopsDialog's button and message fields to views in an inflated layout and later releases
 * them. The constructor resolves each id in the source view and fails if the view is missing or
 * has the wrong type. unbind can succeed only once.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OopsDialog_ViewBinding implements Unbinder {
  private OopsDialog target;

  public OopsDialog_ViewBinding(OopsDialog target, View source) {
    this.target = target;

    target.btnCool = Utils.findRequiredViewAsType(source, R.id.btnOppsDialogCool, "field 'btnCool'", Button.class);
    target.tvOops = Utils.findRequiredViewAsType(source, R.id.tvOopsDialog, "field 'tvOops'", TextView.class);
  }

  @Override
  public void unbind() {
    OopsDialog target = this.target;
    // target is nulled on the next line, so a repeated unbind call throws here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCool = null;
    target.tvOops = null;
  }
}
