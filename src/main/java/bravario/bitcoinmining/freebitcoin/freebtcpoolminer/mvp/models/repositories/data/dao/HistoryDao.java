/*
 * Declares the storage operations for PoolMember records: insert, update, clear everything, list
 * all rows, and list a filtered subset.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.models.repositories.data.dao;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.models.entities.PoolMember;

import java.util.List;

public interface HistoryDao {

    void insert(PoolMember member);

    void update(PoolMember member);

    void deleteAll();

    List<PoolMember> getAll();

    List<PoolMember> getWithStatus3();
}
