/*
 * Room opens the achievements database through createOpenHelper. On first creation its delegate
 * builds the table and Room's master table and records the identity hash; on each open it hands
 * the connection to the database and starts change tracking. clearAllTables empties the table in a
 * transaction off the main thread. achievementDao builds one DAO bound to this database the first
 * time it is asked for, and returns that same DAO afterwards.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.models.repositories.data.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.models.repositories.data.dao.AchievementDao;
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.models.repositories.data.dao.AchievementDaoImpl;

/**
 * The implementation Room looks up by name for AchievementsDatabase: it creates the `achievements` table
 * (version 1) and hands out one shared AchievementDaoImpl.
 */
@SuppressWarnings("unchecked")
public class AchievementsDatabase_Impl extends AchievementsDatabase {
    /**
     * Written into room_master_table on creation and compared with the stored value on every open.
     * Room refuses to open an existing file whose stored hash differs from this one.
     */
    private static final String IDENTITY_HASH = "achievements-v1-freebtcpoolminer";

    /**
     * Volatile, so a DAO assigned inside the synchronized block is seen by threads that read the
     * field on the unlocked fast path.
     */
    private volatile AchievementDao _achievementDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1 is compared with the version stored in the file to decide whether to create
        // the tables, migrate or simply open.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            protected void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `achievements` (`achieveid` INTEGER NOT NULL, `current` INTEGER NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`achieveid`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE with a fixed id keeps a single row, so running creation again
                // overwrites the hash instead of adding a second row.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"" + IDENTITY_HASH + "\")");
            }

            @Override
            protected void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `achievements`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // The loop is guarded because mCallbacks is null when no callback was added
                // through the builder.
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onCreate(_db);
                    }
                }
            }

            @Override
            protected void onOpen(SupportSQLiteDatabase _db) {
                // The open database becomes the one the DAO statements run against.
                mDatabase = _db;
                // Sets up change tracking on this connection, so observers of the achievements
                // table are told about writes.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onOpen(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Version 1 is the only schema, so there is no migration to check.
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory chosen on the builder makes the helper; a null configuration name gives an
        // in-memory database.
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "achievements");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        // Asking for the writable database opens it first if needed, which runs the create and
        // open steps above.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // If the delete throws, setTransactionSuccessful is skipped and endTransaction in the
            // finally block rolls the delete back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `achievements`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public AchievementDao achievementDao() {
        // Created once on first use and then shared, like Room's generated code.
        if (_achievementDao != null) {
            return _achievementDao;
        }
        synchronized (this) {
            if (_achievementDao == null) {
                _achievementDao = new AchievementDaoImpl(this);
            }
            return _achievementDao;
        }
    }
}
