/*
 * Gives access to FAQ rows through the FAQ dao, returning LiveData for the full list and for one
 * category's list. Each change goes to the dao through databaseWriteExecutor, so it runs off the
 * calling thread.
 */
package com.synoria.myfmg.ui.connect.repository;

import static com.synoria.myfmg.ui.connect.database.AppDatabase.databaseWriteExecutor;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.dao.FAQDao;
import com.synoria.myfmg.ui.connect.database.AppDatabase;
import com.synoria.myfmg.ui.connect.model.FAQ;

import java.util.ArrayList;
import java.util.List;

public class FAQRepository {
    private FAQDao dao;
    private LiveData<List<FAQ>> mAll;

    public FAQRepository(Application application) {
        AppDatabase db = AppDatabase.getDatabase(application);

        dao = db.faqDao();
        mAll = dao.getAll();
    }

    public LiveData<List<FAQ>> getAll() {
        return mAll;
    }
    /**
     * Not cached like getAll: each call goes back to the dao with the given category id.
     */
    public LiveData<List<FAQ>> getAllForCategory(int id) { return dao.getAllForCategory(id);}
    public void insert(FAQ obj) {
        // Returns before the insert runs, so a read made straight afterwards may not see the new
        // row yet.
        databaseWriteExecutor.execute(() -> dao.insert(obj));
    }
    public void update(FAQ obj) {
        databaseWriteExecutor.execute(() -> dao.update(obj));
    }
    public void delete(FAQ obj) {
        databaseWriteExecutor.execute(() -> dao.delete(obj));
    }
    public void deleteNotIn(ArrayList<Integer> list) {
        databaseWriteExecutor.execute(() -> dao.deleteNotIn(list));
    }
    public void clean() { databaseWriteExecutor.execute(() -> dao.clean()); }
}
