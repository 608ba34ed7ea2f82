/*
 * Wraps the ClassementSansFaute DAO from AppDatabase. It offers only the all-rows LiveData,
 * fetched once in the constructor, plus write methods. Each write posts a lambda to
 * AppDatabase.databaseWriteExecutor, so the database change happens after the method returns, not
 * during the call.
 */
package com.synoria.myfmg.ui.connect.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.dao.ClassementSansFauteDao;
import com.synoria.myfmg.ui.connect.database.AppDatabase;
import com.synoria.myfmg.ui.connect.model.ClassementSansFaute;

import java.util.ArrayList;
import java.util.List;

public class ClassementSansFauteRepository {

    private ClassementSansFauteDao dao;
    private LiveData<List<ClassementSansFaute>> mAll;

    public ClassementSansFauteRepository(Application application) {
        this.dao = AppDatabase.getDatabase(application).classementSansFauteDao();
        // Queried once per repository instance, so every getAll caller observes the same LiveData.
        this.mAll = dao.getAll();
    }

    public LiveData<List<ClassementSansFaute>> getAll() {
        return mAll;
    }

    /**
     * obj is captured by reference, so fields changed before the executor runs the task are what
     * gets inserted.
     */
    public void insert(ClassementSansFaute obj) {
        AppDatabase.databaseWriteExecutor.execute(() ->{
            dao.insert(obj);
        });
    }

    public void update(ClassementSansFaute obj) {
        AppDatabase.databaseWriteExecutor.execute(() ->{
            dao.update(obj);
        });
    }

    public void delete(ClassementSansFaute obj) {
        AppDatabase.databaseWriteExecutor.execute(() ->{
            dao.delete(obj);
        });
    }

    /**
     * The list is captured by reference, so changes made to it before the task runs change what is
     * passed to the DAO.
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
