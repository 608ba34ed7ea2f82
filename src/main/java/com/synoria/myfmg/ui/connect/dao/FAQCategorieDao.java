/*
 * Declares the database operations on the FAQCategorie table; FAQCategorieDao_Impl carries them
 * out with SQL that follows these annotations.
 */
package com.synoria.myfmg.ui.connect.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.synoria.myfmg.ui.connect.model.FAQCategorie;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface FAQCategorieDao {
    /**
     * REPLACE overwrites any stored row with the same fac_id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(FAQCategorie faqcategorie);

    @Delete
    void delete(FAQCategorie faqcategorie);

    @Update
    void update(FAQCategorie faqcategorie);

    @Query("DELETE FROM FAQCategorie")
    void clean();

    @Query("SELECT * FROM FAQCategorie")
    LiveData<List<FAQCategorie>> getAll();

    @Query("SELECT * FROM FAQCategorie WHERE fac_id=:id")
    LiveData<FAQCategorie> findById(int id);

    /**
     * Removes every category whose fac_id is not listed; an empty list removes all.
     */
    @Query("DELETE FROM FAQCategorie WHERE fac_id NOT IN (:ids)")
    void deleteNotIn(ArrayList<Integer> ids);
}
