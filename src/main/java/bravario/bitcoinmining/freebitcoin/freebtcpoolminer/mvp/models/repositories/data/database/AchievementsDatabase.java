package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.models.repositories.data.database;

import android.arch.persistence.room.RoomDatabase;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.models.repositories.data.dao.AchievementDao;

/**
 * Room database holding the achievements table (version 1). Room.databaseBuilder loads the
 * AchievementsDatabase_Impl class next to it by name.
 */
public abstract class AchievementsDatabase extends RoomDatabase {

    public abstract AchievementDao achievementDao();
}
