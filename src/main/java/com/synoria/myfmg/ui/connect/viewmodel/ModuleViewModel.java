/*
 * Gives screens access to Module records through ModuleRepository. The constructor creates the
 * repository and fetches the full list once, and getAll returns that cached LiveData. Each find
 * method and each write calls the repository again on every call, and the class adds no logic
 * beyond this delegation.
 */
package com.synoria.myfmg.ui.connect.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.repository.ModuleRepository;

import java.util.ArrayList;
import java.util.List;

public class ModuleViewModel extends AndroidViewModel {

    private ModuleRepository mRepository;

    /**
     * Without an import, a bare Module would resolve to java.lang.Module on Java 9 and later, so
     * the type is written fully qualified throughout.
     */
    private final LiveData<List<com.synoria.myfmg.ui.connect.model.Module>> mAll;

    public ModuleViewModel(Application application)
    {
        super(application);

        // Must precede the next line, which reads from the repository.
        mRepository = new ModuleRepository(application);

        mAll = mRepository.getAll();
    }

    public LiveData<List<com.synoria.myfmg.ui.connect.model.Module>> getAll()
    {
        return mAll;
    }

    public LiveData<com.synoria.myfmg.ui.connect.model.Module> findById(int id)
    {
        return mRepository.findById(id);
    }

    public LiveData<List<com.synoria.myfmg.ui.connect.model.Module>> findByType(int id)
    {
        return mRepository.findByType(id);
    }

    public LiveData<List<com.synoria.myfmg.ui.connect.model.Module>> findByNameAndType(String filter, int id)
    {
        return mRepository.findByNameAndType(filter, id);
    }

    /**
     * Arguments are forwarded in the same order. Notes, dls and actifs share one type, as do
     * states and likes, so swapping two of them still compiles.
     */
    public LiveData<List<com.synoria.myfmg.ui.connect.model.Module>> findByFilters(int prc_id, String name, ArrayList<Integer> notes, ArrayList<String> states, ArrayList<String> likes, ArrayList<Integer> dls, ArrayList<Integer> actifs)
    {
        return mRepository.findByFilters(prc_id, name, notes, states, likes, dls, actifs);
    }

    public LiveData<List<com.synoria.myfmg.ui.connect.model.Module>> findToDo()
    {
        return mRepository.findToDo();
    }

    public void insert(com.synoria.myfmg.ui.connect.model.Module module) {
        mRepository.insert(module);
    }

    public void update(com.synoria.myfmg.ui.connect.model.Module module) {
        mRepository.update(module);
    }

    public void delete(com.synoria.myfmg.ui.connect.model.Module module) {
        mRepository.delete(module);
    }

    public void deleteNotIn(ArrayList<Integer> notIn) {
        mRepository.deleteNotIn(notIn);
    }

    public void clean() {
        mRepository.clean();
    }
}
