/*
 * Gives Produit rows to callers through ProduitDao. The all-products LiveData is taken once at
 * construction, lookups by id or marque id go to the DAO on each call, and inserts, updates and
 * deletes are queued on AppDatabase.databaseWriteExecutor.
 */
package com.synoria.myfmg.ui.connect.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.dao.ProduitDao;
import com.synoria.myfmg.ui.connect.database.AppDatabase;
import com.synoria.myfmg.ui.connect.model.Produit;

import java.util.ArrayList;
import java.util.List;

public class ProduitRepository {
    private final ProduitDao dao;
    private final LiveData<List<Produit>> mAll;

    public ProduitRepository(Application application) {
        AppDatabase db = AppDatabase.getDatabase(application);
        dao = db.produitDao();
        // mAll is final and set only here, so it stays tied to the DAO instance obtained just
        // above.
        mAll = dao.getAll();
    }

    public LiveData<List<Produit>> getAll() {
        return mAll;
    }

    public LiveData<Produit> findById(int id) { return dao.findById(id); }

    public LiveData<List<Produit>> findByMarque(int id) { return dao.findByMarque(id); }

    public void insert(Produit obj) {
        AppDatabase.databaseWriteExecutor.execute(() -> dao.insert(obj));
    }

    public void update(Produit obj) {
        AppDatabase.databaseWriteExecutor.execute(() -> dao.update(obj));
    }

    public void delete(Produit obj) {
        AppDatabase.databaseWriteExecutor.execute(() -> dao.delete(obj));
    }

    public void deleteNotIn(ArrayList<Integer> ids) {
        // The lambda captures the ids list itself, so changing the list before the task runs
        // changes what is passed to deleteNotIn.
        AppDatabase.databaseWriteExecutor.execute(() -> dao.deleteNotIn(ids));
    }

    public void clean() {
        AppDatabase.databaseWriteExecutor.execute(dao::clean);
    }
}
