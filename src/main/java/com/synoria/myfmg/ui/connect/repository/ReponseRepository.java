package com.synoria.myfmg.ui.connect.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.dao.ReponseDao;
import com.synoria.myfmg.ui.connect.database.AppDatabase;
import com.synoria.myfmg.ui.connect.model.Reponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Repository for Reponse rows. It adds updateChecked, a targeted update of a quiz's answers instead of
 * passing a whole object.
 */
public class ReponseRepository {
    private final ReponseDao dao;
    private final LiveData<List<Reponse>> mAll;

    public ReponseRepository(Application application) {
        AppDatabase db = AppDatabase.getDatabase(application);
        dao = db.reponseDao();
        mAll = dao.getAll();
    }

    public LiveData<List<Reponse>> getAll() {
        return mAll;
    }

    public LiveData<Reponse> findById(int id) { return dao.findById(id); }

    public LiveData<List<Reponse>> findByQuestion(int id) { return dao.findByQuestion(id); }

    /**
     * Argument order is checked, then qiz_id. Swapping them still compiles, since both are int.
     */
    public void updateChecked(int checked, int qiz_id) {
        // Queued like the other writes, so a findByQuestion observer can only see the change after
        // this task runs.
        AppDatabase.databaseWriteExecutor.execute(() -> dao.updateChecked(checked, qiz_id));
    }

    public void insert(Reponse obj) {
        AppDatabase.databaseWriteExecutor.execute(() -> dao.insert(obj));
    }

    public void update(Reponse obj) {
        AppDatabase.databaseWriteExecutor.execute(() -> dao.update(obj));
    }

    public void delete(Reponse obj) {
        AppDatabase.databaseWriteExecutor.execute(() -> dao.delete(obj));
    }

    public void deleteNotIn(ArrayList<Integer> ids) {
        AppDatabase.databaseWriteExecutor.execute(() -> dao.deleteNotIn(ids));
    }

    public void clean() {
        AppDatabase.databaseWriteExecutor.execute(dao::clean);
    }
}
