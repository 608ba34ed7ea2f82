/*
 * Declares the Room operations on the ProduitMarque table: single-row insert, delete and update, a
 * full clear, two LiveData lists sorted by label, and a delete that keeps only the listed pma_id
 * values.
 */
package com.synoria.myfmg.ui.connect.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.synoria.myfmg.ui.connect.model.ProduitMarque;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface ProduitMarqueDao {

    /**
     * REPLACE overwrites an existing row with the same key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ProduitMarque produitmarque);

    @Delete
    void delete(ProduitMarque produitmarque);

    @Update
    void update(ProduitMarque produitmarque);

    @Query("DELETE FROM ProduitMarque")
    void clean();

    @Query("SELECT * FROM ProduitMarque ORDER BY pma_libelle")
    LiveData<List<ProduitMarque>> getAll();

    /**
     * Leaves out the row whose label equals the fixed string; rows with a NULL label are also
     * excluded, because <> with NULL is not true.
     */
    @Query("SELECT * FROM ProduitMarque WHERE pma_libelle <> 'HUAWEI' ORDER BY pma_libelle")
    LiveData<List<ProduitMarque>> getAllConcurrent();

    /**
     * The :list parameter expands to one placeholder per element, so the rows kept are exactly
     * those whose pma_id is in the list.
     */
    @Query("DELETE FROM ProduitMarque " +
            "WHERE pma_id NOT IN (:list)")
    void deleteNotIn(ArrayList<Integer> list);

}
