/*
 * Links SignupDialog's sign-up and cancel button fields to views in an inflated layout and later
 * releases them. The constructor fails if either id is missing or is not a Button; the text fields
 * are not handled here.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.dialogs;

import android.view.View;
import android.widget.Button;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SignupDialog_ViewBinding implements Unbinder {
  private SignupDialog target;

  public SignupDialog_ViewBinding(SignupDialog target, View source) {
    this.target = target;

    target.btnSignup = Utils.findRequiredViewAsType(source, R.id.btnSignupDialogSignup, "field 'btnSignup'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnSignupDialogCancel, "field 'btnCancel'", Button.class);
  }

  @Override
  public void unbind() {
    SignupDialog target = this.target;
    // target is nulled just below, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSignup = null;
    target.btnCancel = null;
  }
}
