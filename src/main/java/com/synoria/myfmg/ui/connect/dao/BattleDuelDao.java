/*
 * Defines the BattleDuel data access: insert, update, delete and clean writes, LiveData lookups by
 * id or by battle, and a bulk delete of rows whose ids are not in a list.
 */
package com.synoria.myfmg.ui.connect.dao;

import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.model.BattleDuel;

import java.util.ArrayList;
import java.util.List;

public interface BattleDuelDao {
    void insert(BattleDuel battleDuel);

    void delete(BattleDuel battleDuel);

    void update(BattleDuel battleDuel);

    void clean();

    LiveData<List<BattleDuel>> getAll();

    LiveData<BattleDuel> findById(int id);

    LiveData<List<BattleDuel>> findByBattle(int id);

    void deleteNotIn(ArrayList<Integer> del_ids);
}
