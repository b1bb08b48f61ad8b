/*
 * Checks the rules the games rest on by calling the app's own classes: Achievement's detail
 * strings at each level edge, UserRepository's level-ups and the coins each one pays, the
 * roulette's private angle mapping and angle table read by reflection, and the slots' payline
 * evaluation. The achievement tests share the UserRepository singleton, so the level-up test
 * resets it before advancing anything. The roulette and slots tests go through screen, which
 * starts the app before opening the game. The slots test then sets the reel symbols, runs
 * evaluateSpin off the main thread and waits for the result dialog.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.api.UserRepository;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.models.entities.Achievement;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.activities.RouletteGameActivity;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.activities.SlotsGameActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.experimental.LaunchKt;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The rules the games rest on: achievement levels and rewards, the roulette's angles, the slots' payline. */
public class GameRulesTest extends AppTest {

    /** The game screen on its own, once the app has started as the launcher starts it. */
    private static <T extends Activity> T screen(Class<T> type) {
        start();
        return type.cast(open(new Intent(RuntimeEnvironment.getApplication(), type)));
    }

    private static String details(int type, int progress) {
        // Joins getDetails with "|" so each expectation reads title|progress|level|reward; the
        // third constructor argument is always 0 in these calls.
        return String.join("|", new Achievement(type, progress, 0).getDetails());
    }

    @Test
    public void achievementKeysAndRewardTiersAtTheirLevelEdges() {
        // Progress is cumulative over levels whose goals for key 33 are 5, 10, 25, 50 and 100, so
        // the edges fall at 5, 15, 40, 90 and 190: progress 6 reads 1/10 at level 2, 41 reads 1/50
        // at level 4, and 191 reads COMPLETE.
        assertEquals("PLAY ROULETTE 5 TIMES|0/5|1|20 SATOSHI", details(33, 0));
        assertEquals("PLAY ROULETTE 5 TIMES|5/5|1|20 SATOSHI", details(33, 5));
        assertEquals("PLAY ROULETTE 10 TIMES|1/10|2|40 SATOSHI", details(33, 6));
        assertEquals("PLAY ROULETTE 25 TIMES|25/25|3|90 SATOSHI", details(33, 40));
        assertEquals("PLAY ROULETTE 50 TIMES|1/50|4|180 SATOSHI", details(33, 41));
        assertEquals("PLAY ROULETTE 100 TIMES|100/100|5|360 SATOSHI", details(33, 190));
        assertEquals("PLAY ROULETTE 100 TIMES|COMPLETE|5|360 SATOSHI", details(33, 191));
        assertEquals("WIN BIG REWARDS 25 TIMES|1/25|3|25 SATOSHI", details(35, 16));
        assertEquals("PLAY SLOTS 50 TIMES|50/50|4|180 SATOSHI", details(37, 90));
        // The three-level key (gift cards, invites) and the daily-goal key.
        assertEquals("REDEEM 1 GIFT CARDS|1/1|1|2000 SATOSHI", details(36, 1));
        // Key 36's first two goals are 1 and 3, so progress 2 is 1/3 of level 2; key 39 at 9 is
        // 5/5 at level 3 after goals 1, 3 and 5.
        assertEquals("REDEEM 3 GIFT CARDS|1/3|2|6000 SATOSHI", details(36, 2));
        assertEquals("INVITE 5 FRIENDS|5/5|3|12000 SATOSHI", details(39, 9));
        assertEquals("COMPLETE POOL'S DAILY GOAL|1/1|1|100 SATOSHI", details(38, 1));
        // Key 38's goals are 1 to 5, with cumulative edges 1, 3, 6, 10 and 15, so progress 15
        // fills level 5 exactly.
        assertEquals("COMPLETE POOL'S DAILY GOAL|1/2|2|250 SATOSHI", details(38, 2));
        assertEquals("COMPLETE POOL'S DAILY GOAL|5/5|5|2000 SATOSHI", details(38, 15));
    }

    /** Advances an achievement step by step; returns "step:paid" for each step that paid. */
    private static String levelUps(int id, int steps, boolean click) {
        UserRepository store = UserRepository.getInstance();
        StringBuilder ups = new StringBuilder();
        int levels = 0;
        for (int step = 1; step <= steps; step++) {
            int before = store.getCoins();
            boolean up = click ? store.advanceClickAchievement(id) : store.advanceMiningAchievement(id);
            if (up) levels++;
            if (up || store.getCoins() != before) ups.append(' ').append(step).append(':').append(store.getCoins() - before);
        }
        assertEquals(steps, store.getAchievement(id).getProgress());
        assertEquals(levels, store.getAchievement(id).getGoal());
        return ups.toString().trim();
    }

    @Test
    public void achievementsLevelUpAtTheirThresholdsAndPayTheLevelJustCompleted() {
        UserRepository store = UserRepository.getInstance();
        store.resetUserData();
        // Key 33 pays at its cumulative edges 5, 15, 40, 90 and 190, each time the reward of the
        // level just finished; step 191 pays nothing.
        assertEquals("5:20 15:40 40:90 90:180 190:360", levelUps(33, 191, false));
        assertEquals("5:100 15:200 40:450 90:900 190:1800", levelUps(34, 191, false));
        assertEquals("5:5 15:10 40:25 90:50 190:100", levelUps(35, 191, false));
        assertEquals("5:20 15:40 40:90 90:180 190:360", levelUps(37, 191, false));
        assertEquals("1:100 3:250 6:500 10:1000 15:2000", levelUps(38, 16, true));
        store.clearData();
        // After clearData the balance, which was far above zero, reads 0, and advancing key 33
        // neither levels up nor pays.
        assertFalse(store.advanceMiningAchievement(33));
        assertEquals(0, store.getCoins());
    }

    @Test
    public void rouletteAngleTableAtItsEdgesAndTheBonusWeight() throws Exception {
        RouletteGameActivity roulette = screen(RouletteGameActivity.class);
        Method outcome = RouletteGameActivity.class.getDeclaredMethod("outcomeForAngle", float.class);
        outcome.setAccessible(true);
        RouletteGameActivity.OUTCOMES is = RouletteGameActivity.OUTCOMES;
        // Each angle sits on or just inside a sector edge: 0 to 29.9 gives 8 and 30 gives 7, while
        // 180 still gives life lost and 180.1 gives 7, so that boundary belongs to the lower
        // sector.
        float[] angles = {0, 29.9f, 30, 60, 89.9f, 90, 120, 150, 180, 180.1f, 210, 240, 270, 300, 330, 359.9f};
        int[] outcomes = {8, 8, 7, is.getBonus(), is.getBonus(), 5, 3, is.getLifeLost(), is.getLifeLost(), 7, 7, 6, 4,
                is.getVideo(), 2, is.getNothing()};
        for (int i = 0; i < angles.length; i++) {
            assertEquals("at " + angles[i], outcomes[i], outcome.invoke(roulette, angles[i]));
        }
        // A spin stops near an angle picked from the weighted table, where 2 of the 70 are bonus.
        Field table = RouletteGameActivity.class.getDeclaredField("wheelAngles");
        table.setAccessible(true);
        int bonus = 0;
        for (Float base : (List<Float>) table.get(roulette)) {
            if (outcome.invoke(roulette, base).equals(is.getBonus())) bonus++;
        }
        assertEquals(70, ((List<Float>) table.get(roulette)).size());
        assertEquals(2, bonus);
    }

    @Test
    public void slotsPaylinePays16ForThreeOfAKind8ForAnyPairAndNothingOtherwise() throws Exception {
        SlotsGameActivity slots = screen(SlotsGameActivity.class);
        UserRepository store = UserRepository.getInstance();
        int s = R.drawable.seven, b = R.drawable.bar, h = R.drawable.heart;
        int[][] lines = {{s, s, s}, {s, s, b}, {s, b, s}, {b, s, s}, {s, b, h}};
        // Three sevens pay 16, a pair in any two of the three positions pays 8, and three
        // different symbols pay nothing.
        int[] pays = {16, 8, 8, 8, 0};
        for (int i = 0; i < lines.length; i++) {
            // Writes each reel's symbol id as the tag of the third child of the reel's first
            // child, the view this test treats as the payline.
            for (int reel = 0; reel < 3; reel++) {
                ((ViewGroup) slots.getSlots().get(reel).getChildAt(0)).getChildAt(2).setTag(lines[i][reel]);
            }
            int before = store.getCoins();
            String result = pays[i] > 0 ? "congr_dialog" : "nothing_won";
            // evaluateSpin is a suspend function, called from Java by handing it the coroutine's
            // continuation on the default dispatcher; the test waits for the result dialog rather
            // than for the coroutine.
            LaunchKt.launch(Dispatchers.getDefault(), (scope, done) -> slots.evaluateSpin(done));
            waitFor(() -> fragment(slots, result) != null);
            assertEquals("line " + i, before + pays[i], store.getCoins());
            click(dialog(slots, result), pays[i] > 0 ? R.id.btnCongratsDialogCool : R.id.btnOppsDialogCool);
        }
    }
}
