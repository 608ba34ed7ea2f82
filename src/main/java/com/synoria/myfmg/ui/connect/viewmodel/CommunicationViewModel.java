/*
 * Lets the UI read and change Communication records through a single CommunicationRepository that
 * lives as long as this ViewModel. The complete list is obtained once in the constructor and
 * reused by getAll. Single-record lookup, writes, deleteNotIn and clean each delegate directly,
 * with no state kept beyond the repository and that list.
 */
package com.synoria.myfmg.ui.connect.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.model.Communication;
import com.synoria.myfmg.ui.connect.repository.CommunicationRepository;

import java.util.ArrayList;
import java.util.List;

public class CommunicationViewModel extends AndroidViewModel {

    private CommunicationRepository mRepository;
    private final LiveData<List<Communication>> mAll;

    public CommunicationViewModel(Application application) {
        super(application);
        this.mRepository = new CommunicationRepository(application);
        this.mAll = mRepository.getAll();
    }


    public LiveData<List<Communication>> getAll() {
        return mAll;
    }

    /**
     * Unlike getAll, this is not cached: each call asks the repository for the record with the
     * given id.
     */
    public LiveData<Communication> findById(int id) {
        return mRepository.findById(id);
    }

    public void insert(Communication obj) {
        mRepository.insert(obj);
    }

    public void update(Communication obj) {
        mRepository.update(obj);
    }

    public void delete(Communication obj) {
        mRepository.delete(obj);
    }

    public void deleteNotIn(ArrayList<Integer> ids){
        mRepository.deleteNotIn(ids);
    }

    public void clean(){
        mRepository.clean();
    }
}
