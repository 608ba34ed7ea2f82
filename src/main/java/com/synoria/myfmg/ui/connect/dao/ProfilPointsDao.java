/*
 * Declares the Room operations on the ProfilPoints table: single-row writes, a full clear, a
 * delete that keeps only the listed pop_id values, and LiveData lists ordered by pop_id from
 * highest to lowest, either for one usr_id or for all rows.
 */
package com.synoria.myfmg.ui.connect.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.synoria.myfmg.ui.connect.model.ProfilPoints;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface ProfilPointsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ProfilPoints profilpoints);

    @Delete
    void delete(ProfilPoints profilpoints);

    @Update
    void update(ProfilPoints profilpoints);

    /**
     * Rows whose pop_id is in the list are kept and all others are deleted; a NULL element in the
     * list stops any deletion.
     */
    @Query("DELETE FROM ProfilPoints WHERE pop_id NOT IN (:list) ")
    void deleteNotIn(ArrayList<Integer> list);

    @Query("DELETE FROM ProfilPoints")
    void clean();

    /**
     * Only rows for the given usr_id are returned, highest pop_id first; a user with no rows gets
     * an empty list.
     */
    @Query("SELECT * FROM ProfilPoints " +
            "WHERE usr_id = :id " +
            "ORDER BY pop_id DESC")
    LiveData<List<ProfilPoints>> findByUser(int id);

    @Query("SELECT * FROM ProfilPoints ORDER BY pop_id DESC")
    LiveData<List<ProfilPoints>> getAll();

}
