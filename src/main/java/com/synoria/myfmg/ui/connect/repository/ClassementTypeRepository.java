/*
 * Wraps the ClassementType DAO from AppDatabase. It exposes the all-rows LiveData created once in
 * the constructor, and every write runs as a lambda on AppDatabase.databaseWriteExecutor after the
 * call returns. It has no per-id or filtered lookup.
 */
package com.synoria.myfmg.ui.connect.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.dao.ClassementTypeDao;
import com.synoria.myfmg.ui.connect.database.AppDatabase;
import com.synoria.myfmg.ui.connect.model.ClassementType;

import java.util.ArrayList;
import java.util.List;

public class ClassementTypeRepository {

    private ClassementTypeDao dao;
    private LiveData<List<ClassementType>> mAll;

    public ClassementTypeRepository(Application application) {
        this.dao = AppDatabase.getDatabase(application).classementTypeDao();
        // Obtained once here, so all getAll callers share one LiveData.
        this.mAll = dao.getAll();
    }

    public LiveData<List<ClassementType>> getAll() {
        return mAll;
    }

    /**
     * Returns before the insert runs; obj is captured by reference, so edits made before the task
     * runs are stored.
     */
    public void insert(ClassementType obj) {
        AppDatabase.databaseWriteExecutor.execute(() ->{
            dao.insert(obj);
        });
    }

    public void update(ClassementType obj) {
        AppDatabase.databaseWriteExecutor.execute(() ->{
            dao.update(obj);
        });
    }

    public void delete(ClassementType obj) {
        AppDatabase.databaseWriteExecutor.execute(() ->{
            dao.delete(obj);
        });
    }

    /**
     * The list is captured by reference, so the DAO receives its contents at the time the task
     * runs.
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
