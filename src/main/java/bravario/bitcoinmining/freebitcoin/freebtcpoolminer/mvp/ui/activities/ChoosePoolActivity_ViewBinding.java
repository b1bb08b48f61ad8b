/*
 * Fills ChoosePoolActivity's clSmall and clBig from the clSmallPool and clBigPool views of the
 * given source, and nulls them again on unbind. It fails if either view is missing or is not a
 * LinearLayout.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.activities;

import android.view.View;
import android.widget.LinearLayout;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChoosePoolActivity_ViewBinding implements Unbinder {
  private ChoosePoolActivity target;

  public ChoosePoolActivity_ViewBinding(ChoosePoolActivity target, View source) {
    this.target = target;

    target.clSmall = Utils.findRequiredViewAsType(source, R.id.clSmallPool, "field 'clSmall'", LinearLayout.class);
    target.clBig = Utils.findRequiredViewAsType(source, R.id.clBigPool, "field 'clBig'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChoosePoolActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clSmall = null;
    target.clBig = null;
  }
}
