/*
 * Declares the Room operations on the Produit table. Callers can upsert, delete or update a single
 * Produit, wipe the table, or delete the rows whose pro_id is not in a list. They can also
 * observe, as LiveData, all rows ordered by pro_libelle, the rows of one pma_id, or one row by
 * pro_id.
 */
package com.synoria.myfmg.ui.connect.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.synoria.myfmg.ui.connect.model.Produit;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface ProduitDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Produit produit);

    @Delete
    void delete(Produit produit);

    @Update
    void update(Produit produit);

    @Query("DELETE FROM Produit")
    void clean();

    @Query("SELECT * FROM Produit ORDER BY pro_libelle")
    LiveData<List<Produit>> getAll();

    @Query("DELETE FROM Produit WHERE pro_id NOT IN (:ids)")
    void deleteNotIn(ArrayList<Integer> ids);

    /**
     * The value of isMarque is compared with pma_id, so it is a pma_id value, not a flag.
     */
    @Query("SELECT * FROM Produit WHERE pma_id = :isMarque")
    LiveData<List<Produit>> findByMarque(int isMarque);

    @Query("SELECT * FROM Produit WHERE pro_id = :produitId")
    LiveData<Produit> findById(int produitId);
}
