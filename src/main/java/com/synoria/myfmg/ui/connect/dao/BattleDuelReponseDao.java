/*
 * Defines Room access to BattleDuelReponse rows: writes by whole entity, a full clear, pruning to
 * a list of bdr_id values, and LiveData reads of all rows, by duel, by duel and user, or by
 * bdr_id.
 */
package com.synoria.myfmg.ui.connect.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.synoria.myfmg.ui.connect.model.BattleDuelReponse;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface BattleDuelReponseDao {
    /**
     * A row with the same primary key is replaced instead of causing a conflict error.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insert(BattleDuelReponse obj);
    @Delete
    public void delete(BattleDuelReponse obj);
    @Update
    public void update(BattleDuelReponse obj);
    @Query("DELETE FROM BattleDuelReponse")
    public void clean();
    @Query("SELECT * FROM BattleDuelReponse")
    public LiveData<List<BattleDuelReponse>> getAll();
    @Query("SELECT * FROM BattleDuelReponse WHERE btd_id = :btd_id")
    public LiveData<List<BattleDuelReponse>> findByDuel(int btd_id);
    /**
     * The result is a list, so every matching response is emitted.
     */
    @Query("SELECT * FROM BattleDuelReponse WHERE btd_id = :btd_id AND usr_id = :usr_id")
    public LiveData<List<BattleDuelReponse>> findByDuelAndUser(int btd_id, int usr_id);
    /**
     * Emits null when no row has this bdr_id.
     */
    @Query("SELECT * FROM BattleDuelReponse WHERE bdr_id = :id")
    public LiveData<BattleDuelReponse> findById(int id);
    /**
     * Room expands :ids into one placeholder per element when the call runs.
     */
    @Query("DELETE FROM BattleDuelReponse WHERE bdr_id NOT IN (:ids)")
    public void deleteNotIn(ArrayList<Integer> ids);
}
