/*
 * Declares the operations on the FAQ table, whose rows carry a fac_id column, the same name as the
 * FAQCategorie key.
 */
package com.synoria.myfmg.ui.connect.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.synoria.myfmg.ui.connect.model.FAQ;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface FAQDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(FAQ FAQ);

    @Delete
    void delete(FAQ FAQ);

    @Update
    void update(FAQ FAQ);

    @Query("DELETE FROM FAQ")
    void clean();

    @Query("SELECT * FROM FAQ")
    LiveData<List<FAQ>> getAll();

    @Query("DELETE FROM FAQ WHERE faq_id NOT IN (:ids)")
    void deleteNotIn(ArrayList<Integer> ids);

    /**
     * Filters by the fac_id column, not faq_id; a category with no FAQ yields an empty list.
     */
    @Query("SELECT * FROM FAQ WHERE fac_id=:categorie_id")
    LiveData<List<FAQ>> getAllForCategory(int categorie_id);
}
