/*
 * Declares whole-object writes, table clearing, and observable reads of all BattleRanking rows or
 * those of one battle.
 */
package com.synoria.myfmg.ui.connect.dao;

import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.model.BattleRanking;

import java.util.List;

public interface BattleRankingDao {
    void insert(BattleRanking obj);

    void delete(BattleRanking obj);

    void update(BattleRanking obj);

    void clean();

    LiveData<List<BattleRanking>> getAll();

    LiveData<List<BattleRanking>> findByBattle(int id);
}
