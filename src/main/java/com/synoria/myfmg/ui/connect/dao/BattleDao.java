/*
 * Declares the Room operations on the Battle table: insert that replaces an existing row, delete
 * and update of one entity, wiping the table, observable reads of every row or of one row by
 * bat_id, and pruning by id list.
 */
package com.synoria.myfmg.ui.connect.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.synoria.myfmg.ui.connect.model.Battle;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface BattleDao
{
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Battle item);

    @Delete
    void delete(Battle item);

    @Update
    void update(Battle item);

    @Query("DELETE FROM Battle")
    void clean();

    @Query("SELECT * FROM Battle")
    LiveData<List<Battle>> getAll();

    @Query("SELECT * FROM Battle WHERE bat_id = :idItem")
    LiveData<Battle> findById(int idItem);

    /**
     * Removes every row whose bat_id is absent from ids, leaving only the listed battles.
     */
    @Query("DELETE FROM Battle WHERE bat_id NOT IN (:ids)")
    void deleteNotIn(ArrayList<Integer> ids);
}
