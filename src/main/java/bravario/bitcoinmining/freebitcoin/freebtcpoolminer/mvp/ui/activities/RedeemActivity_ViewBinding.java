/*
 * Binds RedeemActivity's six view fields: the constructor finds each view by id in the source view
 * and stores it in the activity, and unbind() nulls those fields and throws if called a second
 * time.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RedeemActivity_ViewBinding implements Unbinder {
  private RedeemActivity target;

  /**
   * Each lookup throws if its id is missing or the view has another type, and the message names
   * the field.
   */
  public RedeemActivity_ViewBinding(RedeemActivity target, View source) {
    this.target = target;

    target.etWallet = Utils.findRequiredViewAsType(source, R.id.etEnterWalletAddress, "field 'etWallet'", EditText.class);
    target.btnRedeem = Utils.findRequiredViewAsType(source, R.id.btnRedeemRedeemAct, "field 'btnRedeem'", Button.class);
    target.btnMoreSatoshi = Utils.findRequiredViewAsType(source, R.id.btnMoreSatoshiRedeemAct, "field 'btnMoreSatoshi'", Button.class);
    target.ivHelp = Utils.findRequiredViewAsType(source, R.id.ivHelpBack, "field 'ivHelp'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivRepresentActivityBack, "field 'ivBack'", ImageView.class);
    target.tvSatoshi = Utils.findRequiredViewAsType(source, R.id.tvSatoshiRedeemAct, "field 'tvSatoshi'", TextView.class);
  }

  @Override
  public void unbind() {
    RedeemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled makes any later unbind() hit the exception
    // above.
    this.target = null;

    target.etWallet = null;
    target.btnRedeem = null;
    target.btnMoreSatoshi = null;
    target.ivHelp = null;
    target.ivBack = null;
    target.tvSatoshi = null;
  }
}
