/*
 * Declares Room access to the Messageriestheme table of MessagerieTheme entries: insert with
 * replace on conflict, delete, update, a full wipe, LiveData reads and pruning by id.
 */
package com.synoria.myfmg.ui.connect.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.synoria.myfmg.ui.connect.model.MessagerieTheme;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface MessagerieThemeDao {
    @Insert (onConflict = REPLACE )
    void insert(MessagerieTheme obj);

    @Delete
    void delete(MessagerieTheme obj);

    @Update
    void update(MessagerieTheme obj);

    @Query("DELETE FROM Messageriestheme")
    void clean();

    /**
     * Ascending mst_id order, lowest id first.
     */
    @Query("SELECT * FROM Messageriestheme ORDER BY mst_id ASC")
    LiveData<List<MessagerieTheme>> getAll();

    @Query("SELECT * FROM Messageriestheme WHERE mst_id=:id")
    LiveData<MessagerieTheme> findById(int id);

    /**
     * Deletes every theme whose mst_id is absent from ids; with an empty list the whole table is
     * removed.
     */
    @Query("DELETE FROM Messageriestheme WHERE mst_id NOT IN (:ids)")
    void deleteNotIn(ArrayList<Integer> ids);
}
