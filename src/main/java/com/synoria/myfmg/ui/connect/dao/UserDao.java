/*
 * Declares access to the User table keyed by GFK_ID, with a blocking list lookup beside LiveData
 * queries that follow table changes.
 */
package com.synoria.myfmg.ui.connect.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.synoria.myfmg.ui.connect.model.User;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface UserDao {

    /**
     * With no conflict strategy given, an insert that breaks a uniqueness constraint aborts
     * instead of replacing the row.
     */
    @Insert
    void insert(User obj);

    @Delete
    void delete(User obj);

    @Update
    void update(User obj);

    @Query("DELETE FROM User")
    void clean();

    /**
     * Sorted by GFK_ID ascending.
     */
    @Query("SELECT * FROM User ORDER BY GFK_ID")
    LiveData<List<User>> getUsers();

    /**
     * Returns at once rather than as LiveData, so by Room's default rules it must not run on the
     * main thread.
     */
    @Query("SELECT * FROM User WHERE GFK_ID = :user_id")
    List<User> getUserById(int user_id);

    @Query("SELECT * FROM User WHERE GFK_ID = :id")
    LiveData<User> findById(int id);

    /**
     * An empty ids list removes every user.
     */
    @Query("DELETE FROM User WHERE GFK_ID NOT IN (:ids)")
    void deleteNotIn(ArrayList<Integer> ids);

}
