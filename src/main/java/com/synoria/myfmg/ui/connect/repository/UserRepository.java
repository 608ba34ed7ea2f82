/*
 * Wraps the User DAO of the app database for the view model layer. The constructor gets the
 * database instance and asks for the full user list once, and getUsers hands back that same
 * LiveData on every call. findById returns LiveData, while getUserById runs its query on the
 * caller's thread. Each write passes its DAO call to AppDatabase.databaseWriteExecutor and returns
 * at once, so the change may not be applied yet when the method returns.
 */
package com.synoria.myfmg.ui.connect.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.dao.UserDao;
import com.synoria.myfmg.ui.connect.database.AppDatabase;
import com.synoria.myfmg.ui.connect.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Repository for User rows. Reads come back as LiveData, except getUserById, which queries on the
 * calling thread; writes are queued on the write executor.
 */
public class UserRepository {
    private final UserDao dao;
    private final LiveData<List<User>> mAll;

    public UserRepository(Application application) {
        AppDatabase db = AppDatabase.getDatabase(application);
        dao = db.userDao();
        // Fetched once here so that every caller of getUsers shares the same LiveData instance.
        mAll = dao.getUsers();
    }

    public LiveData<List<User>> getUsers() { return mAll; }

    public LiveData<User> findById(int id) { return dao.findById(id); }

    public List<User> getUserById(int id) { return dao.getUserById(id); }

    public void insert(User obj) {
        AppDatabase.databaseWriteExecutor.execute(() -> dao.insert(obj));
    }

    public void update(User obj) {
        AppDatabase.databaseWriteExecutor.execute(() -> dao.update(obj));
    }

    public void delete(User obj) {
        AppDatabase.databaseWriteExecutor.execute(() -> dao.delete(obj));
    }

    /**
     * The lambda keeps a reference to the list itself, so the DAO sees the list as it is when the
     * queued task runs.
     */
    public void deleteNotIn(ArrayList<Integer> ids) {
        AppDatabase.databaseWriteExecutor.execute(() -> dao.deleteNotIn(ids));
    }

    public void clean() {
        AppDatabase.databaseWriteExecutor.execute(dao::clean);
    }
}
