/*
 * Declares the Room operations on the NOTIFICATION table: an insert that replaces a row clashing
 * on its key, delete and update by entity, a full wipe, and a LiveData of all rows. deleteNotIn
 * keeps only the listed not_id values, and an empty list empties the table.
 */
package com.synoria.myfmg.ui.connect.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.synoria.myfmg.ui.connect.model.Notification;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface NotificationDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Notification notification);

    @Delete
    void delete(Notification notification);

    @Update
    void update(Notification notification);

    @Query("DELETE FROM NOTIFICATION")
    void clean();

    @Query("SELECT * FROM NOTIFICATION")
    LiveData<List<Notification>> getNotifications();

    @Query("DELETE FROM NOTIFICATION WHERE not_id NOT IN(:listOfIDNotification)")
    public void deleteNotIn(final ArrayList<Integer> listOfIDNotification);
}
