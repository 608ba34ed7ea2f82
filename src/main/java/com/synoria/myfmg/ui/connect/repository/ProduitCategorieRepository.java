/*
 * Connects callers to the ProduitCategorie dao with one cached LiveData of all rows and five write
 * methods. Each write method submits a single dao call to databaseWriteExecutor and returns
 * without waiting.
 */
package com.synoria.myfmg.ui.connect.repository;

import static com.synoria.myfmg.ui.connect.database.AppDatabase.databaseWriteExecutor;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.dao.ProduitCategorieDao;
import com.synoria.myfmg.ui.connect.database.AppDatabase;
import com.synoria.myfmg.ui.connect.model.ProduitCategorie;

import java.util.ArrayList;
import java.util.List;

public class ProduitCategorieRepository {
    private ProduitCategorieDao dao;
    /**
     * Filled in the constructor and returned as-is by getAll, so all observers share it.
     */
    private LiveData<List<ProduitCategorie>> mAll;

    public ProduitCategorieRepository(Application application) {
        AppDatabase db = AppDatabase.getDatabase(application);

        dao = db.produitCategorieDao();
        mAll = dao.getAll();
    }

    public LiveData<List<ProduitCategorie>> getAll() {
        return mAll;
    }
    public void insert(ProduitCategorie obj) {
        databaseWriteExecutor.execute(() -> dao.insert(obj));
    }
    public void update(ProduitCategorie obj) {
        databaseWriteExecutor.execute(() -> dao.update(obj));
    }
    public void delete(ProduitCategorie obj) {
        databaseWriteExecutor.execute(() -> dao.delete(obj));
    }
    public void deleteNotIn(ArrayList<Integer> list) {
        // The lambda reads the caller's list when the task runs, not when this method is called.
        databaseWriteExecutor.execute(() -> dao.deleteNotIn(list));
    }
    public void clean() { databaseWriteExecutor.execute(() -> dao.clean()); }
}
