/*
 * Gives callers LiveData views of ParoleExpert data: the full list cached at construction and
 * single rows by id. Every change goes through databaseWriteExecutor, so the dao's write calls run
 * away from the caller's thread.
 */
package com.synoria.myfmg.ui.connect.repository;

import static com.synoria.myfmg.ui.connect.database.AppDatabase.databaseWriteExecutor;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.dao.ParoleExpertDao;
import com.synoria.myfmg.ui.connect.database.AppDatabase;
import com.synoria.myfmg.ui.connect.model.ParoleExpert;

import java.util.ArrayList;
import java.util.List;

public class ParoleExpertRepository {

    private ParoleExpertDao dao;
    private LiveData<List<ParoleExpert>> mAll;

    public ParoleExpertRepository(Application application) {
        AppDatabase db = AppDatabase.getDatabase(application);

        dao = db.paroleExpertDao();
        mAll = dao.getAll();
    }

    public LiveData<List<ParoleExpert>> getAll() {
        return mAll;
    }
    /**
     * Makes a new dao query on every call, unlike getAll, which returns the stored LiveData.
     */
    public LiveData<ParoleExpert> findById(int id) { return dao.findById(id); }
    public void insert(ParoleExpert obj) {
        databaseWriteExecutor.execute(() -> dao.insert(obj));
    }
    public void update(ParoleExpert obj) {
        databaseWriteExecutor.execute(() -> dao.update(obj));
    }
    public void delete(ParoleExpert obj) {
        databaseWriteExecutor.execute(() -> dao.delete(obj));
    }
    public void deleteNotIn(ArrayList<Integer> list) {
        databaseWriteExecutor.execute(() -> dao.deleteNotIn(list));
    }
    /**
     * Queued rather than run here, so readers may see the old rows until the task has run.
     */
    public void clean() { databaseWriteExecutor.execute(() -> dao.clean()); }
}
