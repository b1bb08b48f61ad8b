/*
 * Attaches click handlers to three views of a ClaimTimerActivity layout. The claim button calls
 * claim, while both the back image and the cancel button call controls with the tapped view. Each
 * handler is a DebouncingOnClickListener, which drops a click that follows another too closely.
 * The three views are kept in fields so that unbind can detach their listeners.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.activities;

import android.view.View;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ClaimTimerActivity_ViewBinding implements Unbinder {
  private ClaimTimerActivity target;
  private View claimView;
  private View controlsView;
  private View secondControlsView;

  public ClaimTimerActivity_ViewBinding(final ClaimTimerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnClaimActivityClaim, "method 'claim'");
    claimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.claim(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRepresentActivityBackAch, "method 'controls'");
    controlsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.controls(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClaimActivityCancel, "method 'controls'");
    secondControlsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.controls(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Only the first unbind succeeds; a second finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // into the released target.
    claimView.setOnClickListener(null);
    claimView = null;
    controlsView.setOnClickListener(null);
    controlsView = null;
    secondControlsView.setOnClickListener(null);
    secondControlsView = null;
  }
}
