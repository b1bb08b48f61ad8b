/*
 * Turns one achievement track's progress count into a display row when the object is built. The
 * constructor passes the progress through one of three tier-key builders. Each builder returns a
 * "target-progress/target-level" string, and buildDetails splits that string on hyphens into a
 * title, a progress fraction, the level and a satoshi reward picked by type and level. The icon
 * depends on the type alone. Instances travel through a Parcel, which writes and reads the five
 * fields in the same order, so the computed details and icon come back without being rebuilt.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.models.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Type codes 31 through 40 each have their own title wording, tier builder and reward table.
 */
public class Achievement implements Parcelable
{

    /**
     * Picks the title, icon, tier builder and reward table; for a code outside 31 to 40,
     * buildDetails adds nothing and details stays empty.
     */
    public int type;
    /**
     * A cumulative count across all levels, not the count within the current level; the tier
     * builders subtract the earlier thresholds themselves.
     */
    public int progress;
    public int goal;
    /**
     * Drawable resource id, set once by iconFor or read back from a Parcel.
     */
    private int iconRes;
    /**
     * After the public constructor runs for types 31 to 40, this holds four entries in the order
     * named at buildDetails.
     */
    private List<String> details;


    /**
     * Reads in exactly the order writeToParcel writes, so changing either side alone shifts every
     * later field. Details and icon are taken as stored, not recomputed from type and progress.
     */
    protected Achievement(Parcel in) {
        type    = in.readInt();
        progress = in.readInt();
        goal    = in.readInt();
        iconRes = in.readInt();
        details = in.createStringArrayList();

    }

    public int getProgress() {
        return progress;
    }

    public int getGoal() {
        return goal;
    }

    public int getIconRes() {
        return iconRes;
    }

    /**
     * Returns the field itself, so a caller that modifies the list changes this object's data.
     */
    public List<String> getDetails() {
        return details;
    }

    /**
     * Example: type 31 with progress 20 gets the key "25-5/25-3" and the details ["COMPLETE 25
     * OFFERS", "5/25", "3", "250 SATOSHI"].
     */
    public Achievement(int type, int progress, int goal) {
        details = new ArrayList<>(4);
        this.type = type;
        this.progress = progress;
        this.goal = goal;
        // buildDetails builds a fresh list, and its entries are copied into the field.
        details.addAll(buildDetails(type, progress));
        iconRes = iconFor(type);
    }

    /**
     * Types 31 to 39 each get their own drawable. Type 40 and any other code keep the pool-members
     * icon that is set before the switch.
     */
    private int iconFor(int type) {
        int icon = R.drawable.have_10_members_in_your_pool_button;
        switch (type) {
            case 31:
                icon = R.drawable.complete_10_offers_button;
                break;
            case 32:
                icon = R.drawable.watch_10_videos_button;
                break;
            case 33:
                icon = R.drawable.play_roulette_5_times_button;
                break;
            case 34:
                icon = R.drawable.claim_coins_25_times_button;
                break;
            case 35:
                icon = R.drawable.win_satoshi_game_10_times_button;
                break;
            case 36:
                icon = R.drawable.redeem_2_satoshi_times_button;
                break;
            case 37:
                icon = R.drawable.play_slots_5_times_button;
                break;
            case 38:
                icon = R.drawable.complete_pool_s_daily_goal_stage_2_button;
                break;
            case 39:
                icon = R.drawable.invite_3_friends_button;
                break;
        }
        return icon;
    }

    // Builds [title, "progress/target", level, reward] for the given achievement type.
    private List<String> buildDetails(int type, int progress) {
        List<String> details = new ArrayList<>(4);
        switch (type) {
            case 31:

                // The reward-key thresholds are cumulative; for offers, levels 1 to 5 pay 50 up to
                // 1000.
                String keyCompleteOffers = buildRewardKey(progress);
                Log.d("xAch", keyCompleteOffers);
                // For any progress of zero or more, buildRewardKey returns a key that splits into
                // exactly three parts, so indexes 0 to 2 exist. For example, "5-0/5-1" becomes
                // "5", "0/5" and "1".
                String[] s2 = keyCompleteOffers.split("-");
                // This log line reads all three parts, so it runs before anything is added to
                // details.
                Log.d("xAch2", s2[0] +s2[1]+ s2[2] +"here");

                details.add("COMPLETE " + s2[0] + " OFFERS");
                details.add(s2[1]);
                details.add(s2[2]);
                // Maps the level string to a zero-based index. Any text other than "1" to "5"
                // leaves -1, which falls through to the "0" reward.
                int memberTier = -1;
                switch(s2[2]) {
                    case "1": memberTier = 0;
                        break;
                    case "2": memberTier = 1;
                        break;
                    case "3": memberTier = 2;
                        break;
                    case "4": memberTier = 3;
                        break;
                    case "5": memberTier = 4;
                        break;

                }
                // Once progress passes 190 the key is "100-COMPLETE-5". The second entry then
                // reads "COMPLETE", and the reward stays at the level-5 amount.
                switch(memberTier) {
                    case 0: details.add("50 SATOSHI");
                        break;
                    case 1: details.add("100 SATOSHI");
                        break;
                    case 2: details.add("250 SATOSHI");
                        break;
                    case 3: details.add("500 SATOSHI");
                        break;
                    case 4: details.add("1000 SATOSHI");
                        break;
                    default:
                        details.add("0");

                }

                break;
            case 32:
                String keyTotalVidsCompletedNeedsAward = buildRewardKey(progress);
                // "[-]" is a regex character class matching one hyphen, so this splits the same
                // way as "-" above.
                String[] s = keyTotalVidsCompletedNeedsAward.split("[-]");
                details.add("WATCH " + s[0] + " VIDEOS");

                details.add(s[1]);
                details.add(s[2]);
                // Uses the same level-to-index mapping as offers; video rewards run from 10 to
                // 200.
                int count = -1;
                switch(s[2]) {
                    case "1": count = 0;
                        break;
                    case "2": count = 1;
                        break;
                    case "3": count = 2;
                        break;
                    case "4": count = 3;
                        break;
                    case "5": count = 4;
                        break;

                }
                switch(count) {
                    case 0: details.add("10 SATOSHI");
                        break;
                    case 1: details.add("30 SATOSHI");
                        break;
                    case 2: details.add("50 SATOSHI");
                        break;
                    case 3: details.add("100 SATOSHI");
                        break;
                    case 4: details.add("200 SATOSHI");
                        break;
                    default:
                        details.add("0");

                }
                Log.d("AchErr", details.toString());
                break;

            // Example: progress 3 gives "5-3/5-1", so the title is "PLAY ROULETTE 5 TIMES", the
            // fraction is "3/5" and the reward is "20 SATOSHI".
            case 33:                String KeyROULETTE = buildRewardKey(progress);
                String[] a2 = KeyROULETTE.split("[-]");
                details.add("PLAY ROULETTE " + a2[0] + " TIMES");

                details.add(a2[1]);
                details.add(a2[2]);
                int rouletteList = -1;
                switch(a2[2]) {
                    case "1": rouletteList = 0;
                        break;
                    case "2": rouletteList = 1;
                        break;
                    case "3": rouletteList = 2;
                        break;
                    case "4": rouletteList = 3;
                        break;
                    case "5": rouletteList = 4;
                        break;

                }
                switch(rouletteList) {
                    case 0: details.add("20 SATOSHI");
                        break;
                    case 1: details.add("40 SATOSHI");
                        break;
                    case 2: details.add("90 SATOSHI");
                        break;
                    case 3: details.add("180 SATOSHI");
                        break;
                    case 4: details.add("360 SATOSHI");
                        break;
                    default:
                        details.add("0");

                }

                break;
            // Claim rewards for levels 1 to 5 are 100, 200, 450, 900 and 1800.
            case 34:String KeyColected = buildRewardKey(progress);
                String[] e = KeyColected.split("[-]");
                details.add("CLAIM SATOSHI " + e[0] + " TIMES");

                details.add(e[1]);
                details.add(e[2]);
                int listCollected = -1;
                switch(e[2]) {
                    case "1": listCollected = 0;
                        break;
                    case "2": listCollected = 1;
                        break;
                    case "3": listCollected = 2;
                        break;
                    case "4": listCollected = 3;
                        break;
                    case "5": listCollected = 4;
                        break;

                }

                switch(listCollected) {
                    case 0: details.add("100 SATOSHI");
                        break;
                    case 1: details.add("200 SATOSHI");
                        break;
                    case 2: details.add("450 SATOSHI");
                        break;
                    case 3: details.add("900 SATOSHI");
                        break;
                    case 4: details.add("1800 SATOSHI");
                        break;
                    default:
                        details.add("0");

                }
                break;
            // Example: progress 95 is past the 90 bound, giving "100-5/100-5" and the top reward
            // of "100 SATOSHI".
            case 35:String KeyWONROULETTE= buildRewardKey(progress);
                String[] b = KeyWONROULETTE.split("[-]");
                details.add("WIN BIG REWARDS " + b[0] + " TIMES");
                details.add(b[1]);
                details.add(b[2]);
                int bigRewards = -1;
                switch(b[2]) {
                    case "1": bigRewards = 0;
                        break;
                    case "2": bigRewards = 1;
                        break;
                    case "3": bigRewards = 2;
                        break;
                    case "4": bigRewards = 3;
                        break;
                    case "5": bigRewards = 4;
                        break;

                }

                switch(bigRewards) {
                    case 0: details.add("5 SATOSHI");
                        break;
                    case 1: details.add("10 SATOSHI");
                        break;
                    case 2: details.add("25 SATOSHI");
                        break;
                    case 3: details.add("50 SATOSHI");
                        break;
                    case 4: details.add("100 SATOSHI");
                        break;
                    default:
                        details.add("0");

                }
                break;
            // Uses the three-level key, so only levels "1" to "3" have a listed reward. Example:
            // progress 2 gives "3-1/3-2" and "6000 SATOSHI".
            case 36:String KeyRedeemedGift = buildLevelKey(progress);
                String[] c = KeyRedeemedGift.split("[-]");
                details.add("REDEEM " + c[0] + " GIFT CARDS");
                details.add(c[1]);
                details.add(c[2]);
                int giftList = -1;
                switch(c[2]) {
                    case "1": giftList = 0;
                        break;
                    case "2": giftList = 1;
                        break;
                    case "3": giftList = 2;
                        break;

                }
                switch(giftList) {
                    case 0: details.add("2000 SATOSHI");
                        break;
                    case 1: details.add("6000 SATOSHI");
                        break;
                    case 2: details.add("12000 SATOSHI");
                        break;
                    default:
                        details.add("0");

                }
                break;
            case 37:String KeyTOTALSLOTS = buildRewardKey(progress);
                String[] d = KeyTOTALSLOTS.split("[-]");
                details.add("PLAY SLOTS " + d[0] + " TIMES");
                details.add(d[1]);
                details.add(d[2]);
                int slotList = -1;
                switch(d[2]) {

                    case "1": slotList = 0;
                        break;
                    case "2": slotList = 1;
                        break;
                    case "3": slotList = 2;
                        break;
                    case "4": slotList = 3;
                        break;
                    case "5": slotList = 4;
                        break;

                }
                switch(slotList) {
                    case 0: details.add("20 SATOSHI");
                        break;
                    case 1: details.add("40 SATOSHI");
                        break;
                    case 2: details.add("90 SATOSHI");
                        break;
                    case 3: details.add("180 SATOSHI");
                        break;
                    case 4: details.add("360 SATOSHI");
                        break;
                    default:
                        details.add("0");

                }
                break;
            // The title is fixed, and the first part of the key is not read; the thresholds 1, 3,
            // 6, 10 and 15 come from buildGoalKey. Example: progress 8 gives "4-2/4-4", so the row
            // shows "2/4", "4" and "1000 SATOSHI".
            case 38:String KeyCompletedGoal = buildGoalKey(progress);
                String[] g = KeyCompletedGoal.split("[-]");
                details.add("COMPLETE POOL'S DAILY GOAL");
                details.add(g[1]);
                details.add(g[2]);
                int completedGoal = -1;
                switch(g[2]) {

                    case "1": completedGoal = 0;
                        break;
                    case "2": completedGoal = 1;
                        break;
                    case "3": completedGoal = 2;
                        break;
                    case "4": completedGoal = 3;
                        break;
                    case "5": completedGoal = 4;
                        break;

                }
                switch(completedGoal) {
                    case 0: details.add("100 SATOSHI");
                        break;
                    case 1: details.add("250 SATOSHI");
                        break;
                    case 2: details.add("500 SATOSHI");
                        break;
                    case 3: details.add("1000 SATOSHI");
                        break;
                    case 4: details.add("2000 SATOSHI");
                        break;
                    default:
                        details.add("0");

                }

                break;
            // Shares the three-level key and reward table with gift cards. Example: progress 7
            // gives "5-3/5-3", the title "INVITE 5 FRIENDS" and "12000 SATOSHI".
            case 39:String KeyInvitedFriends = buildLevelKey(progress);
                String[] f = KeyInvitedFriends.split("[-]");
                details.add("INVITE " + f[0] + " FRIENDS");
                details.add(f[1]);
                details.add(f[2]);
                int invitedFriends = -1;
                switch(f[2]) {
                    case "1": invitedFriends = 0;
                        break;
                    case "2": invitedFriends = 1;
                        break;
                    case "3": invitedFriends = 2;
                        break;

                }

                switch(invitedFriends) {
                    case 0: details.add("2000 SATOSHI");
                        break;
                    case 1: details.add("6000 SATOSHI");
                        break;
                    case 2: details.add("12000 SATOSHI");
                        break;
                    default:
                        details.add("0");
                }

                break;
            // This type gets the default icon from iconFor, and its rewards match the offers
            // table.
            case 40:String keyMembersInPool = buildRewardKey(progress);
                String[] h = keyMembersInPool.split("[-]");
                details.add("HAVE " + h[0] + " MEMBERS IN YOUR POOL");
                details.add(h[1]);
                details.add(h[2]);
                int listMembersInPool = -1;
                switch(h[2]) {

                    case "1": listMembersInPool = 0;
                        break;
                    case "2": listMembersInPool = 1;
                        break;
                    case "3": listMembersInPool = 2;
                        break;
                    case "4": listMembersInPool = 3;
                        break;
                    case "5": listMembersInPool = 4;
                        break;

                }
                switch(listMembersInPool) {
                    case 0: details.add("50 SATOSHI");
                        break;
                    case 1: details.add("100 SATOSHI");
                        break;
                    case 2: details.add("250 SATOSHI");
                        break;
                    case 3: details.add("500 SATOSHI");
                        break;
                    case 4: details.add("1000 SATOSHI");
                        break;
                    default:
                        details.add("0");

                }
                Log.d("AchErr", details.toString());
                break;
        }
        // For a type with no case, the list comes back empty.
        return details;
    }




    // Keys have the form "target-progress/target-level".
    private String buildRewardKey(int progress) {
        // Level targets 5, 10, 25, 50 and 100 stack to cumulative bounds of 5, 15, 40, 90 and 190.
        // The count within a level is progress minus the previous bound. Example: progress 40 is
        // still level 3, giving "25-25/25-3", and 41 starts level 4 as "50-1/50-4". Each "> lower"
        // test repeats what the earlier branches have already ruled out.
        return progress <= 5 ? "5-" + progress + "/5-1" :
                progress <= 15 && progress > 5 ? "10-" + (progress - 5) + "/10-2":
                        progress <= 40 && progress > 15 ? "25-" + (progress - 15) + "/25-3" :
                        progress <= 90 && progress > 40 ? "50-" + (progress - 40) + "/50-4" : progress <= 190 && progress > 90 ? "100-" + (progress - 90) + "/100-5" : "100-COMPLETE-5";
    }

    /**
     * Targets 1, 3 and 5 stack to bounds of 1, 4 and 9. Example: progress 4 gives "3-3/3-2", and
     * progress 10 gives "5-COMPLETE-5".
     */
    private String buildLevelKey(int progress) {
        return progress <= 1 ? "1-" + progress + "/1-1" :
                progress <=4  && progress > 1 ? "3-" + (progress - 1) + "/3-2" : progress <=9  && progress > 4 ? "5-" + (progress - 4) + "/5-3" : "5-COMPLETE-5";
    }

    /**
     * Targets 1 to 5 stack to bounds of 1, 3, 6, 10 and 15. Example: progress 11 gives "5-1/5-5".
     * Past 15 it returns the completed key.
     */
    private String buildGoalKey(int progress) {
        return progress <= 1 ? "1-" + progress + "/1-1" : progress <= 3 && progress > 1 ? "2-" +  (progress - 1) + "/2-2":
                progress <= 6 && progress > 3 ? "3-" + (progress - 3) + "/3-3" :
                progress <= 10 && progress > 6 ? "4-" + (progress - 6) + "/4-4" :
                progress <= 15 && progress > 10 ? "5-" + (progress - 10) + "/5-5": "5- COMPLETE-5";
    }

    @Override
    public int describeContents() {
        // None of the parcelled fields is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order must match the Parcel constructor.
        parcel.writeInt(type);
        parcel.writeInt(progress);
        parcel.writeInt(goal);
        parcel.writeInt(iconRes);
        parcel.writeStringList(details);
    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel, for example when an
     * Achievement is passed in an Intent or a Bundle.
     */
    public static final Creator<Achievement> CREATOR = new Creator<Achievement>()
    {
        @Override
        public Achievement createFromParcel(Parcel parcel) {
            return new Achievement(parcel);
        }

        @Override
        public Achievement[] newArray(int i) {
            return new Achievement[i];
        }
    };
}
