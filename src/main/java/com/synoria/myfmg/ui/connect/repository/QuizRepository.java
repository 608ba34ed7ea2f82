/*
 * Fronts QuizDao for Quiz rows. The full quiz list is read once into a LiveData at construction,
 * single quizzes are looked up by id on demand, and writes are passed as lambdas to
 * AppDatabase.databaseWriteExecutor.
 */
package com.synoria.myfmg.ui.connect.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.dao.QuizDao;
import com.synoria.myfmg.ui.connect.database.AppDatabase;
import com.synoria.myfmg.ui.connect.model.Quiz;

import java.util.ArrayList;
import java.util.List;

public class QuizRepository {
    private final QuizDao dao;
    private final LiveData<List<Quiz>> mAll;

    public QuizRepository(Application application) {
        AppDatabase db = AppDatabase.getDatabase(application);
        dao = db.quizDao();
        mAll = dao.getAll();
    }

    public LiveData<List<Quiz>> getAll() {
        return mAll;
    }

    /**
     * Each call returns the LiveData the DAO gives for this id; the repository keeps no cache of
     * it.
     */
    public LiveData<Quiz> findById(int id) { return dao.findById(id); }

    public void insert(Quiz obj) {
        AppDatabase.databaseWriteExecutor.execute(() -> dao.insert(obj));
    }

    public void update(Quiz obj) {
        AppDatabase.databaseWriteExecutor.execute(() -> dao.update(obj));
    }

    public void delete(Quiz obj) {
        // Returns void with no result, so a failed or pending delete is not reported to the
        // caller.
        AppDatabase.databaseWriteExecutor.execute(() -> dao.delete(obj));
    }

    public void deleteNotIn(ArrayList<Integer> ids) {
        AppDatabase.databaseWriteExecutor.execute(() -> dao.deleteNotIn(ids));
    }

    public void clean() {
        AppDatabase.databaseWriteExecutor.execute(dao::clean);
    }
}
