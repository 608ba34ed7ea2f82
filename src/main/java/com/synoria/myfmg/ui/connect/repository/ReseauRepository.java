/*
 * Gives Reseau rows through ReseauDao. The list from dao.getReseaux is stored once at construction
 * and handed out as is. Every change is submitted as a single DAO call to
 * AppDatabase.databaseWriteExecutor.
 */
package com.synoria.myfmg.ui.connect.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.dao.ReseauDao;
import com.synoria.myfmg.ui.connect.database.AppDatabase;
import com.synoria.myfmg.ui.connect.model.Reseau;

import java.util.ArrayList;
import java.util.List;

public class ReseauRepository {
    private final ReseauDao dao;
    private final LiveData<List<Reseau>> mALLReseaux;

    public ReseauRepository(Application application){
        AppDatabase db = AppDatabase.getDatabase(application);
        dao = db.reseauDao();
        // The stored list comes from dao.getReseaux and is exposed under getReseaux, not getAll.
        mALLReseaux = dao.getReseaux();
    }

    public LiveData<List<Reseau>> getReseaux() {
        return mALLReseaux;
    }

    public void insert(Reseau reseau) {
        // The reseau reference is captured by the lambda, so the write uses its state at the time
        // the task runs.
        AppDatabase.databaseWriteExecutor.execute(() -> dao.insert(reseau));
    }

    public void update(Reseau reseau) {
        AppDatabase.databaseWriteExecutor.execute(() -> dao.update(reseau));
    }

    public void delete(Reseau reseau) {
        AppDatabase.databaseWriteExecutor.execute(() -> dao.delete(reseau));
    }

    public void deleteNotIn(ArrayList<Integer> ids) {
        AppDatabase.databaseWriteExecutor.execute(() -> dao.deleteNotIn(ids));
    }

    public void clean() {
        AppDatabase.databaseWriteExecutor.execute(dao::clean);
    }
}
