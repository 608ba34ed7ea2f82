/*
 * Wraps a BattleRankingRepository for the UI. The whole ranking list is loaded once into a final
 * LiveData when the ViewModel is built, and rankings for one battle are requested per call.
 * insert, update, delete and clean are passed straight through, and there is no id lookup and no
 * deleteNotIn.
 */
package com.synoria.myfmg.ui.connect.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.model.BattleRanking;
import com.synoria.myfmg.ui.connect.repository.BattleRankingRepository;

import java.util.List;

public class BattleRankingViewModel extends AndroidViewModel {
    private BattleRankingRepository mRepository;
    private final LiveData<List<BattleRanking>> mAll;

    public BattleRankingViewModel(Application application) {
        super(application);
        this.mRepository = new BattleRankingRepository(application);
        this.mAll = mRepository.getAll();
    }

    public LiveData<List<BattleRanking>> getAll() {
        return mAll;
    }

    /**
     * The battle id is passed unchecked, so a zero or unknown id yields whatever the repository
     * returns for it.
     */
    public LiveData<List<BattleRanking>> findByBattle(int id_battle) {
        return mRepository.findByBattle(id_battle);
    }

    public void insert(BattleRanking obj) {
        mRepository.insert(obj);
    }

    public void update(BattleRanking obj) {
        mRepository.update(obj);
    }

    public void delete(BattleRanking obj) {
        mRepository.delete(obj);
    }

    public void clean(){
        mRepository.clean();
    }

}
