/*
 * Shows a user's name, satoshi amount and payout history as a drawer fragment. newInstance packs
 * the three values into an argument Bundle, and the overridden setArguments copies them back into
 * fields. onCreateView then binds the layout's views, fills the two text views and hands the list
 * to a HistoryAdapter on a vertical RecyclerView.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.fragments;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.R;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.models.entities.PoolMember;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.adapters.HistoryAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class HistoryDrawer extends Fragment {

    private List<PoolMember> history = new ArrayList<>();
    private String userName,satoshiAmount;

    @BindView(R.id.rvHistoryDrawer) RecyclerView rvHistory;
    @BindView(R.id.tvDrawerNameHistory) TextView tvName;
    @BindView(R.id.tvDrawerSatoshiHistory) TextView tvSatoshi;
    @BindView(R.id.tvDrawerNoPayoutsYet)TextView tvNoPayouts;


    /**
     * The list is cast to ArrayList so it can go into the Bundle, and passing any other List type
     * throws ClassCastException here. The three keys used must match the ones read in
     * setArguments.
     */
    public static HistoryDrawer newInstance(List<PoolMember> history,String name,String revenue){
        HistoryDrawer fragment = new HistoryDrawer();
        Bundle args = new Bundle();
        args.putParcelableArrayList("history", (ArrayList<? extends Parcelable>) history);
        args.putString("name",name);
        args.putString("satoshi",revenue);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setArguments(Bundle args) {
        // Runs whenever arguments are attached, so the fields always follow the current Bundle and
        // are not read lazily in onCreateView.
        super.setArguments(args);
        history = args.getParcelableArrayList("history");
        userName = args.getString("name");
        satoshiAmount = args.getString("satoshi");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.drawer_payouts,container,false);
        ButterKnife.bind(this,view);
        tvName.setText(userName);
        tvSatoshi.setText(satoshiAmount);

        HistoryAdapter historyAdapter = new HistoryAdapter(history);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        // Only the empty case changes the no-payouts label; a non-empty list leaves it at the
        // layout's own visibility.
        if (history.size() ==0){
            tvNoPayouts.setVisibility(View.VISIBLE);
        }
        rvHistory.setHasFixedSize(true);
        rvHistory.setLayoutManager(mLayoutManager);
        rvHistory.setAdapter(historyAdapter);
        historyAdapter.notifyDataSetChanged();

        return view;
    }
}
