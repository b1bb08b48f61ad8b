/*
 * Assigns the dialog's two buttons and its container layout from the inflated view by resource id,
 * and clears them on unbind. The dialog calls ButterKnife.bind right after inflating, so the
 * fields are ready for the rest of onCreateView.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AchievementCompletedDialog_ViewBinding implements Unbinder {
  private AchievementCompletedDialog target;

  public AchievementCompletedDialog_ViewBinding(AchievementCompletedDialog target, View source) {
    this.target = target;

    target.btnCool = Utils.findRequiredViewAsType(source, R.id.btnAchievementComplDialogCool, "field 'btnCool'", Button.class);
    target.btnViewAch = Utils.findRequiredViewAsType(source, R.id.btnAchievementComplDialogViewAchs, "field 'btnViewAch'", Button.class);
    // llAchievementD must be a LinearLayout in dialog_achievement_completed, or binding fails with
    // this field name in the message.
    target.llAch = Utils.findRequiredViewAsType(source, R.id.llAchievementD, "field 'llAch'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AchievementCompletedDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, a second unbind throws IllegalStateException.
    this.target = null;

    target.btnCool = null;
    target.btnViewAch = null;
    target.llAch = null;
  }
}
