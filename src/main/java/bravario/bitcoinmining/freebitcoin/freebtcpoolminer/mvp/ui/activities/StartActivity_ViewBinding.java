/*
 * Looks up the signup and login buttons in the given root view and assigns them to StartActivity's
 * fields; unbind nulls both fields and throws if it is called twice.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.activities;

import android.view.View;
import android.widget.Button;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  public StartActivity_ViewBinding(StartActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a Button.
    target.btnSignup = Utils.findRequiredViewAsType(source, R.id.btnSignupMain, "field 'btnSignup'", Button.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLoginMain, "field 'btnLogin'", Button.class);
  }

  @Override
  public void unbind() {
    StartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSignup = null;
    target.btnLogin = null;
  }
}
