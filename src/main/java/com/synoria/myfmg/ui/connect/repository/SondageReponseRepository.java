/*
 * Wraps SondageReponseDao. The full list is kept as a LiveData from construction, answers for one
 * sondage id are fetched per call, and each write is a lambda run on
 * AppDatabase.databaseWriteExecutor.
 */
package com.synoria.myfmg.ui.connect.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.dao.SondageReponseDao;
import com.synoria.myfmg.ui.connect.database.AppDatabase;
import com.synoria.myfmg.ui.connect.model.SondageReponse;

import java.util.ArrayList;
import java.util.List;

public class SondageReponseRepository {
    private final SondageReponseDao dao;
    private final LiveData<List<SondageReponse>> mAll;

    public SondageReponseRepository(Application application) {
        AppDatabase db = AppDatabase.getDatabase(application);
        dao = db.sondageReponseDao();
        mAll = dao.getAll();
    }

    /**
     * Returns the LiveData stored in the constructor, so every caller shares the same object.
     */
    public LiveData<List<SondageReponse>> getAll() { return mAll; }

    /**
     * Goes to the DAO on every call, and id is forwarded unchecked.
     */
    public LiveData<List<SondageReponse>> findBySondage(int id) { return dao.findBySondage(id); }

    public void insert(SondageReponse obj) {
        AppDatabase.databaseWriteExecutor.execute(() -> dao.insert(obj));
    }

    public void update(SondageReponse obj) {
        AppDatabase.databaseWriteExecutor.execute(() -> dao.update(obj));
    }

    public void delete(SondageReponse obj) {
        AppDatabase.databaseWriteExecutor.execute(() -> dao.delete(obj));
    }

    public void deleteNotIn(ArrayList<Integer> ids) {
        // The list is captured by reference, so it must stay unchanged until the executor runs the
        // task.
        AppDatabase.databaseWriteExecutor.execute(() -> dao.deleteNotIn(ids));
    }

    public void clean() {
        AppDatabase.databaseWriteExecutor.execute(dao::clean);
    }
}
