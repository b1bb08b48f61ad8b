/*
 * Lists PoolMember records in a RecyclerView using item_payout rows. Each row shows the member's
 * joinedAt time as a date, the member's name, and a status text. The status text and a matching
 * background are chosen from getAgeBand. MyViewHolder looks up its views once through ButterKnife,
 * and onBindViewHolder only sets values on them.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.R;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.models.entities.PoolMember;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Date;
import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.MyViewHolder> {

    /**
     * The adapter keeps the list it was given, not a copy, and reads it on every bind and count.
     */
    private List<PoolMember> payouts;

    public HistoryAdapter(List<PoolMember> payouts) {
        this.payouts = payouts;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_payout, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        PoolMember payout = payouts.get(position);

        // joinedAt is treated as epoch milliseconds and shown in the device time zone with a
        // 24-hour clock. For example, 0 shows as 01.01.1970 00:00 on a device set to UTC.
        holder.tvDate.setText(DateFormat.format("MM.dd.yyyy HH:mm", new Date(payout.joinedAt)).toString());
        holder.tvEmail.setText(payout.name);

        // Bands 1, 2 and 3 each set both the background and the status text. Any other band sets
        // neither, so a recycled holder keeps the status and background of the item it showed
        // before.
        switch (payout.getAgeBand()){
            case 1:
                holder.llPayout.setBackgroundResource(R.drawable.payments_history_drawer_card_proccesing_order);
                holder.tvStatus.setText("PROCESSING ORDER");
                break;
            case 2:
                holder.llPayout.setBackgroundResource(R.drawable.payments_history_drawer_card_on_its_way);
                holder.tvStatus.setText("ON ITS WAY");
                break;
            case 3:
                holder.llPayout.setBackgroundResource(R.drawable.payments_history_drawer_card_problem_occured);
                holder.tvStatus.setText("PROBLEM OCCURRED");
                break;
        }
    }

    @Override
    public int getItemCount() {
        return payouts.size();
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.llItemPayout)
        LinearLayout llPayout;

        @BindView(R.id.tvItemPayoutDate)
        TextView tvDate;

        @BindView(R.id.tvItemPayoutDeliveryStatus)
        TextView tvStatus;

        @BindView(R.id.tvItemPayoutEmail)
        TextView tvEmail;

        public MyViewHolder(View itemView) {
            super(itemView);
            // This fills the four annotated fields from itemView before onBindViewHolder uses
            // them.
            ButterKnife.bind(this, itemView);
        }
    }
}
