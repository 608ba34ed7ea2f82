/*
 * Wraps the ClassementTempsFort DAO from AppDatabase. It offers the all-rows LiveData, built once
 * in the constructor, and write methods. Each write is a lambda posted to
 * AppDatabase.databaseWriteExecutor, so the change lands after the call returns rather than
 * before.
 */
package com.synoria.myfmg.ui.connect.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.dao.ClassementTempsFortDao;
import com.synoria.myfmg.ui.connect.database.AppDatabase;
import com.synoria.myfmg.ui.connect.model.ClassementTempsFort;

import java.util.ArrayList;
import java.util.List;

public class ClassementTempsFortRepository {

    private ClassementTempsFortDao dao;
    private LiveData<List<ClassementTempsFort>> mAll;

    public ClassementTempsFortRepository(Application application) {
        this.dao = AppDatabase.getDatabase(application).classementTempsFortDao();
        // Fetched a single time; every getAll call on this instance returns this same object.
        this.mAll = dao.getAll();
    }

    public LiveData<List<ClassementTempsFort>> getAll() {
        return mAll;
    }

    /**
     * obj is captured by reference, so fields changed before the task runs are what gets inserted.
     */
    public void insert(ClassementTempsFort obj) {
        AppDatabase.databaseWriteExecutor.execute(() ->{
            dao.insert(obj);
        });
    }

    public void update(ClassementTempsFort obj) {
        AppDatabase.databaseWriteExecutor.execute(() ->{
            dao.update(obj);
        });
    }

    public void delete(ClassementTempsFort obj) {
        AppDatabase.databaseWriteExecutor.execute(() ->{
            dao.delete(obj);
        });
    }

    /**
     * The id list is captured by reference, so the DAO sees it as it is when the task runs.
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
