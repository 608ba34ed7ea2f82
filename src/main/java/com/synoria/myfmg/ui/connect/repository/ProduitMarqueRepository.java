/*
 * Wraps ProduitMarqueDao for ProduitMarque rows. Reads come back as LiveData, the full list is
 * fetched once in the constructor, and each write runs as a task on
 * AppDatabase.databaseWriteExecutor.
 */
package com.synoria.myfmg.ui.connect.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.dao.ProduitMarqueDao;
import com.synoria.myfmg.ui.connect.database.AppDatabase;
import com.synoria.myfmg.ui.connect.model.ProduitMarque;

import java.util.ArrayList;
import java.util.List;

public class ProduitMarqueRepository {
    private final ProduitMarqueDao dao;
    private final LiveData<List<ProduitMarque>> mAll;

    public ProduitMarqueRepository(Application application) {
        AppDatabase db = AppDatabase.getDatabase(application);
        dao = db.produitMarqueDao();
        mAll = dao.getAll();
    }

    public LiveData<List<ProduitMarque>> getAll() {
        return mAll;
    }

    /**
     * Unlike getAll, this goes to the DAO each time it is called instead of reusing a stored
     * LiveData.
     */
    public LiveData<List<ProduitMarque>> getAllConcurrent() { return dao.getAllConcurrent(); }

    public void insert(ProduitMarque obj) {
        // The void return means the caller is not told when or whether the row was written; the
        // change is seen only through the LiveData queries.
        AppDatabase.databaseWriteExecutor.execute(() -> dao.insert(obj));
    }

    public void update(ProduitMarque obj) {
        AppDatabase.databaseWriteExecutor.execute(() -> dao.update(obj));
    }

    public void delete(ProduitMarque obj) {
        AppDatabase.databaseWriteExecutor.execute(() -> dao.delete(obj));
    }

    public void deleteNotIn(ArrayList<Integer> ids) {
        AppDatabase.databaseWriteExecutor.execute(() -> dao.deleteNotIn(ids));
    }

    public void clean() {
        AppDatabase.databaseWriteExecutor.execute(dao::clean);
    }
}
