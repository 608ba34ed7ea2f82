/*
 * Wraps SondageDao with no lookup beyond the full list. That LiveData is taken once at
 * construction, and every change is sent as a DAO call to AppDatabase.databaseWriteExecutor,
 * returning nothing to the caller.
 */
package com.synoria.myfmg.ui.connect.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.dao.SondageDao;
import com.synoria.myfmg.ui.connect.database.AppDatabase;
import com.synoria.myfmg.ui.connect.model.Sondage;

import java.util.ArrayList;
import java.util.List;

public class SondageRepository {
    private final SondageDao dao;
    private final LiveData<List<Sondage>> mAll;

    public SondageRepository(Application application) {
        AppDatabase db = AppDatabase.getDatabase(application);
        dao = db.sondageDao();
        // Must come after the dao assignment above, since it reads from that DAO.
        mAll = dao.getAll();
    }

    public LiveData<List<Sondage>> getAll() {
        return mAll;
    }

    public void insert(Sondage obj) {
        AppDatabase.databaseWriteExecutor.execute(() -> dao.insert(obj));
    }

    public void update(Sondage obj) {
        AppDatabase.databaseWriteExecutor.execute(() -> dao.update(obj));
    }

    public void delete(Sondage obj) {
        AppDatabase.databaseWriteExecutor.execute(() -> dao.delete(obj));
    }

    public void deleteNotIn(ArrayList<Integer> ids) {
        AppDatabase.databaseWriteExecutor.execute(() -> dao.deleteNotIn(ids));
    }

    public void clean() {
        // The bound method reference dao::clean is the task itself; nothing signals when it has
        // run.
        AppDatabase.databaseWriteExecutor.execute(dao::clean);
    }
}
