/*
 * Serves Battle records to the UI by forwarding to a BattleRepository created from the
 * Application. getAll returns the LiveData fetched once in the constructor. findById, the writes,
 * deleteNotIn and clean call the repository on each use, and this class adds no checks or state of
 * its own beyond its two fields.
 */
package com.synoria.myfmg.ui.connect.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.model.Battle;
import com.synoria.myfmg.ui.connect.repository.BattleRepository;

import java.util.ArrayList;
import java.util.List;

public class BattleViewModel extends AndroidViewModel {
    private BattleRepository mRepository;
    private final LiveData<List<Battle>> mAll;

    public BattleViewModel(Application application) {
        super(application);
        this.mRepository = new BattleRepository(application);
        this.mAll = mRepository.getAll();
    }

    public LiveData<List<Battle>> getAll() {
        return mAll;
    }

    public LiveData<Battle> findById(int id) {
        return mRepository.findById(id);
    }

    public void insert(Battle obj) {
        mRepository.insert(obj);
    }

    public void update(Battle obj) {
        mRepository.update(obj);
    }

    public void delete(Battle obj) {
        mRepository.delete(obj);
    }

    public void deleteNotIn(ArrayList<Integer> ids){
        mRepository.deleteNotIn(ids);
    }

    public void clean(){
        mRepository.clean();
    }

}
