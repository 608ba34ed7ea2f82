/*
 * Wraps the BattleRanking DAO from AppDatabase. It exposes the all-rows LiveData built once in the
 * constructor and a per-battle query, and sends insert, update, delete and clean through
 * AppDatabase.databaseWriteExecutor. Unlike its siblings, it has no deleteNotIn and no findById.
 */
package com.synoria.myfmg.ui.connect.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.dao.BattleRankingDao;
import com.synoria.myfmg.ui.connect.database.AppDatabase;
import com.synoria.myfmg.ui.connect.model.BattleRanking;

import java.util.List;

public class BattleRankingRepository {

    private BattleRankingDao dao;
    private LiveData<List<BattleRanking>> mAll;

    public BattleRankingRepository(Application application) {
        this.dao = AppDatabase.getDatabase(application).battleRankingDao();
        this.mAll = dao.getAll();
    }

    public LiveData<List<BattleRanking>> getAll() {
        return mAll;
    }

    /**
     * A new LiveData comes from the DAO on each call, not the cached mAll.
     */
    public LiveData<List<BattleRanking>> findByBattle(int id) {
        return dao.findByBattle(id);
    }

    /**
     * Queued on the executor, so the row may be absent right after this returns; obj is captured
     * by reference until the task runs.
     */
    public void insert(BattleRanking obj) {
        AppDatabase.databaseWriteExecutor.execute(() ->{
            dao.insert(obj);
        });
    }

    public void update(BattleRanking obj) {
        AppDatabase.databaseWriteExecutor.execute(() ->{
            dao.update(obj);
        });
    }

    public void delete(BattleRanking obj) {
        AppDatabase.databaseWriteExecutor.execute(() ->{
            dao.delete(obj);
        });
    }

    public void clean() {
        AppDatabase.databaseWriteExecutor.execute(() ->{
            dao.clean();
        });
    }
}
