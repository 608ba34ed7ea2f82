/*
 * Wraps the ConcoursNational dao. The full-list LiveData is fetched once at construction and
 * reused. Insert, update, delete, deleteNotIn and clean each queue one dao call on
 * databaseWriteExecutor instead of running it on the caller's thread.
 */
package com.synoria.myfmg.ui.connect.repository;

import static com.synoria.myfmg.ui.connect.database.AppDatabase.databaseWriteExecutor;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.dao.ConcoursNationalDao;
import com.synoria.myfmg.ui.connect.database.AppDatabase;
import com.synoria.myfmg.ui.connect.model.ConcoursNational;

import java.util.ArrayList;
import java.util.List;

public class ConcoursNationalRepository {
    private ConcoursNationalDao dao;
    private LiveData<List<ConcoursNational>> mAll;

    public ConcoursNationalRepository(Application application) {
        AppDatabase db = AppDatabase.getDatabase(application);

        dao = db.concoursNationalDao();
        mAll = dao.getAll();
    }

    public LiveData<List<ConcoursNational>> getAll() {
        return mAll;
    }
    public void insert(ConcoursNational obj) {
        databaseWriteExecutor.execute(() -> dao.insert(obj));
    }
    public void update(ConcoursNational obj) {
        databaseWriteExecutor.execute(() -> dao.update(obj));
    }
    public void delete(ConcoursNational obj) {
        databaseWriteExecutor.execute(() -> dao.delete(obj));
    }
    public void deleteNotIn(ArrayList<Integer> list) {
        // The lambda keeps a reference to the caller's list, not a copy, so changing the list
        // before the task runs changes which ids reach dao.deleteNotIn.
        databaseWriteExecutor.execute(() -> dao.deleteNotIn(list));
    }
    public void clean() { databaseWriteExecutor.execute(() -> dao.clean()); }
}
