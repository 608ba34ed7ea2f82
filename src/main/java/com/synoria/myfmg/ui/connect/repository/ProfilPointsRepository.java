/*
 * Reads and writes ProfilPoints rows through ProfilPointsDao. Queries return LiveData, while each
 * write method wraps its DAO call in a lambda for AppDatabase.databaseWriteExecutor and returns
 * nothing.
 */
package com.synoria.myfmg.ui.connect.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.dao.ProfilPointsDao;
import com.synoria.myfmg.ui.connect.database.AppDatabase;
import com.synoria.myfmg.ui.connect.model.ProfilPoints;

import java.util.ArrayList;
import java.util.List;

public class ProfilPointsRepository {
    private final ProfilPointsDao dao;
    private final LiveData<List<ProfilPoints>> mAll;

    public ProfilPointsRepository(Application application) {
        AppDatabase db = AppDatabase.getDatabase(application);
        dao = db.profilPointsDao();
        mAll = dao.getAll();
    }

    public LiveData<List<ProfilPoints>> getAll() {
        return mAll;
    }

    /**
     * id is passed unchanged to dao.findByUser, and a new DAO call is made on every invocation
     * instead of caching as getAll does.
     */
    public LiveData<List<ProfilPoints>> findByUser(int id) { return dao.findByUser(id); }

    public void insert(ProfilPoints obj) {
        AppDatabase.databaseWriteExecutor.execute(() -> dao.insert(obj));
    }

    public void update(ProfilPoints obj) {
        AppDatabase.databaseWriteExecutor.execute(() -> dao.update(obj));
    }

    public void delete(ProfilPoints obj) {
        AppDatabase.databaseWriteExecutor.execute(() -> dao.delete(obj));
    }

    public void deleteNotIn(ArrayList<Integer> ids) {
        AppDatabase.databaseWriteExecutor.execute(() -> dao.deleteNotIn(ids));
    }

    public void clean() {
        // dao::clean binds to this repository's dao when the reference is evaluated, and runs with
        // no arguments on the executor.
        AppDatabase.databaseWriteExecutor.execute(dao::clean);
    }
}
