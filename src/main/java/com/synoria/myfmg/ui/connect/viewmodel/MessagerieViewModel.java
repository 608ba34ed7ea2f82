/*
 * Exposes Messagerie records to screens through a MessagerieRepository created with the
 * Application. One full-list LiveData is fetched in the constructor and shared by all getAll
 * callers. Lookups by id and every write go to the repository on each call, and no further state
 * is kept here.
 */
package com.synoria.myfmg.ui.connect.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.model.Messagerie;
import com.synoria.myfmg.ui.connect.repository.MessagerieRepository;

import java.util.ArrayList;
import java.util.List;

public class MessagerieViewModel extends AndroidViewModel {
    private MessagerieRepository mRepository;
    private final LiveData<List<Messagerie>> mAll;

    public MessagerieViewModel(Application application) {
        super(application);
        this.mRepository = new MessagerieRepository(application);
        this.mAll = mRepository.getAll();
    }

    public LiveData<List<Messagerie>> getAll() {
        return mAll;
    }

    public LiveData<Messagerie> findById(int id) {
        return mRepository.findById(id);
    }

    public void insert(Messagerie obj) {
        mRepository.insert(obj);
    }

    public void update(Messagerie obj) {
        mRepository.update(obj);
    }

    public void delete(Messagerie obj) {
        mRepository.delete(obj);
    }

    /**
     * The ids are handed over unchanged; which records are kept or removed is settled in the
     * repository.
     */
    public void deleteNotIn(ArrayList<Integer> ids){
        mRepository.deleteNotIn(ids);
    }

    public void clean(){
        mRepository.clean();
    }
}
