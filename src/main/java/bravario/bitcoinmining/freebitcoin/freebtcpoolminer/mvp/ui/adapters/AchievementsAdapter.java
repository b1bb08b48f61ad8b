/*
 * Shows a list of Achievement entries in a RecyclerView, one item_achievement row per entry.
 * onCreateViewHolder inflates a row and wraps it in MyViewHolder, which looks up its views through
 * ButterKnife once. onBindViewHolder then fills those views from the entry at the given position.
 * The constructor stores the list itself, not a copy, and it is read on every bind and count.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.R;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.models.entities.Achievement;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class AchievementsAdapter extends RecyclerView.Adapter<AchievementsAdapter.MyViewHolder> {

    private List<Achievement> achievements;

    public AchievementsAdapter(List<Achievement> achievements) {
        this.achievements = achievements;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing attachToRoot false lets the RecyclerView add the row itself while still applying
        // the parent's layout params.
        final View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_achievement, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AchievementsAdapter.MyViewHolder holder, int position) {
        Achievement ach = achievements.get(position);

        // The entry's icon resource becomes the background of the whole row rather than a separate
        // image.
        holder.llAchievement.setBackgroundResource(ach.getIconRes());

        // getDetails is read by fixed index: 0 name, 1 status, 2 stage, 3 reward. A list shorter
        // than four strings makes get throw IndexOutOfBoundsException.
        holder.tvAchievementName.setText(ach.getDetails().get(0));
        holder.tvStatus.setText(ach.getDetails().get(1));
        holder.tvStage.setText(ach.getDetails().get(2));
        holder.tvReward.setText(ach.getDetails().get(3));
    }

    @Override
    public int getItemCount() {
        return achievements.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvAchievementName)
        TextView tvAchievementName;

        @BindView(R.id.tvAchievementReward)
        TextView tvReward;

        @BindView(R.id.tvAchievementStatus)
        TextView tvStatus;

        @BindView(R.id.tvAchievementStage)
        TextView tvStage;

        @BindView(R.id.llAchievement)
        LinearLayout llAchievement;

        public MyViewHolder(View itemView) {
            super(itemView);

            // Binding in the constructor means each recycled holder reuses the same view
            // references across rebinds.
            ButterKnife.bind(this, itemView);
        }
    }
}
