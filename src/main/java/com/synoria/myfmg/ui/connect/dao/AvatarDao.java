/*
 * Declares the Room operations on the Avatar table: insert that replaces an existing row, delete
 * and update of one entity, wiping the table, observable reads of every row or of one row by
 * ava_id, and pruning by id list.
 */
package com.synoria.myfmg.ui.connect.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.synoria.myfmg.ui.connect.model.Avatar;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface AvatarDao
{
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Avatar item);

    @Delete
    void delete(Avatar item);

    @Update
    void update(Avatar item);

    @Query("DELETE FROM Avatar")
    void clean();

    @Query("SELECT * FROM Avatar")
    LiveData<List<Avatar>> getAll();

    @Query("SELECT * FROM Avatar WHERE ava_id = :idItem")
    LiveData<Avatar> findById(int idItem);

    /**
     * Removes every row whose ava_id is absent from ids; Room expands the list into one
     * placeholder per element.
     */
    @Query("DELETE FROM Avatar WHERE ava_id NOT IN (:ids)")
    void deleteNotIn(ArrayList<Integer> ids);
}
