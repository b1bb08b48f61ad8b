/*
 * Implements AchievementDao on a Room database table named achievements, mapping an Achievement's
 * type, progress and goal to the achieveid, current and status columns. The constructor prepares
 * the statements once and they are reused on every call. Each write runs inside a transaction that
 * is marked successful only after the statement completes. Each read builds Achievement objects
 * from a cursor, then closes the cursor and releases the pooled query in a finally block.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.models.repositories.data.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.models.entities.Achievement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class AchievementDaoImpl implements AchievementDao {
    private final RoomDatabase __db;
    /**
     * Uses INSERT OR REPLACE, so a new row that clashes with a unique constraint, such as an
     * existing key, replaces the old row instead of raising an error.
     */
    private final EntityInsertionAdapter __insertionAdapterOfAchievement;
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfAchievement;
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfAchievement;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    public AchievementDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAchievement = new EntityInsertionAdapter<Achievement>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `achievements`(`achieveid`,`current`,`status`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Achievement value) {
                // Parameter indexes are 1-based and follow the column list: 1 achieveid gets type,
                // 2 current gets progress, 3 status gets goal.
                stmt.bindLong(1, value.type);
                stmt.bindLong(2, value.progress);
                stmt.bindLong(3, value.goal);
            }
        };
        this.__deletionAdapterOfAchievement = new EntityDeletionOrUpdateAdapter<Achievement>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `achievements` WHERE `achieveid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Achievement value) {
                stmt.bindLong(1, value.type);
            }
        };
        this.__updateAdapterOfAchievement = new EntityDeletionOrUpdateAdapter<Achievement>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `achievements` SET `achieveid` = ?,`current` = ?,`status` = ? WHERE `achieveid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Achievement value) {
                stmt.bindLong(1, value.type);
                stmt.bindLong(2, value.progress);
                stmt.bindLong(3, value.goal);
                // The fourth parameter fills the WHERE clause with the same type value. For
                // example, Achievement(5, 3, 10) rewrites only the row whose achieveid is 5,
                // setting current to 3 and status to 10. An id with no row changes nothing and
                // inserts nothing.
                stmt.bindLong(4, value.type);
            }
        };
        // Holds one compiled statement that is reused between calls. Every acquire() must be
        // paired with release() so the next caller can take it again.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM achievements";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM achievements WHERE achieveid = ?";
                return _query;
            }
        };
    }

    @Override
    public void insert(Achievement achievement) {
        // setTransactionSuccessful is reached only if the write did not throw. endTransaction then
        // commits, or rolls back when the flag was never set. It sits in finally so the
        // transaction is closed on every path.
        __db.beginTransaction();
        try {
            __insertionAdapterOfAchievement.insert(achievement);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(Achievement achievement) {
        __db.beginTransaction();
        try {
            __updateAdapterOfAchievement.handle(achievement);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // The statement is acquired before the transaction begins and released after
        // endTransaction, so it goes back to the shared slot even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<Achievement> getAll() {
        final String _sql = "SELECT * FROM achievements";
        // The second argument is the number of bind parameters; this query has none.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are resolved once by name before the loop. getColumnIndexOrThrow
            // throws IllegalArgumentException if the result lacks that column.
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("achieveid");
            final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("current");
            final int _cursorIndexOfGoal = _cursor.getColumnIndexOrThrow("status");
            // The list is sized to the row count; an empty table yields an empty list, not null.
            final List<Achievement> _result = new ArrayList<Achievement>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Achievement _item;
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final int _tmpProgress;
                _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                final int _tmpGoal;
                _tmpGoal = _cursor.getInt(_cursorIndexOfGoal);
                _item = new Achievement(_tmpType,_tmpProgress,_tmpGoal);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Achievement getById(int id) {
        final String _sql = "SELECT * FROM achievements WHERE achieveid = ?";
        // One bind parameter is declared; index 1 is the first placeholder and receives id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("achieveid");
            final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("current");
            final int _cursorIndexOfGoal = _cursor.getColumnIndexOrThrow("status");
            final Achievement _result;
            // Only the first matching row is read. With no match the method returns null, so
            // callers must check for it.
            if(_cursor.moveToFirst()) {
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final int _tmpProgress;
                _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                final int _tmpGoal;
                _tmpGoal = _cursor.getInt(_cursorIndexOfGoal);
                _result = new Achievement(_tmpType,_tmpProgress,_tmpGoal);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released on both the normal path and the
            // exception path.
            _cursor.close();
            _statement.release();
        }
    }
}
