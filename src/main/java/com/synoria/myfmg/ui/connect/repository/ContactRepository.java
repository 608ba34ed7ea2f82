/*
 * Mediates between callers and the Contact dao, exposing reads as LiveData and putting each write
 * on the shared databaseWriteExecutor, so no dao write runs on the calling thread.
 */
package com.synoria.myfmg.ui.connect.repository;

import static com.synoria.myfmg.ui.connect.database.AppDatabase.databaseWriteExecutor;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.dao.ContactDao;
import com.synoria.myfmg.ui.connect.database.AppDatabase;
import com.synoria.myfmg.ui.connect.model.Contact;

import java.util.ArrayList;
import java.util.List;

public class ContactRepository {
    private ContactDao dao;
    private LiveData<List<Contact>> mAll;

    public ContactRepository(Application application) {
        AppDatabase db = AppDatabase.getDatabase(application);

        dao = db.contactDao();
        mAll = dao.getAll();
    }

    public LiveData<List<Contact>> getAll() {
        return mAll;
    }
    /**
     * Unlike getAll, nothing is cached here: each call goes back to the dao for a LiveData tied to
     * that id.
     */
    public LiveData<Contact> findById(int id) { return dao.findById(id); }
    public void insert(Contact obj) {
        // The method returns at once with no result, and the insert happens later.
        databaseWriteExecutor.execute(() -> dao.insert(obj));
    }
    public void update(Contact obj) {
        databaseWriteExecutor.execute(() -> dao.update(obj));
    }
    public void delete(Contact obj) {
        databaseWriteExecutor.execute(() -> dao.delete(obj));
    }
    public void deleteNotIn(ArrayList<Integer> list) {
        databaseWriteExecutor.execute(() -> dao.deleteNotIn(list));
    }
    public void clean() { databaseWriteExecutor.execute(() -> dao.clean()); }
}
