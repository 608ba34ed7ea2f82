/*
 * Serves ConcoursNational records to the UI through a ConcoursNationalRepository. Only the whole
 * list is readable; it is obtained once at construction and returned by getAll. insert, update,
 * delete, deleteNotIn and clean forward straight to the repository.
 */
package com.synoria.myfmg.ui.connect.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.model.ConcoursNational;
import com.synoria.myfmg.ui.connect.repository.ConcoursNationalRepository;

import java.util.ArrayList;
import java.util.List;

public class ConcoursNationalViewModel extends AndroidViewModel {
    private ConcoursNationalRepository mRepository;
    private final LiveData<List<ConcoursNational>> mAll;

    public ConcoursNationalViewModel(Application application) {
        super(application);
        // The Application, not an Activity, is what reaches the repository, so the repository is
        // not tied to the lifetime of a single screen.
        this.mRepository = new ConcoursNationalRepository(application);
        this.mAll = mRepository.getAll();
    }

    public LiveData<List<ConcoursNational>> getAll() {
        return mAll;
    }


    public void insert(ConcoursNational obj) {
        mRepository.insert(obj);
    }

    public void update(ConcoursNational obj) {
        mRepository.update(obj);
    }

    public void delete(ConcoursNational obj) {
        mRepository.delete(obj);
    }

    public void deleteNotIn(ArrayList<Integer> ids){
        mRepository.deleteNotIn(ids);
    }

    public void clean(){
        mRepository.clean();
    }
}
