/*
 * Connects callers to the LSV dao. LiveData reads are returned synchronously from the dao. Insert,
 * update, delete, deleteNotIn and clean each become one task on the shared databaseWriteExecutor.
 */
package com.synoria.myfmg.ui.connect.repository;

import static com.synoria.myfmg.ui.connect.database.AppDatabase.databaseWriteExecutor;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.dao.LSVDao;
import com.synoria.myfmg.ui.connect.database.AppDatabase;
import com.synoria.myfmg.ui.connect.model.LSV;

import java.util.ArrayList;
import java.util.List;

public class LSVRepository {
    private LSVDao dao;
    private LiveData<List<LSV>> mAll;

    public LSVRepository(Application application) {
        AppDatabase db = AppDatabase.getDatabase(application);

        dao = db.lsvDao();
        mAll = dao.getAll();
    }

    public LiveData<List<LSV>> getAll() {
        return mAll;
    }
    /**
     * Makes a fresh dao request on each call instead of reusing a cached LiveData as getAll does.
     */
    public LiveData<LSV> findById(int id) { return dao.findById(id); }
    public void insert(LSV obj) {
        databaseWriteExecutor.execute(() -> dao.insert(obj));
    }
    public void update(LSV obj) {
        databaseWriteExecutor.execute(() -> dao.update(obj));
    }
    public void delete(LSV obj) {
        databaseWriteExecutor.execute(() -> dao.delete(obj));
    }
    public void deleteNotIn(ArrayList<Integer> list) {
        // Nothing is returned, so a caller cannot tell how many rows were removed or when the task
        // finished.
        databaseWriteExecutor.execute(() -> dao.deleteNotIn(list));
    }
    public void clean() { databaseWriteExecutor.execute(() -> dao.clean()); }
}
