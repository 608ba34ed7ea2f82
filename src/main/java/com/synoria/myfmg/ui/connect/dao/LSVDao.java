package com.synoria.myfmg.ui.connect.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.synoria.myfmg.ui.connect.model.LSV;

import java.util.ArrayList;
import java.util.List;

/**
 * Room access to the LSV table.
 */
@Dao
public interface LSVDao {
    // Add one LSV
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(LSV LSV);

    // Delete one LSV
    @Delete
    void delete(LSV LSV);

    // Update LSV
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(LSV LSV);

    // Get all LSV
    @Query("SELECT * FROM LSV order by lsv_libelle")
    LiveData<List<LSV>> getAll();

    // Clean the table
    @Query("DELETE FROM LSV")
    void clean();

    /**
     * Emits null while no row has this id.
     */
    @Query("SELECT * FROM LSV WHERE lsv_id = :id")
    LiveData<LSV> findById(int id);

    // Delete statement to remove LSV which are not in a list
    @Query("DELETE FROM LSV WHERE lsv_id NOT IN(:ids)")
    public void deleteNotIn(ArrayList<Integer> ids);
}
