/*
 * Lets screens read and change Avatar records through one AvatarRepository, built from the
 * Application when the ViewModel is created. The full list is requested once in the constructor
 * and held, so every observer of getAll shares one LiveData. The id lookup and all writes reach
 * the repository on each call.
 */
package com.synoria.myfmg.ui.connect.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.model.Avatar;
import com.synoria.myfmg.ui.connect.repository.AvatarRepository;

import java.util.ArrayList;
import java.util.List;

public class AvatarViewModel extends AndroidViewModel {
    private AvatarRepository mRepository;
    private final LiveData<List<Avatar>> mAll;

    public AvatarViewModel(Application application) {
        super(application);
        this.mRepository = new AvatarRepository(application);
        this.mAll = mRepository.getAll();
    }

    public LiveData<List<Avatar>> getAll() {
        return mAll;
    }

    public LiveData<Avatar> findById(int id) {
        return mRepository.findById(id);
    }

    public void insert(Avatar obj) {
        mRepository.insert(obj);
    }

    public void update(Avatar obj) {
        mRepository.update(obj);
    }

    public void delete(Avatar obj) {
        mRepository.delete(obj);
    }

    /**
     * The id list is handed over as given; which rows it keeps or removes, and what an empty list
     * does, is settled in the repository.
     */
    public void deleteNotIn(ArrayList<Integer> ids){
        mRepository.deleteNotIn(ids);
    }

    public void clean(){
        mRepository.clean();
    }

}
