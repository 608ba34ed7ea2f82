/*
 * Gives the UI lifecycle-scoped access to BattleDuel records, with every read and write forwarded
 * to a BattleDuelRepository. The list from getAll is fetched once at construction and reused.
 * Duels for one battle or one id are requested from the repository on each call, so nothing here
 * merges repeated requests.
 */
package com.synoria.myfmg.ui.connect.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.model.BattleDuel;
import com.synoria.myfmg.ui.connect.repository.BattleDuelRepository;

import java.util.ArrayList;
import java.util.List;

public class BattleDuelViewModel extends AndroidViewModel {
    private BattleDuelRepository mRepository;
    private final LiveData<List<BattleDuel>> mAll;

    public BattleDuelViewModel(Application application) {
        super(application);
        // The repository must exist before the next line reads getAll from it; reversing the two
        // assignments would dereference a null field.
        this.mRepository = new BattleDuelRepository(application);
        this.mAll = mRepository.getAll();
    }

    public LiveData<List<BattleDuel>> getAll() {
        return mAll;
    }

    public LiveData<List<BattleDuel>> findByBattle(int id_battle) {
        return mRepository.findByBattle(id_battle);
    }

    public LiveData<BattleDuel> findById(int id) {
        return mRepository.findById(id);
    }

    public void insert(BattleDuel obj) {
        mRepository.insert(obj);
    }

    public void update(BattleDuel obj) {
        mRepository.update(obj);
    }

    public void delete(BattleDuel obj) {
        mRepository.delete(obj);
    }

    public void deleteNotIn(ArrayList<Integer> ids){
        mRepository.deleteNotIn(ids);
    }

    public void clean(){
        mRepository.clean();
    }

}
