/*
 * Declares Room access to the Spot table: single-row writes, a clear-all, LiveData of all rows or
 * of one row by spo_id, and a bulk delete of rows whose ids are absent from a list.
 */
package com.synoria.myfmg.ui.connect.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.synoria.myfmg.ui.connect.model.Spot;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface SpotDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Spot obj);

    @Delete
    void delete(Spot obj);

    @Update
    void update(Spot obj);

    @Query("DELETE FROM Spot")
    void clean();

    @Query("SELECT * FROM Spot")
    LiveData<List<Spot>> getAll();

    /**
     * While no Spot has this spo_id, observers receive null.
     */
    @Query("SELECT * FROM Spot WHERE spo_id = :spo_id")
    LiveData<Spot> findById(int spo_id);

    @Query("DELETE FROM Spot WHERE spo_id NOT IN (:ids)")
    void deleteNotIn(ArrayList<Integer> ids);
}
