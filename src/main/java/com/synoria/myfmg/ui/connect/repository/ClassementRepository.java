/*
 * Wraps the Classement DAO from AppDatabase. The all-rows LiveData is built once in the
 * constructor and reused by getAll, while findByType asks the DAO for a new one each call. Writes
 * are posted as lambdas to AppDatabase.databaseWriteExecutor and return without waiting for
 * completion.
 */
package com.synoria.myfmg.ui.connect.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.dao.ClassementDao;
import com.synoria.myfmg.ui.connect.database.AppDatabase;
import com.synoria.myfmg.ui.connect.model.Classement;

import java.util.ArrayList;
import java.util.List;

public class ClassementRepository {

    private ClassementDao dao;
    private LiveData<List<Classement>> mAll;

    public ClassementRepository(Application application) {
        this.dao = AppDatabase.getDatabase(application).classementDao();
        this.mAll = dao.getAll();
    }

    public LiveData<List<Classement>> getAll() {
        return mAll;
    }

    /**
     * The int is passed on unchanged as the type filter; each call returns a fresh LiveData.
     */
    public LiveData<List<Classement>> findByType(int id) {
        return dao.findByType(id);
    }

    /**
     * Returns once the task is queued; obj is captured by reference, so edits made before the task
     * runs are included.
     */
    public void insert(Classement obj) {
        AppDatabase.databaseWriteExecutor.execute(() ->{
            dao.insert(obj);
        });
    }

    public void update(Classement obj) {
        AppDatabase.databaseWriteExecutor.execute(() ->{
            dao.update(obj);
        });
    }

    public void delete(Classement obj) {
        AppDatabase.databaseWriteExecutor.execute(() ->{
            dao.delete(obj);
        });
    }

    /**
     * The list is captured by reference, so the DAO receives its contents as they stand when the
     * task runs.
     */
    public void deleteNotIn(ArrayList<Integer> idList) {
        AppDatabase.databaseWriteExecutor.execute(() ->{
            dao.deleteNotIn(idList);
        });
    }

    public void clean() {
        AppDatabase.databaseWriteExecutor.execute(() ->{
            dao.clean();
        });
    }
}
