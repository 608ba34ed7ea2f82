/*
 * Declares the Room operations on the PAROLE_EXPERT table: an insert that replaces a row clashing
 * on its key, delete and update by entity, and a full wipe. Its LiveData reads return all rows or
 * the row for one pex_id, and they emit again whenever the table changes.
 */
package com.synoria.myfmg.ui.connect.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.synoria.myfmg.ui.connect.model.ParoleExpert;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface ParoleExpertDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ParoleExpert paroleExpert);

    @Delete
    void delete(ParoleExpert paroleExpert);

    @Update
    void update(ParoleExpert paroleExpert);

    @Query("DELETE FROM PAROLE_EXPERT")
    void clean();

    @Query("SELECT * FROM PAROLE_EXPERT")
    LiveData<List<ParoleExpert>> getAll();

    /**
     * Emits null while no row has the given pex_id.
     */
    @Query("SELECT * FROM PAROLE_EXPERT WHERE pex_id=:id")
    LiveData<ParoleExpert> findById(int id);

    /**
     * With an empty list SQLite treats NOT IN () as true, so the table is emptied.
     */
    @Query("DELETE FROM PAROLE_EXPERT WHERE pex_id NOT IN(:listOfIDParoleExpert)")
    public void deleteNotIn(final ArrayList<Integer> listOfIDParoleExpert);
}
