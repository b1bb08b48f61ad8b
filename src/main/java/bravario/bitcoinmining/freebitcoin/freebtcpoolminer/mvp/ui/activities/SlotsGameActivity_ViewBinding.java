/*
 * Connects SlotsGameActivity to its layout. The constructor fills the activity's lives array with
 * three images and attaches debounced click listeners: the left spin button and the slots image
 * both call spin with the clicked view, and the back view calls controls. unbind clears the array
 * and listeners and throws if it is called twice.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.activities;

import android.view.View;
import android.widget.ImageView;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SlotsGameActivity_ViewBinding implements Unbinder {
  private SlotsGameActivity target;

  private View spinButtonView;

  private View slotsView;

  private View controlsView;

  public SlotsGameActivity_ViewBinding(final SlotsGameActivity target, View source) {
    this.target = target;

    View view;
    // Throws if R.id.btnSpinLeft is missing from source; the string names the target in that
    // error.
    view = Utils.findRequiredView(source, R.id.btnSpinLeft, "method 'spin'");
    spinButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.spin(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_spin_slots, "method 'spin'");
    slotsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.spin(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'controls'");
    controlsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.controls(v);
      }
    });
    // Order follows the layout ids: lives[0] is ivLife1Slots and lives[2] is ivLife3Slots.
    target.lives = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.ivLife1Slots, "field 'lives'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.ivLife2Slots, "field 'lives'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.ivLife3Slots, "field 'lives'", ImageView.class));
  }

  @Override
  public void unbind() {
    SlotsGameActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lives = null;

    // Removing the listeners drops their references to the activity.
    spinButtonView.setOnClickListener(null);
    spinButtonView = null;
    slotsView.setOnClickListener(null);
    slotsView = null;
    controlsView.setOnClickListener(null);
    controlsView = null;
  }
}
