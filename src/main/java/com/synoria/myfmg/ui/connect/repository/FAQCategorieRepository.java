/*
 * Routes FAQCategorie reads and writes to the dao obtained from AppDatabase.getDatabase. getAll
 * and findById return LiveData directly. The four write methods and clean each queue a single task
 * on databaseWriteExecutor.
 */
package com.synoria.myfmg.ui.connect.repository;

import static com.synoria.myfmg.ui.connect.database.AppDatabase.databaseWriteExecutor;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.dao.FAQCategorieDao;
import com.synoria.myfmg.ui.connect.database.AppDatabase;
import com.synoria.myfmg.ui.connect.model.FAQCategorie;

import java.util.ArrayList;
import java.util.List;

public class FAQCategorieRepository {
    private FAQCategorieDao dao;
    /**
     * Assigned once in the constructor and never replaced, so all observers of getAll share one
     * LiveData instance.
     */
    private LiveData<List<FAQCategorie>> mAll;

    public FAQCategorieRepository(Application application) {
        AppDatabase db = AppDatabase.getDatabase(application);

        dao = db.faqCategorieDao();
        mAll = dao.getAll();
    }

    public LiveData<List<FAQCategorie>> getAll() {
        return mAll;
    }
    public LiveData<FAQCategorie> findById(int id) { return dao.findById(id); }
    public void insert(FAQCategorie obj) {
        databaseWriteExecutor.execute(() -> dao.insert(obj));
    }
    public void update(FAQCategorie obj) {
        databaseWriteExecutor.execute(() -> dao.update(obj));
    }
    public void delete(FAQCategorie obj) {
        databaseWriteExecutor.execute(() -> dao.delete(obj));
    }
    public void deleteNotIn(ArrayList<Integer> list) {
        databaseWriteExecutor.execute(() -> dao.deleteNotIn(list));
    }
    /**
     * Queued like the other writes, so code that reads right after calling clean may still see the
     * old rows.
     */
    public void clean() { databaseWriteExecutor.execute(() -> dao.clean()); }
}
