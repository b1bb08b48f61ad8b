package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.models.repositories.data.database;

import android.arch.persistence.room.RoomDatabase;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.models.repositories.data.dao.HistoryDao;

/**
 * Room database holding the payments history table (version 1). Room.databaseBuilder loads the
 * HistoryDatabase_Impl class next to it by name.
 */
public abstract class HistoryDatabase extends RoomDatabase {

    public abstract HistoryDao historyDao();
}
