/*
 * Wraps the Battle DAO from AppDatabase. getAll returns the single LiveData fetched in the
 * constructor, while findById asks the DAO each time. Every write is posted as a lambda to
 * AppDatabase.databaseWriteExecutor, and the method returns without waiting.
 */
package com.synoria.myfmg.ui.connect.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.dao.BattleDao;
import com.synoria.myfmg.ui.connect.database.AppDatabase;
import com.synoria.myfmg.ui.connect.model.Battle;

import java.util.ArrayList;
import java.util.List;

public class BattleRepository {

    private BattleDao dao;
    private LiveData<List<Battle>> mAll;

    public BattleRepository(Application application) {
        this.dao = AppDatabase.getDatabase(application).battleDao();
        this.mAll = dao.getAll();
    }

    public LiveData<List<Battle>> getAll() {
        return mAll;
    }

    /**
     * Each call yields its own LiveData, separate from mAll.
     */
    public LiveData<Battle> findById(int id) {
        return dao.findById(id);
    }

    /**
     * Returns before the write happens; obj is captured by reference, so its state when the task
     * runs is what Room receives.
     */
    public void insert(Battle obj) {
        AppDatabase.databaseWriteExecutor.execute(() ->{
            dao.insert(obj);
        });
    }

    public void update(Battle obj) {
        AppDatabase.databaseWriteExecutor.execute(() ->{
            dao.update(obj);
        });
    }

    public void delete(Battle obj) {
        AppDatabase.databaseWriteExecutor.execute(() ->{
            dao.delete(obj);
        });
    }

    /**
     * The list reference is captured, so changes made before the task runs affect the ids the DAO
     * gets.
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
