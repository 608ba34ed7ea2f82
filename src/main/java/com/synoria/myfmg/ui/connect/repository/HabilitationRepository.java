/*
 * Exposes Habilitation records through LiveData and forwards inserts, updates, deletes and bulk
 * clean-up to the dao on databaseWriteExecutor. The full list is fetched once when the repository
 * is built, while the name filter is fetched on each call.
 */
package com.synoria.myfmg.ui.connect.repository;

import static com.synoria.myfmg.ui.connect.database.AppDatabase.databaseWriteExecutor;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.dao.HabilitationDao;
import com.synoria.myfmg.ui.connect.database.AppDatabase;
import com.synoria.myfmg.ui.connect.model.Habilitation;

import java.util.ArrayList;
import java.util.List;

public class HabilitationRepository {

    private HabilitationDao dao;
    /**
     * Set once in the constructor from dao.getHabilitations, so getHabilitations hands out this
     * same object every time.
     */
    private LiveData<List<Habilitation>> mAllHabilitations;

    public HabilitationRepository(Application application) {
        AppDatabase db = AppDatabase.getDatabase(application);
        dao = db.habilitationDao();
        mAllHabilitations = dao.getHabilitations();
    }

    public LiveData<List<Habilitation>> getHabilitations() {
        return mAllHabilitations;
    }
    public LiveData<List<Habilitation>> getHabilitationsFromName(String name) {
        return dao.getHabilitationsFromName(name);
    }
    public void insert(Habilitation module) {
        databaseWriteExecutor.execute(() -> dao.insert(module));
    }
    public void update(Habilitation module) {
        databaseWriteExecutor.execute(() -> dao.update(module));
    }
    public void delete(Habilitation module) {
        databaseWriteExecutor.execute(() -> dao.delete(module));
    }
    public void deleteNotIn(ArrayList<Integer> list) {
        // The list reaches the dao by reference when the task runs, so edits made to it in between
        // are seen by the query.
        databaseWriteExecutor.execute(() -> dao.deleteNotIn(list));
    }
    public void clean() { databaseWriteExecutor.execute(() -> dao.clean()); }
}
