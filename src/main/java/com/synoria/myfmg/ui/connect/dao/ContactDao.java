/*
 * Declares the Room operations on the Contact table: a REPLACE-on-conflict insert, primary-key
 * delete and update, a full wipe, LiveData reads of all rows or of one con_id, and deletion of
 * rows whose con_id is missing from a list.
 */
package com.synoria.myfmg.ui.connect.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.synoria.myfmg.ui.connect.model.Contact;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface ContactDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(final Contact obj);

    @Delete
    void delete(final Contact obj);

    @Update
    void update(final Contact obj);

    @Query("DELETE FROM Contact")
    void clean();

    @Query("SELECT * FROM Contact")
    LiveData<List<Contact>> getAll();

    /**
     * The LiveData holds null while no row has that con_id.
     */
    @Query("SELECT * FROM Contact WHERE con_id=:id")
    LiveData<Contact> findById(int id);

    @Query("DELETE FROM Contact WHERE con_id NOT IN (:ids)")
    void deleteNotIn(ArrayList<Integer> ids);

}
