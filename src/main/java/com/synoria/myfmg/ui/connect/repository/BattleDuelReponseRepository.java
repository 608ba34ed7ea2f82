/*
 * Wraps the BattleDuelReponse DAO from AppDatabase. The all-rows LiveData is fetched once in the
 * constructor and reused by getAll. The filtered lookups ask the DAO for a new LiveData on each
 * call. Insert, update, delete, deleteNotIn and clean each post one lambda to
 * AppDatabase.databaseWriteExecutor and return without waiting for it.
 */
package com.synoria.myfmg.ui.connect.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.dao.BattleDuelReponseDao;
import com.synoria.myfmg.ui.connect.database.AppDatabase;
import com.synoria.myfmg.ui.connect.model.BattleDuelReponse;

import java.util.ArrayList;
import java.util.List;

public class BattleDuelReponseRepository {

    private BattleDuelReponseDao dao;
    private LiveData<List<BattleDuelReponse>> mAll;

    public BattleDuelReponseRepository(Application application) {
        this.dao = AppDatabase.getDatabase(application).battleDuelReponseDao();
        this.mAll = dao.getAll();
    }

    public LiveData<List<BattleDuelReponse>> getAll() {
        return mAll;
    }

    /**
     * The id is passed on unchanged as the duel filter; each call yields a separate LiveData.
     */
    public LiveData<List<BattleDuelReponse>> findByDuel(int id) {
        return dao.findByDuel(id);
    }

    /**
     * Argument order is duelId then userId. Swapping them still compiles because both are int, but
     * it queries the wrong rows.
     */
    public LiveData<List<BattleDuelReponse>> findByDuelAndUser(int duelId, int userId) {
        return dao.findByDuelAndUser(duelId, userId);
    }

    public LiveData<BattleDuelReponse> findById(int id) {
        return dao.findById(id);
    }

    /**
     * The write is queued, not done, when this returns; obj is captured by reference, so edits
     * made before the task runs end up in the stored row.
     */
    public void insert(BattleDuelReponse obj) {
        AppDatabase.databaseWriteExecutor.execute(() ->{
            dao.insert(obj);
        });
    }

    public void update(BattleDuelReponse obj) {
        AppDatabase.databaseWriteExecutor.execute(() ->{
            dao.update(obj);
        });
    }

    public void delete(BattleDuelReponse obj) {
        AppDatabase.databaseWriteExecutor.execute(() ->{
            dao.delete(obj);
        });
    }

    /**
     * The id list is captured by reference, so changes made to it before the task runs reach the
     * DAO.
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
