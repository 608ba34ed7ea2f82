/*
 * Wraps the BattleDuel DAO from AppDatabase. The all-rows LiveData is created once in the
 * constructor and handed out by getAll. findByBattle and findById request fresh LiveData from the
 * DAO. Every write runs later as a lambda on AppDatabase.databaseWriteExecutor.
 */
package com.synoria.myfmg.ui.connect.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.dao.BattleDuelDao;
import com.synoria.myfmg.ui.connect.database.AppDatabase;
import com.synoria.myfmg.ui.connect.model.BattleDuel;

import java.util.ArrayList;
import java.util.List;

public class BattleDuelRepository {

    private BattleDuelDao dao;
    private LiveData<List<BattleDuel>> mAll;

    public BattleDuelRepository(Application application) {
        this.dao = AppDatabase.getDatabase(application).battleDuelDao();
        this.mAll = dao.getAll();
    }

    public LiveData<List<BattleDuel>> getAll() {
        return mAll;
    }

    /**
     * The int is the battle to filter on; a new LiveData is returned on each call.
     */
    public LiveData<List<BattleDuel>> findByBattle(int id) {
        return dao.findByBattle(id);
    }

    public LiveData<BattleDuel> findById(int id) {
        return dao.findById(id);
    }

    /**
     * Returns before the insert runs; obj is captured by reference, so edits made before the task
     * runs are written too.
     */
    public void insert(BattleDuel obj) {
        AppDatabase.databaseWriteExecutor.execute(() ->{
            dao.insert(obj);
        });
    }

    public void update(BattleDuel obj) {
        AppDatabase.databaseWriteExecutor.execute(() ->{
            dao.update(obj);
        });
    }

    public void delete(BattleDuel obj) {
        AppDatabase.databaseWriteExecutor.execute(() ->{
            dao.delete(obj);
        });
    }

    /**
     * The list is captured by reference, so the DAO sees its contents as they are when the task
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
