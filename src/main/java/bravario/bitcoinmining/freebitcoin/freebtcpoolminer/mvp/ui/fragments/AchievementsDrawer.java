/*
 * Shows a name, a satoshi figure and a scrollable list of achievements in a drawer panel.
 * newInstance packs the three values into the arguments bundle, and the overridden setArguments
 * unpacks them into fields at once. That lets onCreateView read the fields directly once
 * ButterKnife has bound the views. The list is handed to AchievementsAdapter and laid out
 * vertically by a LinearLayoutManager.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.R;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.models.entities.Achievement;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.adapters.AchievementsAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class AchievementsDrawer extends Fragment {
    /**
     * Starts as an empty list so the adapter still has something to show if arguments are never
     * set; setArguments replaces it.
     */
    private List<Achievement> achievements = new ArrayList<>();
    private String name, satoshi;
    @BindView(R.id.rvAchievementsDrawer) RecyclerView rvAchievements;
    @BindView(R.id.tvDrawerNameAchievements)TextView tvName;
    @BindView(R.id.tvDrawerSatoshiAchievements) TextView tvSatoshi;

    public static AchievementsDrawer newInstance(List<Achievement> achievements, String name, String satoshi){
        AchievementsDrawer adfrg =  new AchievementsDrawer();
        Bundle args = new Bundle();
        // The raw cast needs the caller's list to be an ArrayList at runtime, otherwise it throws
        // ClassCastException before anything is bundled.
        args.putParcelableArrayList("achievements",(ArrayList)achievements);
        args.putString("name",name);
        args.putString("satoshi",satoshi);
        adfrg.setArguments(args);

        return  adfrg;
    }

    @Override
    public void setArguments(Bundle args){
        super.setArguments(args);

        achievements = args.getParcelableArrayList("achievements");
        name = args.getString("name");
        satoshi = args.getString("satoshi");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.drawer_achievements, container, false);

        // Must run before the text views and RecyclerView are touched, since it is what fills
        // those fields.
        ButterKnife.bind(this,v);

        tvName.setText(name);
        tvSatoshi.setText(satoshi);

        //            RECYLER VIEW DECLARATION
         RecyclerView.Adapter<AchievementsAdapter.MyViewHolder> rvAdapter = new AchievementsAdapter(achievements);

         LinearLayoutManager llManager = new LinearLayoutManager(getContext());
         // Tells the RecyclerView that its own size does not depend on the adapter's contents, so
         // item changes need not trigger a relayout of the whole view.
         rvAchievements.setHasFixedSize(true);
         rvAchievements.setLayoutManager(llManager);
         rvAchievements.setAdapter(rvAdapter);
         rvAdapter.notifyDataSetChanged();


        return v;
    }
}
