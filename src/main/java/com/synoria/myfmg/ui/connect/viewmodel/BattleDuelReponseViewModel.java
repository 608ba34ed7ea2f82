/*
 * Exposes BattleDuelReponse records to the UI by delegating to a BattleDuelReponseRepository built
 * from the Application. The constructor creates the repository and then reads its full list into a
 * final field, so getAll always returns that one LiveData. The lookups by duel, by duel and user,
 * and by id are not cached here: each call asks the repository again.
 */
package com.synoria.myfmg.ui.connect.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.model.BattleDuelReponse;
import com.synoria.myfmg.ui.connect.repository.BattleDuelReponseRepository;

import java.util.ArrayList;
import java.util.List;

public class BattleDuelReponseViewModel extends AndroidViewModel {
    private BattleDuelReponseRepository mRepository;
    private final LiveData<List<BattleDuelReponse>> mAll;

    public BattleDuelReponseViewModel(Application application) {
        super(application);
        this.mRepository = new BattleDuelReponseRepository(application);
        this.mAll = mRepository.getAll();
    }

    public LiveData<List<BattleDuelReponse>> getAll() {
        return mAll;
    }

    public LiveData<List<BattleDuelReponse>> findByDuel(int id_bD) {
        return mRepository.findByDuel(id_bD);
    }

    /**
     * Duel id comes first and user id second; both are int, so a call with the two swapped still
     * compiles and simply passes the wrong values on.
     */
    public LiveData<List<BattleDuelReponse>> findByDuelAndUser(int id_bD,int usr_id) {
        return mRepository.findByDuelAndUser(id_bD,usr_id);
    }

    public LiveData<BattleDuelReponse> findById(int id) {
        return mRepository.findById(id);
    }

    public void insert(BattleDuelReponse obj) {
        mRepository.insert(obj);
    }

    public void update(BattleDuelReponse obj) {
        mRepository.update(obj);
    }

    public void delete(BattleDuelReponse obj) {
        mRepository.delete(obj);
    }

    public void deleteNotIn(ArrayList<Integer> ids){
        mRepository.deleteNotIn(ids);
    }

    public void clean(){
        mRepository.clean();
    }

}
