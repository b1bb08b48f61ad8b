/*
 * Wires SupergameActivity's five clickable views to it. Play, increase, decrease and more coins
 * all call bet with the clicked view, and the back image calls controls. No activity fields are
 * assigned, so unbind only clears this binder's target and the listeners, throwing if it has
 * already run.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.activities;

import android.view.View;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SupergameActivity_ViewBinding implements Unbinder {
  private SupergameActivity target;

  private View playView;

  private View increaseView;

  private View decreaseView;

  private View moreCoinsView;

  private View controlsView;

  public SupergameActivity_ViewBinding(final SupergameActivity target, View source) {
    this.target = target;

    View view;
    // bet gets the clicked view, so it must branch on the view's id to tell these four apart.
    view = Utils.findRequiredView(source, R.id.btnSupergameActivityPlay, "method 'bet'");
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bet(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSupergameActivityIncrease, "method 'bet'");
    increaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bet(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSupergameActivityDecrease, "method 'bet'");
    decreaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bet(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSupergameActivityMoreCoins, "method 'bet'");
    moreCoinsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bet(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSupergameActivityBack, "method 'controls'");
    controlsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.controls(v);
      }
    });
  }

  @Override
  public void unbind() {
    // No local copy of target is kept, since no activity fields need clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener holds the activity; removing them lets it be freed even if the views stay
    // alive.
    playView.setOnClickListener(null);
    playView = null;
    increaseView.setOnClickListener(null);
    increaseView = null;
    decreaseView.setOnClickListener(null);
    decreaseView = null;
    moreCoinsView.setOnClickListener(null);
    moreCoinsView = null;
    controlsView.setOnClickListener(null);
    controlsView = null;
  }
}
