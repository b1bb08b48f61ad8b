/*
 * Connects RouletteGameActivity to its layout. The constructor looks up the timer text view and
 * the three life images, stores them in the activity's fields, and attaches debounced click
 * listeners that forward to showVid, spin and controls. The rays button and the spin button both
 * call spin with the clicked view, so spin can tell them apart by id. unbind undoes all of this
 * and may run only once.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class RouletteGameActivity_ViewBinding implements Unbinder {
  private RouletteGameActivity target;

  private View showVidView;

  private View raysView;

  private View spinView;

  private View controlsView;

  public RouletteGameActivity_ViewBinding(final RouletteGameActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TextView; the string names the member in
    // that error.
    target.timer = Utils.findRequiredViewAsType(source, R.id.tvRouletteActivityTimer, "field 'timer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnRouletteWatchVideo, "method 'showVid'");
    showVidView = view;
    // DebouncingOnClickListener ignores clicks that come before the previous one has been handled,
    // so a rapid double tap calls showVid once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showVid();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRouletteRays, "method 'spin'");
    raysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.spin(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRouletteSpin, "method 'spin'");
    spinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.spin(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRoulette_Back, "method 'controls'");
    controlsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.controls(v);
      }
    });
    // The array keeps layout order: index 0 is ivLife1Roulette and index 2 is ivLife3Roulette.
    target.lives = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.ivLife1Roulette, "field 'lives'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.ivLife2Roulette, "field 'lives'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.ivLife3Roulette, "field 'lives'", ImageView.class));
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be nulled at once while the activity's fields are still
    // cleared through it.
    RouletteGameActivity target = this.target;
    // A second unbind throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timer = null;
    target.lives = null;

    // Listeners hold the activity; removing them keeps views that outlive it from keeping it
    // alive.
    showVidView.setOnClickListener(null);
    showVidView = null;
    raysView.setOnClickListener(null);
    raysView = null;
    spinView.setOnClickListener(null);
    spinView = null;
    controlsView.setOnClickListener(null);
    controlsView = null;
  }
}
