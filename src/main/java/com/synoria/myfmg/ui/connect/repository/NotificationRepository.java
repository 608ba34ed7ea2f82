/*
 * Fronts the Notification dao. getNotifications returns the list LiveData fetched once in the
 * constructor. Insert, update, delete, deleteNotIn and clean each hand a single dao call to
 * databaseWriteExecutor.
 */
package com.synoria.myfmg.ui.connect.repository;

import static com.synoria.myfmg.ui.connect.database.AppDatabase.databaseWriteExecutor;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.dao.NotificationDao;
import com.synoria.myfmg.ui.connect.database.AppDatabase;
import com.synoria.myfmg.ui.connect.model.Notification;

import java.util.ArrayList;
import java.util.List;

public class NotificationRepository {
    private NotificationDao notificationDao;
    /**
     * Shared by every caller of getNotifications and never reassigned after construction.
     */
    private LiveData<List<Notification>> mAllNotifications;

    public NotificationRepository(Application application) {
        AppDatabase db = AppDatabase.getDatabase(application);

        notificationDao = db.notificationDao();
        mAllNotifications = notificationDao.getNotifications();
    }

    public LiveData<List<Notification>> getNotifications() {
        return mAllNotifications;
    }
    public void insert(Notification module) {
        // Returns before the dao insert runs on the executor, and no result or error is given back
        // to the caller.
        databaseWriteExecutor.execute(() -> notificationDao.insert(module));
    }
    public void update(Notification module) {
        databaseWriteExecutor.execute(() -> notificationDao.update(module));
    }
    public void delete(Notification module) {
        databaseWriteExecutor.execute(() -> notificationDao.delete(module));
    }
    public void deleteNotIn(ArrayList<Integer> list) {
        // The caller's list is captured by reference, not copied, so changes made before the task
        // runs reach the dao.
        databaseWriteExecutor.execute(() -> notificationDao.deleteNotIn(list));
    }
    public void clean() { databaseWriteExecutor.execute(() -> notificationDao.clean()); }
}
