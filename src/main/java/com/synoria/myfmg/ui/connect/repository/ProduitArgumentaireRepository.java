/*
 * Wraps the ProduitArgumentaire dao. The full list is fetched once as LiveData, and findByPcc
 * forwards its integer to the dao for a filtered LiveData list. All write operations are queued on
 * databaseWriteExecutor.
 */
package com.synoria.myfmg.ui.connect.repository;

import static com.synoria.myfmg.ui.connect.database.AppDatabase.databaseWriteExecutor;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.dao.ProduitArgumentaireDao;
import com.synoria.myfmg.ui.connect.database.AppDatabase;
import com.synoria.myfmg.ui.connect.model.ProduitArgumentaire;

import java.util.ArrayList;
import java.util.List;

public class ProduitArgumentaireRepository {

    private ProduitArgumentaireDao dao;
    private LiveData<List<ProduitArgumentaire>> mAll;

    public ProduitArgumentaireRepository(Application application) {
        AppDatabase db = AppDatabase.getDatabase(application);
        dao = db.produitArgumentaireDao();
        mAll = dao.getAll();
    }
    public LiveData<List<ProduitArgumentaire>> getAll() { return mAll; }
    /**
     * The argument is named prt and goes unchanged to dao.findByPcc. Nothing is cached, so each
     * call makes its own dao request.
     */
    public LiveData<List<ProduitArgumentaire>> findByPcc(int prt) { return dao.findByPcc(prt); }
    public void insert(ProduitArgumentaire prt) {
        // The caller gets control back at once, and the insert and any failure happen later on the
        // executor.
        databaseWriteExecutor.execute(() -> dao.insert(prt));
    }
    public void update(ProduitArgumentaire prt) {
        databaseWriteExecutor.execute(() -> dao.update(prt));
    }
    public void delete(ProduitArgumentaire prt) {
        databaseWriteExecutor.execute(() -> dao.delete(prt));
    }
    public void deleteNotIn(ArrayList<Integer> list) {
        databaseWriteExecutor.execute(() -> dao.deleteNotIn(list));
    }
    public void clean() { databaseWriteExecutor.execute(() -> dao.clean()); }
}
