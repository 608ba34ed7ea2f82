/*
 * Serves Question rows via QuestionDao. getAll hands back the LiveData stored at construction,
 * findById and findByQuiz fetch LiveData from the DAO on each call, and the write methods submit
 * their DAO call to AppDatabase.databaseWriteExecutor.
 */
package com.synoria.myfmg.ui.connect.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.dao.QuestionDao;
import com.synoria.myfmg.ui.connect.database.AppDatabase;
import com.synoria.myfmg.ui.connect.model.Question;

import java.util.ArrayList;
import java.util.List;

public class QuestionRepository {
    private final QuestionDao dao;
    private final LiveData<List<Question>> mAll;

    public QuestionRepository(Application application) {
        AppDatabase db = AppDatabase.getDatabase(application);
        dao = db.questionDao();
        mAll = dao.getAll();
    }

    public LiveData<List<Question>> getAll() {
        return mAll;
    }

    public LiveData<Question> findById(int id) { return dao.findById(id); }

    /**
     * The int is forwarded as is to dao.findByQuiz; no check on zero or negative ids is made here.
     */
    public LiveData<List<Question>> findByQuiz(int id) { return dao.findByQuiz(id); }

    public void insert(Question obj) {
        AppDatabase.databaseWriteExecutor.execute(() -> dao.insert(obj));
    }

    public void update(Question obj) {
        // Only the reference to obj is captured, so the update writes the object's fields as they
        // are when the task actually runs.
        AppDatabase.databaseWriteExecutor.execute(() -> dao.update(obj));
    }

    public void delete(Question obj) {
        AppDatabase.databaseWriteExecutor.execute(() -> dao.delete(obj));
    }

    public void deleteNotIn(ArrayList<Integer> ids) {
        AppDatabase.databaseWriteExecutor.execute(() -> dao.deleteNotIn(ids));
    }

    public void clean() {
        AppDatabase.databaseWriteExecutor.execute(dao::clean);
    }
}
