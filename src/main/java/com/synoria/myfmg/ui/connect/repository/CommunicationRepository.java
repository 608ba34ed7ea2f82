/*
 * Gives callers one access point for Communication rows. Reads come straight from the dao as
 * LiveData. Each write is wrapped in a lambda and handed to the shared databaseWriteExecutor, so
 * the write methods return before the dao runs.
 */
package com.synoria.myfmg.ui.connect.repository;

import static com.synoria.myfmg.ui.connect.database.AppDatabase.databaseWriteExecutor;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.dao.CommunicationDao;
import com.synoria.myfmg.ui.connect.database.AppDatabase;
import com.synoria.myfmg.ui.connect.model.Communication;

import java.util.ArrayList;
import java.util.List;

public class CommunicationRepository {
    private CommunicationDao dao;
    /**
     * Built once in the constructor, so every getAll call hands out this same LiveData object.
     */
    private LiveData<List<Communication>> mAll;

    public CommunicationRepository(Application application) {
        AppDatabase db = AppDatabase.getDatabase(application);

        dao = db.communicationDao();
        mAll = dao.getAll();
    }

    public LiveData<List<Communication>> getAll() {
        return mAll;
    }
    public LiveData<Communication> findById(int id) { return dao.findById(id); }
    public void insert(Communication obj) {
        // Runs later on the executor thread, and a failure there is not reported back to the
        // caller.
        databaseWriteExecutor.execute(() -> dao.insert(obj));
    }
    public void update(Communication obj) {
        databaseWriteExecutor.execute(() -> dao.update(obj));
    }
    public void delete(Communication obj) {
        databaseWriteExecutor.execute(() -> dao.delete(obj));
    }
    public void deleteNotIn(ArrayList<Integer> list) {
        databaseWriteExecutor.execute(() -> dao.deleteNotIn(list));
    }
    public void clean() { databaseWriteExecutor.execute(() -> dao.clean()); }
}
