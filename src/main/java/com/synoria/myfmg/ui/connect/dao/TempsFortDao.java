/*
 * Declares the TempsFort table operations whose SQL and bindings TempsFortDao_Impl implements,
 * each write running in its own transaction.
 */
package com.synoria.myfmg.ui.connect.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.synoria.myfmg.ui.connect.model.TempsFort;

import java.util.ArrayList;
import java.util.List;

public interface TempsFortDao {

    /**
     * REPLACE makes inserting an existing tpf_id overwrite that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(TempsFort obj);

    @Delete
    void delete(TempsFort obj);

    @Update
    void update(TempsFort obj);

    @Query("DELETE FROM TempsFort")
    void clean();

    @Query("SELECT * FROM TempsFort")
    LiveData<List<TempsFort>> getAll();

    /**
     * A row survives only if its tpf_id is in ids, so an empty list removes every row.
     */
    @Query("DELETE FROM TempsFort WHERE tpf_id NOT IN (:ids)")
    void deleteNotIn(ArrayList<Integer> ids);

}
