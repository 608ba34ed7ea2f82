/*
 * Holds TempsFortDao and a LiveData of all TempsFort rows fetched once when constructed. Write
 * methods do not call the DAO themselves; each wraps the call in a lambda for
 * AppDatabase.databaseWriteExecutor.
 */
package com.synoria.myfmg.ui.connect.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.dao.TempsFortDao;
import com.synoria.myfmg.ui.connect.database.AppDatabase;
import com.synoria.myfmg.ui.connect.model.TempsFort;

import java.util.ArrayList;
import java.util.List;

public class TempsFortRepository {
    private final TempsFortDao dao;
    private final LiveData<List<TempsFort>> mAll;

    public TempsFortRepository(Application application) {
        AppDatabase db = AppDatabase.getDatabase(application);
        dao = db.tempsFortDao();
        mAll = dao.getAll();
    }

    public LiveData<List<TempsFort>> getAll() {
        return mAll;
    }

    public void insert(TempsFort obj) {
        // obj is held by reference in the lambda, so the inserted values are those the object has
        // when the task runs.
        AppDatabase.databaseWriteExecutor.execute(() -> dao.insert(obj));
    }

    public void update(TempsFort obj) {
        AppDatabase.databaseWriteExecutor.execute(() -> dao.update(obj));
    }

    public void delete(TempsFort obj) {
        AppDatabase.databaseWriteExecutor.execute(() -> dao.delete(obj));
    }

    public void deleteNotIn(ArrayList<Integer> ids) {
        // The ids list goes to dao.deleteNotIn as the same object, not a copy.
        AppDatabase.databaseWriteExecutor.execute(() -> dao.deleteNotIn(ids));
    }

    public void clean() {
        AppDatabase.databaseWriteExecutor.execute(dao::clean);
    }
}
