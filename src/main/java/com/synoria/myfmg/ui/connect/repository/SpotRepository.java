/*
 * Serves Spot rows from SpotDao. getAll reuses the LiveData fetched in the constructor, and
 * findById asks the DAO per call. Inserts, updates and deletes run as lambdas on
 * AppDatabase.databaseWriteExecutor.
 */
package com.synoria.myfmg.ui.connect.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.dao.SpotDao;
import com.synoria.myfmg.ui.connect.database.AppDatabase;
import com.synoria.myfmg.ui.connect.model.Spot;

import java.util.ArrayList;
import java.util.List;

public class SpotRepository {

    private final SpotDao dao;
    private final LiveData<List<Spot>> mAll;

    public SpotRepository(Application application) {
        AppDatabase db = AppDatabase.getDatabase(application);
        dao = db.spotDao();
        mAll = dao.getAll();
    }

    public LiveData<List<Spot>> getAll() {
        return mAll;
    }

    /**
     * Keeps no cache, so each call returns whatever LiveData the DAO produces for this id.
     */
    public LiveData<Spot> findById(int id) { return dao.findById(id); }

    public void insert(Spot obj) {
        AppDatabase.databaseWriteExecutor.execute(() -> dao.insert(obj));
    }

    public void update(Spot obj) {
        // The void return does not tell the caller whether the update ran or failed; changes show
        // up only through the LiveData reads.
        AppDatabase.databaseWriteExecutor.execute(() -> dao.update(obj));
    }

    public void delete(Spot obj) {
        AppDatabase.databaseWriteExecutor.execute(() -> dao.delete(obj));
    }

    public void deleteNotIn(ArrayList<Integer> ids) {
        AppDatabase.databaseWriteExecutor.execute(() -> dao.deleteNotIn(ids));
    }

    public void clean() {
        AppDatabase.databaseWriteExecutor.execute(dao::clean);
    }
}
