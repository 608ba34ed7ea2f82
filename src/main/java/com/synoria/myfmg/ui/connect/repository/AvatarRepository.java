/*
 * Wraps the Avatar DAO obtained from AppDatabase. Reads return LiveData straight from the DAO.
 * Each write is wrapped in a lambda and handed to AppDatabase.databaseWriteExecutor rather than
 * run on the caller's thread. The all-rows query is fetched once in the constructor, and every
 * getAll call returns that same LiveData.
 */
package com.synoria.myfmg.ui.connect.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.dao.AvatarDao;
import com.synoria.myfmg.ui.connect.database.AppDatabase;
import com.synoria.myfmg.ui.connect.model.Avatar;

import java.util.ArrayList;
import java.util.List;

public class AvatarRepository {

    private AvatarDao dao;
    /**
     * One instance shared by every caller of getAll on this repository.
     */
    private LiveData<List<Avatar>> mAll;

    public AvatarRepository(Application application) {
        this.dao = AppDatabase.getDatabase(application).avatarDao();
        this.mAll = dao.getAll();
    }

    public LiveData<List<Avatar>> getAll() {
        return mAll;
    }

    /**
     * Asks the DAO for a new LiveData on each call, unlike getAll.
     */
    public LiveData<Avatar> findById(int id) {
        return dao.findById(id);
    }

    /**
     * Returns once the task is handed to the executor, so the row may not be written yet when the
     * caller moves on. obj is captured by reference, so its state when the task runs is what gets
     * written.
     */
    public void insert(Avatar obj) {
        AppDatabase.databaseWriteExecutor.execute(() ->{
            dao.insert(obj);
        });
    }

    public void update(Avatar obj) {
        AppDatabase.databaseWriteExecutor.execute(() ->{
            dao.update(obj);
        });
    }

    public void delete(Avatar obj) {
        AppDatabase.databaseWriteExecutor.execute(() ->{
            dao.delete(obj);
        });
    }

    /**
     * The list is captured by reference, so altering it before the task runs changes what the DAO
     * receives.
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
