/*
 * Declares the Room operations on the ProduitConcurrent table: upserting, deleting or updating one
 * row matched by pcc_id, wiping the table, and pruning rows whose pcc_id is absent from a list. It
 * also lets callers observe all rows, the rows of one pma_id, or one row by pcc_id, each as
 * LiveData.
 */
package com.synoria.myfmg.ui.connect.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.synoria.myfmg.ui.connect.model.ProduitConcurrent;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface ProduitConcurrentDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ProduitConcurrent produitConcurrent);

    @Delete
    void delete(ProduitConcurrent produitConcurrent);

    @Update
    void update(ProduitConcurrent produitConcurrent);

    @Query("DELETE FROM ProduitConcurrent")
    void clean();

    @Query("SELECT * FROM ProduitConcurrent ORDER BY pcc_libelle")
    LiveData<List<ProduitConcurrent>> getAll();

    /**
     * An empty list yields NOT IN (), which SQLite treats as true for every row, so the whole
     * table is emptied.
     */
    @Query("DELETE FROM ProduitConcurrent WHERE pcc_id NOT IN (:ids)")
    void deleteNotIn(ArrayList<Integer> ids);

    @Query("SELECT * FROM ProduitConcurrent WHERE pma_id = :marqueId")
    LiveData<List<ProduitConcurrent>> findByMarque(int marqueId);

    /**
     * The LiveData holds null while no row has that pcc_id.
     */
    @Query("SELECT * FROM ProduitConcurrent WHERE pcc_id = :produitId")
    LiveData<ProduitConcurrent> findById(int produitId);
}
