/*
 * Holds the Messagerie dao and the LiveData of all rows taken from it at construction. Reads go
 * straight to the dao, while each write is submitted to databaseWriteExecutor and returns
 * immediately.
 */
package com.synoria.myfmg.ui.connect.repository;

import static com.synoria.myfmg.ui.connect.database.AppDatabase.databaseWriteExecutor;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.dao.MessagerieDao;
import com.synoria.myfmg.ui.connect.database.AppDatabase;
import com.synoria.myfmg.ui.connect.model.Messagerie;

import java.util.ArrayList;
import java.util.List;

public class MessagerieRepository {
    private MessagerieDao dao;
    private LiveData<List<Messagerie>> mAll;

    public MessagerieRepository(Application application) {
        AppDatabase db = AppDatabase.getDatabase(application);

        dao = db.messagerieDao();
        // Taken once here, and getAll returns this object instead of issuing a new query per call.
        mAll = dao.getAll();
    }

    public LiveData<List<Messagerie>> getAll() {
        return mAll;
    }
    public LiveData<Messagerie> findById(int id) { return dao.findById(id); }
    public void insert(Messagerie obj) {
        // The lambda captures obj itself, so changes made to it before the task runs are what the
        // dao receives.
        databaseWriteExecutor.execute(() -> dao.insert(obj));
    }
    public void update(Messagerie obj) {
        databaseWriteExecutor.execute(() -> dao.update(obj));
    }
    public void delete(Messagerie obj) {
        databaseWriteExecutor.execute(() -> dao.delete(obj));
    }
    public void deleteNotIn(ArrayList<Integer> list) {
        databaseWriteExecutor.execute(() -> dao.deleteNotIn(list));
    }
    public void clean() { databaseWriteExecutor.execute(() -> dao.clean()); }
}
