/*
 * Connects an achievements row holder to its views. The constructor finds each view by resource id
 * inside the source view and stores it in the holder's package-visible fields, and unbind sets
 * those fields back to null. The binding keeps its target until unbind runs, so unbind can succeed
 * only once.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AchievementsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AchievementsAdapter.MyViewHolder target;

  public AchievementsAdapter$MyViewHolder_ViewBinding(AchievementsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The quoted field text goes into the error raised when a required id is missing or has the
    // wrong view type, so the row layout must contain all five ids.
    target.tvAchievementName = Utils.findRequiredViewAsType(source, R.id.tvAchievementName, "field 'tvAchievementName'", TextView.class);
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tvAchievementReward, "field 'tvReward'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvAchievementStatus, "field 'tvStatus'", TextView.class);
    target.tvStage = Utils.findRequiredViewAsType(source, R.id.tvAchievementStage, "field 'tvStage'", TextView.class);
    target.llAchievement = Utils.findRequiredViewAsType(source, R.id.llAchievement, "field 'llAchievement'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AchievementsAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail the null check above.
    this.target = null;

    target.tvAchievementName = null;
    target.tvReward = null;
    target.tvStatus = null;
    target.tvStage = null;
    target.llAchievement = null;
  }
}
