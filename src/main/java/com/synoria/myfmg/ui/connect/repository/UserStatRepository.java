/*
 * Exposes UserStat rows through UserStatDao. The full list is a LiveData stored at construction,
 * and one user's stat comes from a DAO query made on each call. Writes are queued on
 * AppDatabase.databaseWriteExecutor, and unlike the other repositories here there is no
 * deleteNotIn.
 */
package com.synoria.myfmg.ui.connect.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.dao.UserStatDao;
import com.synoria.myfmg.ui.connect.database.AppDatabase;
import com.synoria.myfmg.ui.connect.model.UserStat;

import java.util.List;

public class UserStatRepository {
    private final UserStatDao dao;
    private final LiveData<List<UserStat>> mAll;

    public UserStatRepository(Application application) {
        AppDatabase db = AppDatabase.getDatabase(application);
        dao = db.userStatDao();
        mAll = dao.getAll();
    }

    public LiveData<List<UserStat>> getAll() { return mAll; }

    /**
     * id goes straight to dao.getStatForUser, and the result is a single UserStat LiveData rather
     * than a list.
     */
    public LiveData<UserStat> getStatForUser(int id) { return dao.getStatForUser(id); }

    public void insert(UserStat obj) {
        AppDatabase.databaseWriteExecutor.execute(() -> dao.insert(obj));
    }

    public void update(UserStat obj) {
        AppDatabase.databaseWriteExecutor.execute(() -> dao.update(obj));
    }

    public void delete(UserStat obj) {
        AppDatabase.databaseWriteExecutor.execute(() -> dao.delete(obj));
    }

    public void clean() {
        AppDatabase.databaseWriteExecutor.execute(dao::clean);
    }
}
