/*
 * Exposes ProduitConcurrent data to callers through ProduitConcurrentDao. Reads come back as
 * LiveData. Each write is wrapped in a lambda and handed to AppDatabase.databaseWriteExecutor. The
 * constructor fetches the DAO and the full-list LiveData once, and every later method uses that
 * same DAO.
 */
package com.synoria.myfmg.ui.connect.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.dao.ProduitConcurrentDao;
import com.synoria.myfmg.ui.connect.database.AppDatabase;
import com.synoria.myfmg.ui.connect.model.ProduitConcurrent;

import java.util.ArrayList;
import java.util.List;

public class ProduitConcurrentRepository {
    private final ProduitConcurrentDao dao;
    private final LiveData<List<ProduitConcurrent>> mAll;

    public ProduitConcurrentRepository(Application application) {
        AppDatabase db = AppDatabase.getDatabase(application);
        dao = db.produitConcurrentDao();
        // Fetched once here, so every getAll call returns this same LiveData object.
        mAll = dao.getAll();
    }

    public LiveData<List<ProduitConcurrent>> getAll() {
        return mAll;
    }

    /**
     * Unlike getAll, this asks the DAO on every call.
     */
    public LiveData<List<ProduitConcurrent>> findByMarque(int id) { return dao.findByMarque(id); }

    public LiveData<ProduitConcurrent> findById(int id) { return dao.findById(id);}

    public void insert(ProduitConcurrent obj) {
        // The lambda holds the reference to obj, not a copy, so edits made to obj before the task
        // runs can end up in the write.
        AppDatabase.databaseWriteExecutor.execute(() -> dao.insert(obj));
    }

    public void update(ProduitConcurrent obj) {
        AppDatabase.databaseWriteExecutor.execute(() -> dao.update(obj));
    }

    public void delete(ProduitConcurrent obj) {
        AppDatabase.databaseWriteExecutor.execute(() -> dao.delete(obj));
    }

    public void deleteNotIn(ArrayList<Integer> ids) {
        AppDatabase.databaseWriteExecutor.execute(() -> dao.deleteNotIn(ids));
    }

    public void clean() {
        AppDatabase.databaseWriteExecutor.execute(dao::clean);
    }
}
