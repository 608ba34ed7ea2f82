/*
 * Provides RDP rows from RDPDao. The full list is fetched once at construction, and three
 * argument-free queries give other LiveData lists. The write methods queue their DAO calls on
 * AppDatabase.databaseWriteExecutor.
 */
package com.synoria.myfmg.ui.connect.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.dao.RDPDao;
import com.synoria.myfmg.ui.connect.database.AppDatabase;
import com.synoria.myfmg.ui.connect.model.RDP;

import java.util.ArrayList;
import java.util.List;

public class RDPRepository {
    private final RDPDao dao;
    private final LiveData<List<RDP>> mAll;

    public RDPRepository(Application application) {
        AppDatabase db = AppDatabase.getDatabase(application);
        dao = db.rdpDao();
        // Set once here, so getAll keeps returning this object for the lifetime of the repository.
        mAll = dao.getAll();
    }

    public LiveData<List<RDP>> getAll() {
        return mAll;
    }

    public void insert(RDP obj) {
        AppDatabase.databaseWriteExecutor.execute(() -> dao.insert(obj));
    }

    public void update(RDP obj) {
        AppDatabase.databaseWriteExecutor.execute(() -> dao.update(obj));
    }

    public void delete(RDP obj) {
        AppDatabase.databaseWriteExecutor.execute(() -> dao.delete(obj));
    }

    public void deleteNotIn(ArrayList<Integer> ids) {
        AppDatabase.databaseWriteExecutor.execute(() -> dao.deleteNotIn(ids));
    }

    public void clean() {
        AppDatabase.databaseWriteExecutor.execute(dao::clean);
    }

     /**
      * These three queries take no arguments, and each use makes a fresh DAO call instead of
      * reusing mAll.
      */
     public LiveData<List<RDP>> findByDateCroissante() { return dao.findByDateCroissante(); }
     public LiveData<List<RDP>> findByDateDecroissante() { return dao.findByDateDecroissante(); }
     public LiveData<List<RDP>> findBySource() { return dao.findBySource(); }
}
