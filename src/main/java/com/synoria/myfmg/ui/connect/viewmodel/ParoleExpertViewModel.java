/*
 * Connects screens to ParoleExpert data through ParoleExpertRepository. The full list is read once
 * when the ViewModel is built and kept; lookups by id and all writes are forwarded to the
 * repository on each call.
 */
package com.synoria.myfmg.ui.connect.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.model.ParoleExpert;
import com.synoria.myfmg.ui.connect.repository.ParoleExpertRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewModel Parole d'expert
 */
public class ParoleExpertViewModel extends AndroidViewModel {

    private ParoleExpertRepository mRepository;

    private final LiveData<List<ParoleExpert>> mAll;

    public ParoleExpertViewModel(Application application)
    {
        super(application);

        // Has to run before the getAll read below.
        mRepository = new ParoleExpertRepository(application);

        mAll = mRepository.getAll();
    }

    public LiveData<List<ParoleExpert>> getAll()
    {
        return mAll;
    }

    /**
     * Unlike getAll, this asks the repository again on every call, so repeated calls for the same
     * id are not shared here.
     */
    public LiveData<ParoleExpert> findById(int id)
    {
        return mRepository.findById(id);
    }

    public void insert(ParoleExpert parole){
        mRepository.insert(parole);
    }

    public void update(ParoleExpert parole){
        mRepository.update(parole);
    }

    public void delete(ParoleExpert parole){
        mRepository.delete(parole);
    }

    public void deleteNotIn(ArrayList<Integer> notIn) {
        mRepository.deleteNotIn(notIn);
    }

    public void clean() {
        mRepository.clean();
    }
}
