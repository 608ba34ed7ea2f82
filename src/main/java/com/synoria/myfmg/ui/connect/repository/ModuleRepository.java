/*
 * Mediates access to Module data. Besides the cached full list, it passes several filtered queries
 * straight through to the dao as LiveData, including a multi-criteria filter and findToDo. Each
 * write is queued on databaseWriteExecutor and returns at once, so writes never run on the
 * caller's thread.
 */
package com.synoria.myfmg.ui.connect.repository;

import static com.synoria.myfmg.ui.connect.database.AppDatabase.databaseWriteExecutor;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.dao.ModuleDao;
import com.synoria.myfmg.ui.connect.database.AppDatabase;
import com.synoria.myfmg.ui.connect.model.Module;

import java.util.ArrayList;
import java.util.List;

public class ModuleRepository {
    private ModuleDao dao;
    private LiveData<List<Module>> mAll;

    public ModuleRepository(Application application) {
        AppDatabase db = AppDatabase.getDatabase(application);

        dao = db.moduleDao();
        mAll = dao.getAll();
    }

    public LiveData<List<Module>> getAll() {
        return mAll;
    }
    public LiveData<Module> findById(int id) { return dao.findById(id); }
    /**
     * Both this and findByNameAndType take the integer under the name id and forward it to the dao
     * unchanged.
     */
    public LiveData<List<Module>> findByType(int id) { return dao.findByType(id); }
    public LiveData<List<Module>> findByNameAndType(String name, int id) { return dao.findByNameAndType(name,id); }
    public LiveData<List<Module>> findByFilters(
                                     int prc_id,
                                     String name,
                                     ArrayList<Integer> notes,
                                     ArrayList<String> states,
                                     ArrayList<String> likes,
                                     ArrayList<Integer> dls,
                                     ArrayList<Integer> actifs) {
        // Arguments go to the dao in the order they were received, and the lists are handed over
        // as given, with no copying or null checks here.
        return dao.findByFilters(prc_id,name,notes,states,likes,dls,actifs);
    }
    public LiveData<List<Module>> findToDo() {
        return dao.findToDo();
    }
    public void insert(Module obj) {
        // Any exception from the dao is raised on the executor thread, not here.
        databaseWriteExecutor.execute(() -> dao.insert(obj));
    }
    public void update(Module obj) {
        databaseWriteExecutor.execute(() -> dao.update(obj));
    }
    public void delete(Module obj) {
        databaseWriteExecutor.execute(() -> dao.delete(obj));
    }
    public void deleteNotIn(ArrayList<Integer> list) {
        databaseWriteExecutor.execute(() -> dao.deleteNotIn(list));
    }
    public void clean() { databaseWriteExecutor.execute(() -> dao.clean()); }
}
