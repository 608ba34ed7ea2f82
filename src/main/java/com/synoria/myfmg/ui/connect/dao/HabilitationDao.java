/*
 * Declares the Room operations on the HABILITATION table: insert, delete and update of a single
 * row, a full wipe, observable reads, and pruning by an id list.
 */
package com.synoria.myfmg.ui.connect.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.synoria.myfmg.ui.connect.model.Habilitation;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface HabilitationDao {
    // Add one habilitation
    @Insert (onConflict = OnConflictStrategy.REPLACE)
    void insert(Habilitation habilitation);

    // Delete one habilitation
    @Delete
    void delete(Habilitation habilitation);

    // Update one habilitation
    @Update
    void update(Habilitation habilitation);

    // Clean the table
    @Query("DELETE FROM HABILITATION")
    void clean();

    @Query("SELECT * FROM HABILITATION")
    LiveData<List<Habilitation>> getHabilitations();

    /**
     * The name must equal hab_libelle exactly, and each change to the table sends the matching
     * rows again.
     */
    @Query("SELECT * FROM HABILITATION WHERE hab_libelle = :name")
    LiveData<List<Habilitation>> getHabilitationsFromName(String name);

    /**
     * Keeps only the rows whose hab_id appears in ids.
     */
    @Query("DELETE FROM HABILITATION WHERE hab_id NOT IN(:ids)")
    public void deleteNotIn(ArrayList<Integer> ids);

}
