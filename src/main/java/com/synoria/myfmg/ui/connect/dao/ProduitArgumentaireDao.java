/*
 * Declares the Room operations on ProduitArgumentaire rows: writes keyed on par_id, a full clear,
 * and LiveData reads of all rows or of those with one pcc_id.
 */
package com.synoria.myfmg.ui.connect.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.synoria.myfmg.ui.connect.model.ProduitArgumentaire;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface ProduitArgumentaireDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insert(ProduitArgumentaire produit);

    @Delete
    public void delete(ProduitArgumentaire produit);

    @Update
    public void update(ProduitArgumentaire produit);

    @Query("DELETE FROM ProduitArgumentaire")
    public void clean();

    @Query("SELECT * FROM ProduitArgumentaire")
    public LiveData<List<ProduitArgumentaire>> getAll();

    @Query("SELECT * FROM ProduitArgumentaire WHERE pcc_id = :id")
    public LiveData<List<ProduitArgumentaire>> findByPcc(int id);

    /**
     * An empty list clears the whole table, while a null entry makes NOT IN yield NULL so that no
     * row is deleted.
     */
    @Query("DELETE FROM ProduitArgumentaire WHERE par_id NOT IN (:ids)")
    public void deleteNotIn(ArrayList<Integer> ids);
}
