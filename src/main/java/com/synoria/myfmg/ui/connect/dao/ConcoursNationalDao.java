/*
 * Declares the Room operations on the ConcoursNational table: a REPLACE-on-conflict insert,
 * key-matched delete and update, a full wipe, a rank-ordered LiveData list, and deletion of rows
 * whose ccn_id is absent from a given list.
 */
package com.synoria.myfmg.ui.connect.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.synoria.myfmg.ui.connect.model.ConcoursNational;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface ConcoursNationalDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(final ConcoursNational obj);

    @Delete
    void delete(final ConcoursNational obj);

    @Update
    void update(final ConcoursNational obj);

    @Query("DELETE FROM ConcoursNational")
    void clean();

    @Query("SELECT * FROM ConcoursNational ORDER BY cls_rang")
    LiveData<List<ConcoursNational>> getAll();

    /**
     * An empty ids list empties the table.
     */
    @Query("DELETE FROM ConcoursNational WHERE ccn_id NOT IN (:ids)")
    void deleteNotIn(ArrayList<Integer> ids);
}
