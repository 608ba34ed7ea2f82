/*
 * Wraps the MessagerieTheme dao so callers get LiveData for the full list or a single id. Inserts,
 * updates, deletes and clears are run by databaseWriteExecutor rather than on the calling thread.
 */
package com.synoria.myfmg.ui.connect.repository;

import static com.synoria.myfmg.ui.connect.database.AppDatabase.databaseWriteExecutor;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.dao.MessagerieThemeDao;
import com.synoria.myfmg.ui.connect.database.AppDatabase;
import com.synoria.myfmg.ui.connect.model.MessagerieTheme;

import java.util.ArrayList;
import java.util.List;

public class MessagerieThemeRepository {
    private MessagerieThemeDao dao;
    private LiveData<List<MessagerieTheme>> mAll;

    public MessagerieThemeRepository(Application application) {
        AppDatabase db = AppDatabase.getDatabase(application);

        dao = db.messagerieThemeDao();
        mAll = dao.getAll();
    }

    public LiveData<List<MessagerieTheme>> getAll() {
        return mAll;
    }
    /**
     * Returns whatever LiveData the dao gives for this id, with a new dao call made every time.
     */
    public LiveData<MessagerieTheme> findById(int id) { return dao.findById(id); }
    public void insert(MessagerieTheme obj) {
        databaseWriteExecutor.execute(() -> dao.insert(obj));
    }
    public void update(MessagerieTheme obj) {
        databaseWriteExecutor.execute(() -> dao.update(obj));
    }
    public void delete(MessagerieTheme obj) {
        databaseWriteExecutor.execute(() -> dao.delete(obj));
    }
    public void deleteNotIn(ArrayList<Integer> list) {
        databaseWriteExecutor.execute(() -> dao.deleteNotIn(list));
    }
    /**
     * clean takes no arguments and, like the other writes, is only queued, so the caller gets no
     * signal when it completes.
     */
    public void clean() { databaseWriteExecutor.execute(() -> dao.clean()); }
}
