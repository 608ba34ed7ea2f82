/*
 * Declares the Room queries for Messagerie rows: single-row writes, a full wipe, LiveData reads
 * that follow table changes, and pruning to a list of ids.
 */
package com.synoria.myfmg.ui.connect.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.synoria.myfmg.ui.connect.model.Messagerie;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface MessagerieDao {
    @Insert (onConflict = REPLACE )
    void insert(Messagerie obj);

    @Delete
    void delete(Messagerie obj);

    @Update
    void update(Messagerie obj);

    @Query("DELETE FROM Messagerie")
    void clean();

    /**
     * Highest msg_id comes first.
     */
    @Query("SELECT * FROM Messagerie ORDER BY msg_id DESC")
    LiveData<List<Messagerie>> getAll();

    @Query("SELECT * FROM Messagerie WHERE msg_id=:id")
    LiveData<Messagerie> findById(int id);

    /**
     * Keeps only rows whose msg_id is in ids; an empty list removes them all.
     */
    @Query("DELETE FROM Messagerie WHERE msg_id NOT IN (:ids)")
    void deleteNotIn(ArrayList<Integer> ids);
    }
