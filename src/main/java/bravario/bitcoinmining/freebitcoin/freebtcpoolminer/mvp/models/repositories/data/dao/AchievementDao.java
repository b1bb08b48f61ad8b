/*
 * Declares the storage operations for Achievement records: insert, update, clear everything, list
 * all rows, and look one up by id.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.models.repositories.data.dao;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.models.entities.Achievement;

import java.util.List;

public interface AchievementDao {

    void insert(Achievement achievement);

    void update(Achievement achievement);

    void deleteAll();

    List<Achievement> getAll();

    Achievement getById(int id);
}
