/*
 * Holds the app's account state and connects the remote ApiService, a preference store and two
 * local databases for achievements and pool history. One instance is created by init and returned
 * by getInstance, which yields null until init has run. Remote methods read the stored email and
 * password from preferences at call time and return unexecuted Calls for the caller to run. Local
 * state is packed into a PoolSummary and sent as JSON by saveUserData, and restoreUser writes such
 * JSON back into the databases and preferences.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.api;

import android.content.SharedPreferences;
import android.util.Log;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.models.entities.Achievement;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.models.entities.PoolMember;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.models.entities.PoolSummary;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.models.repositories.data.SharedPrefStore;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.models.repositories.data.database.AchievementsDatabase;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.models.repositories.data.database.HistoryDatabase;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

import retrofit2.Call;

public class UserRepository {
    private GsonBuilder gsonBuilder = new GsonBuilder();
    private Gson gson = gsonBuilder.create();
    private static UserRepository instance;
    /**
     * Reused by prepareUser across saves and replaced wholesale by restoreUser.
     */
    private PoolSummary user = new PoolSummary();

    private SharedPrefStore       preferences;
    private AchievementsDatabase  achievementsDatabase;
    private HistoryDatabase       historyDatabase;

    /**
     * A field initializer, so the Retrofit client is built once when the singleton is constructed.
     */
    private ApiService api = ApiServiceFactory.createApiService();

    private UserRepository(SharedPreferences sharedPreferences, AchievementsDatabase achievementsDatabase,
                           HistoryDatabase historyDatabase) {
        preferences = new SharedPrefStore(sharedPreferences);
        this.achievementsDatabase = achievementsDatabase;
        this.historyDatabase = historyDatabase;
    }

    public static UserRepository getInstance() {
        return instance;
    }

    public static void init(SharedPreferences sharedPreferences, AchievementsDatabase achievementsDatabase,
                            HistoryDatabase historyDatabase) {
        // Later calls are ignored, so the stores passed to the first call stay in use.
        if (instance == null) {
            instance = new UserRepository(sharedPreferences, achievementsDatabase, historyDatabase);
        }
    }

    public Call<String> login(String username, String pass) {
        return api.login(username, pass);
    }

    public Call<String> signUp(String username, String pass) {
        return api.signUp(username, pass);
    }

    public Call<String> checkInvite(String code) {
        // Credentials and personal_coin are read from preferences at call time, so saveLogin must
        // have stored them first.
        return api.checkInvite(preferences.getString("email"), preferences.getString("password"),
                code, preferences.getString("personal_coin"));
    }

    public Call<String> getInvite() {
        return api.getInvite(preferences.getString("email"));
    }

    public Call<String> saveUserData() {
        return  api.saveData(
                preferences.getString("email"),
                preferences.getString("password"),
                gson.toJson(prepareUser())
        );
    }
    public Call<String> resetUserData() {
        // createResetUser runs while the arguments are built, so coins and achievements are reset
        // locally before the request is even executed.
        return  api.saveData(
                preferences.getString("email"),
                preferences.getString("password"),
                gson.toJson(createResetUser())
        );
    }
    public Call<String> getUserData() {
        return api.getUserData(preferences.getString("email"), preferences.getString("password"));
    }

    public Call<String> joinPool(String pool) {
        return api.joinPool(preferences.getString("email"), preferences.getString("password"), pool);
    }

    public Call<String> saveBalance() {
        // The coin count is stored as an int and sent as its decimal string.
        return api.saveBalance(preferences.getString("email"), preferences.getString("password"),
                String.valueOf(preferences.getInt("coins")));
    }
    public Call<String> getPoolInfo() {
        return api.getPoolInfo(preferences.getString("email"), preferences.getString("password"),
                preferences.getString("user_pool"));
    }

    public Call<String> addCompletionToPool() {
        return api.addCompletionToPool(preferences.getString("email"), preferences.getString("password"),
                preferences.getString("user_pool"), String.valueOf(preferences.getInt("points_for_pool")));
    }

    public Call<String> getDailyPoolRevenue() {
        return api.getDailyPoolRevenue(preferences.getString("email"), preferences.getString("password"));
    }

    public Call<String> getInvitedRevenue() {
        return api.getInvitedRevenue(preferences.getString("email"), preferences.getString("password"));
    }

    public Call<String> getInvitedCount() {
        return api.getInvitedCount(preferences.getString("email"), preferences.getString("password"));
    }

    public String getEmail() {
        return preferences.getString("email");
    }

    public boolean isLoggedIn() {
        // Reads the key saveLogin writes, spelled is_loged_in; renaming either side breaks the
        // login check.
        return preferences.getBoolean("is_loged_in");
    }

    public void setNotificationEnabled(Boolean isEnabeld) {
        preferences.save(isEnabeld,"notification_enabled");
    }

    public void saveLogin(boolean isLogedIn, String email, String password) {
        preferences.save(isLogedIn,"is_loged_in");
        preferences.save(email,"email");
        preferences.save(password,"password");
    }
    public int getCoins() {
        return preferences.getInt("coins");
    }

    public void put(Object value, String key) {
        preferences.save(value, key);
    }

    public int readInt(String id) {
        return preferences.getInt(id);
    }

    public long readLong(String id) {
        return preferences.getLong(id);
    }

    public boolean readFlag(String id) {
        return preferences.getBoolean(id);
    }

    /**
     * Unlike readFlag, a missing key reads as true here through getBooleanDefaultTrue.
     */
    public boolean readBoolean(String id) {
        return preferences.getBooleanDefaultTrue(id);
    }

    public String readString(String id) {
        return preferences.getString(id);
    }

    public boolean isNotificationEnabled() {
        // Notifications count as enabled until setNotificationEnabled stores false.
        return preferences.getBooleanDefaultTrue("notification_enabled");
    }


    private PoolSummary createResetUser() {
        // Coins go back to zero, then achievements 31 through 40 are written with progress 0 and
        // goal 0.
        preferences.save(0, "coins");

        achievementsDatabase.achievementDao().insert(new Achievement(31 , 0 , 0));
        achievementsDatabase.achievementDao().insert(new Achievement(32 , 0 , 0));
        achievementsDatabase.achievementDao().insert(new Achievement(33 , 0 , 0));
        achievementsDatabase.achievementDao().insert(new Achievement(34 , 0 , 0));
        achievementsDatabase.achievementDao().insert(new Achievement(35 , 0 , 0));
        achievementsDatabase.achievementDao().insert(new Achievement(36 , 0 , 0));
        achievementsDatabase.achievementDao().insert(new Achievement(37 , 0 , 0));
        achievementsDatabase.achievementDao().insert(new Achievement(38 , 0 , 0));
        achievementsDatabase.achievementDao().insert(new Achievement(39 , 0 , 0));
        achievementsDatabase.achievementDao().insert(new Achievement(40 , 0 , 0));

        // The reset summary has null members, so no history is uploaded, while achievements are
        // re-read from the database after the inserts.
        return new PoolSummary(null, achievementsDatabase.achievementDao().getAll(),
                preferences.getString("user_pool"));
    }

    private PoolSummary prepareUser() {
        // Members and achievements are fetched fresh each time, so the JSON reflects the databases
        // at the moment of saving; the pool title comes from user_pool.
        user.setMembers(historyDatabase.historyDao().getAll());
        user.setAchievements(achievementsDatabase.achievementDao().getAll());
        user.setTitle(preferences.getString("user_pool"));
        return user;
    }

    public void restoreUser(String json) {
        // json must not be null; an empty string means there is no saved data and leaves local
        // state untouched.
        if (!json.equals("")) {
            user = gson.fromJson(json, PoolSummary.class);
            // Achievements are expected in the JSON, while members may be absent and are skipped
            // when null.
            for (Achievement a : user.getAchievements()) {
                Log.d("GlobalUser", a.toString());
                achievementsDatabase.achievementDao().insert(a);
            }
            if (user.getMembers() != null)
                for (PoolMember h : user.getMembers())
                    historyDatabase.historyDao().insert(h);
            // Copying the title to user_pool makes getPoolInfo and addCompletionToPool use the
            // restored pool.
            preferences.save(user.getTitle(), "user_pool");
        }
    }

    public List<PoolMember> getHistoryList() {
        return historyDatabase.historyDao().getAll();
    }

    public List<Achievement> getAchievements() {
        return achievementsDatabase.achievementDao().getAll();
    }

    /**
     * Wipes all preferences, including the stored credentials and login flag, and empties both
     * tables.
     */
    public void clearData() {
        preferences.clearAll();
        historyDatabase.historyDao().deleteAll();
        achievementsDatabase.achievementDao().deleteAll();
    }

    public void addHistory(long time, String title) {
        historyDatabase.historyDao().insert(new PoolMember(time, title, false));
    }

    /**
     * Adds one to the achievement's progress; if the new value is a milestone (5, 15, 40, 90 or
     * 190), the goal also rises by one and the reward is paid. The reward is the leading number of
     * the fourth detail string. Example: progress 4 becomes 5, goal 0 becomes 1, and a fourth
     * detail of "25 coins" adds 25 coins. Returns true only on a milestone; an unknown id changes
     * nothing and returns false.
     */
    public boolean advanceMiningAchievement(int id) {
        boolean isInreased = false;
        if (achievementsDatabase.achievementDao().getById(id) != null) {
            int goal = achievementsDatabase.achievementDao().getById(id).getGoal();
            int progress = achievementsDatabase.achievementDao().getById(id).getProgress();
            if (!(progress + 1 == 5 || progress + 1 == 15 || progress + 1 == 40 || progress + 1 == 90 || progress + 1 == 190)) {
                achievementsDatabase.achievementDao().update(
                        new Achievement(id, ++progress, goal));
            } else {
                isInreased = true;
                ++progress;++goal;
                achievementsDatabase.achievementDao().update(
                        new Achievement(id, progress, goal));
                // The reward is read from the record as stored after the update; a fourth detail
                // whose first word is not an integer makes parseInt throw.
                addCoins(Integer.parseInt(achievementsDatabase.achievementDao().getById(id).getDetails().get(3).split(" ")[0]));
            }
        }
        return isInreased;
    }

    /**
     * Sets achievement 39's progress to the invited_zaebalas counter, raises its goal by one and
     * pays its reward. There is no null check here, so record 39 must exist.
     */
    public void advanceInvitedAchievement() {
        int goal = achievementsDatabase.achievementDao().getById(39).getGoal();
        achievementsDatabase.achievementDao().update(
                new Achievement(39, preferences.getInt("invited_zaebalas"), goal + 1));
        addCoins(Integer.parseInt(achievementsDatabase.achievementDao().getById(39).getDetails().get(3).split(" ")[0]));
    }

    /**
     * Same scheme for achievement 40, driven by the participants_amount counter; record 40 must
     * exist.
     */
    public void advanceParticipantsAchievement() {
        int goal = achievementsDatabase.achievementDao().getById(40).getGoal();
        achievementsDatabase.achievementDao().update(
                new Achievement(40, preferences.getInt("participants_amount"), goal + 1));
        addCoins(Integer.parseInt(achievementsDatabase.achievementDao().getById(40).getDetails().get(3).split(" ")[0]));
    }

    public Achievement getAchievement(int id) {
        return achievementsDatabase.achievementDao().getById(id);
    }

    public List<PoolMember> markHistoryAsRead() {
        // The list returned is the one read before the updates, so its entries keep their old flag
        // values.
        List<PoolMember> historyList = historyDatabase.historyDao().getWithStatus3();
        for (PoolMember h : historyDatabase.historyDao().getWithStatus3()) {
            // Each entry is rewritten with the same time and name and the flag set to true.
            historyDatabase.historyDao().update(
                    new PoolMember(h.joinedAt, h.name, true));
        }
        return historyList;
    }

    /**
     * Same progress scheme as advanceMiningAchievement, with milestones at 1, 3, 6, 10 and 15.
     * Example: progress 0 becomes 1, a milestone, so the goal rises by one and the reward is paid.
     */
    public boolean advanceClickAchievement(int id) {
        boolean advancedToNext = false;
        if (achievementsDatabase.achievementDao().getById(id) != null) {

            int goal = achievementsDatabase.achievementDao().getById(id).getGoal();
            int progress = achievementsDatabase.achievementDao().getById(id).getProgress();
            if (!(progress + 1 == 1 || progress + 1 == 3 || progress + 1 == 6 || progress + 1 == 10 || progress + 1 == 15)) {
                achievementsDatabase.achievementDao().update(
                        new Achievement(id, ++progress, goal));
            } else {
                ++progress;++goal;
                advancedToNext = true;
                achievementsDatabase.achievementDao().update(
                        new Achievement(id, progress, goal));
                addCoins(Integer.parseInt(achievementsDatabase.achievementDao().getById(id).getDetails().get(3).split(" ")[0]));
            }
        }
        return advancedToNext;
    }


    public void addCoins(int amount) {
        // Adds to the stored count, so a negative amount subtracts.
        preferences.save(preferences.getInt("coins") + amount, "coins");
    }
}
