/*
 * Declares the UserStat table operations, with reads returned as LiveData that follows table
 * changes.
 */
package com.synoria.myfmg.ui.connect.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.synoria.myfmg.ui.connect.model.UserStat;

import java.util.List;

public interface UserStatDao {

    @Insert
    void insert(UserStat obj);

    @Delete
    void delete(UserStat obj);

    @Update
    void update(UserStat obj);

    @Query("DELETE FROM UserStat")
    void clean();

    @Query("SELECT * FROM UserStat")
    LiveData<List<UserStat>> getAll();

    /**
     * Filters on usr_id. If no row matches, the LiveData emits null; if several match, only the
     * first is used.
     */
    @Query("SELECT * FROM UserStat WHERE usr_id=:user_id")
    LiveData<UserStat> getStatForUser(int user_id);

}
