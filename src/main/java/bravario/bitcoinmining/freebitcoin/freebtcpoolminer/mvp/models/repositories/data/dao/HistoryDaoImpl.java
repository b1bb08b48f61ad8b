/*
 * Implements HistoryDao on a Room table named history, mapping a PoolMember's joinedAt, name,
 * active flag and age band to the date, email, isShown and status columns. Update and delete
 * locate rows by the date column. The boolean is stored as the integer 1 or 0 and turned back into
 * a boolean on read. Writes are wrapped in transactions that commit only when the statement
 * completes. Both queries share the same row-mapping steps and release their cursor and query in
 * finally.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.models.repositories.data.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.models.entities.PoolMember;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class HistoryDaoImpl implements HistoryDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfPoolMember;
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPoolMember;
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfPoolMember;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public HistoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR REPLACE means a row conflicting on a unique constraint, such as an existing
        // date key, is overwritten instead of causing an error.
        this.__insertionAdapterOfPoolMember = new EntityInsertionAdapter<PoolMember>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `history`(`date`,`email`,`isShown`,`status`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PoolMember value) {
                stmt.bindLong(1, value.joinedAt);
                // A null name takes a separate bindNull call, so the email column ends up as SQL
                // NULL rather than failing on the string bind.
                if (value.name == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.name);
                }
                final int _tmp;
                // true is stored as 1 and false as 0, since the column holds an integer.
                _tmp = value.active ? 1 : 0;
                stmt.bindLong(3, _tmp);
                // The status column is filled from getAgeBand(), not from a field read directly.
                stmt.bindLong(4, value.getAgeBand());
            }
        };
        this.__deletionAdapterOfPoolMember = new EntityDeletionOrUpdateAdapter<PoolMember>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `history` WHERE `date` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PoolMember value) {
                stmt.bindLong(1, value.joinedAt);
            }
        };
        this.__updateAdapterOfPoolMember = new EntityDeletionOrUpdateAdapter<PoolMember>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `history` SET `date` = ?,`email` = ?,`isShown` = ?,`status` = ? WHERE `date` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PoolMember value) {
                stmt.bindLong(1, value.joinedAt);
                if (value.name == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.name);
                }
                final int _tmp;
                _tmp = value.active ? 1 : 0;
                stmt.bindLong(3, _tmp);
                stmt.bindLong(4, value.getAgeBand());
                // The fifth parameter is the WHERE key and gets the same joinedAt as the first. A
                // member with joinedAt 1000 therefore rewrites only the row whose date is 1000. A
                // missing date updates no row and inserts nothing.
                stmt.bindLong(5, value.joinedAt);
            }
        };
        // One compiled delete is shared between calls; deleteAll acquires it and must release it
        // afterwards.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM history";
                return _query;
            }
        };
    }

    @Override
    public void insert(PoolMember member) {
        // The insert commits only if setTransactionSuccessful ran. An exception skips that call,
        // so endTransaction in finally rolls the insert back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfPoolMember.insert(member);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(PoolMember member) {
        __db.beginTransaction();
        try {
            __updateAdapterOfPoolMember.handle(member);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // Acquired before the transaction and released after endTransaction in finally, so the
        // shared statement is returned even if the delete throws.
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
    public List<PoolMember> getAll() {
        final String _sql = "SELECT * FROM history";
        // Zero bind parameters are declared because the SQL has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("email");
            final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("isShown");
            final int _cursorIndexOfAgeBand = _cursor.getColumnIndexOrThrow("status");
            // Pre-sized to the cursor's row count; with no rows the method returns an empty list.
            final List<PoolMember> _result = new ArrayList<PoolMember>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final PoolMember _item;
                final long _tmpDate;
                _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                final String _tmpName;
                // getString returns null for a NULL email, matching how a null name was stored.
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final boolean _tmpActive;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfActive);
                // Any non-zero value becomes true. For example, 1 gives true and 0 gives false.
                _tmpActive = _tmp != 0;
                // The constructor takes only date, name and active, so the age band is applied
                // afterwards through setAgeBand from the status column.
                _item = new PoolMember(_tmpDate,_tmpName,_tmpActive);
                final int _tmpAgeBand;
                _tmpAgeBand = _cursor.getInt(_cursorIndexOfAgeBand);
                _item.setAgeBand(_tmpAgeBand);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<PoolMember> getWithStatus3() {
        // The filter value 3 is written into the SQL itself, so no binding is needed. Rows are
        // mapped exactly as in getAll.
        final String _sql = "SELECT * FROM history WHERE status = 3";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("email");
            final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("isShown");
            final int _cursorIndexOfAgeBand = _cursor.getColumnIndexOrThrow("status");
            final List<PoolMember> _result = new ArrayList<PoolMember>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final PoolMember _item;
                final long _tmpDate;
                _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final boolean _tmpActive;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfActive);
                _tmpActive = _tmp != 0;
                _item = new PoolMember(_tmpDate,_tmpName,_tmpActive);
                final int _tmpAgeBand;
                _tmpAgeBand = _cursor.getInt(_cursorIndexOfAgeBand);
                _item.setAgeBand(_tmpAgeBand);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released here whether mapping finished or threw.
            _cursor.close();
            _statement.release();
        }
    }
}
