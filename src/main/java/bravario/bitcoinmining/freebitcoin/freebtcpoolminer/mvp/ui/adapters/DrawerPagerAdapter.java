/*
 * Supplies the three pages of a drawer pager. AchievementsDrawer is at position 0, AppDrawer at 1
 * and HistoryDrawer at 2. Each page is built through its newInstance factory from the data handed
 * to the constructor. Title and subtitle go to both the achievements and history pages, while the
 * notifications flag reaches only AppDrawer.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.adapters;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.models.entities.Achievement;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.models.entities.PoolMember;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.fragments.AchievementsDrawer;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.fragments.AppDrawer;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.fragments.HistoryDrawer;

import java.util.ArrayList;
import java.util.List;

public class DrawerPagerAdapter extends FragmentPagerAdapter {

    /**
     * The constructor replaces these empty lists with its arguments, so a null argument leaves the
     * field null.
     */
    List<PoolMember> payouts = new ArrayList<>();
    List<Achievement> achievements = new ArrayList<>();

    String title;
    String subtitle;
    /**
     * The primitive constructor argument is boxed into this Boolean.
     */
    Boolean notificationsEnabled;

    public DrawerPagerAdapter(FragmentManager fm, List<PoolMember> payouts, List<Achievement> achievements, String title, String subtitle, boolean notificationsEnabled) {
        super(fm);

        this.payouts = payouts;
        this.achievements = achievements;
        this.title = title;
        this.subtitle = subtitle;
        this.notificationsEnabled = notificationsEnabled;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to 2 yields null, and getCount keeps the pager within that range.
        Fragment fragment = null;
        switch (position) {
            case 0:
                // FragmentPagerAdapter calls getItem only for positions it has no fragment for
                // yet, so changing these fields later does not reach pages already created.
                fragment = AchievementsDrawer.newInstance(achievements, title, subtitle);
                break;
            case 1:
                fragment = AppDrawer.newInstance(notificationsEnabled);
                break;
            case 2:
                fragment = HistoryDrawer.newInstance(payouts, title, subtitle);
                break;
        }

        return fragment;
    }

    /**
     * The returned count must match the number of cases handled in getItem.
     */
    @Override
    public int getCount() {
        // Show 3 total pages.
        return 3;
    }
}
