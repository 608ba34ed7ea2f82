/*
 * Declares Room operations on the SondageReponse table: the writes block the caller, and the reads
 * return LiveData that refreshes when the table changes.
 */
package com.synoria.myfmg.ui.connect.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.synoria.myfmg.ui.connect.model.SondageReponse;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface SondageReponseDao {

    /**
     * REPLACE overwrites any existing row that has the same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SondageReponse obj);

    @Delete
    void delete(SondageReponse obj);

    @Update
    void update(SondageReponse obj);

    @Query("DELETE FROM SondageReponse")
    void clean();

    @Query("SELECT * FROM SondageReponse")
    LiveData<List<SondageReponse>> getAll();

    @Query("SELECT * FROM SondageReponse WHERE son_id = :son_id")
    LiveData<List<SondageReponse>> findBySondage(int son_id);

    /**
     * Room expands :ids into one placeholder per list element.
     */
    @Query("DELETE FROM SondageReponse WHERE soa_id NOT IN (:ids)")
    void deleteNotIn(ArrayList<Integer> ids);
}
