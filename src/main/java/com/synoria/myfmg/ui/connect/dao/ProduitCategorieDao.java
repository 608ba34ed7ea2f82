package com.synoria.myfmg.ui.connect.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.synoria.myfmg.ui.connect.model.ProduitCategorie;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface ProduitCategorieDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insert(ProduitCategorie produit);

    @Delete
    public void delete(ProduitCategorie produit);

    @Update
    public void update(ProduitCategorie produit);

    @Query("DELETE FROM ProduitCategorie")
    public void clean();

    @Query("SELECT * FROM ProduitCategorie")
    public LiveData<List<ProduitCategorie>> getAll();

    /**
     * Keeps only the listed prc_id rows. An empty list clears the table, and a null entry means
     * nothing is deleted.
     */
    @Query("DELETE FROM ProduitCategorie WHERE prc_id NOT IN (:ids)")
    public void deleteNotIn(ArrayList<Integer> ids);
}
