/*
 * Exposes Reseau records to the UI via ReseauRepository. The list returned by getReseaux is
 * fetched once in the constructor and cached, and insert, update, delete, deleteNotIn and clean
 * are direct calls into the repository.
 */
package com.synoria.myfmg.ui.connect.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.model.Reseau;
import com.synoria.myfmg.ui.connect.repository.ReseauRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewModel RESEAU
 */
public class ReseauViewModel extends AndroidViewModel {

    private ReseauRepository mRepository;

    /**
     * Final, so getReseaux returns one instance for the ViewModel's life, and observers added
     * later still receive its latest value.
     */
    private final LiveData<List<Reseau>> mReseaux;

    public ReseauViewModel(Application application)
    {
        super(application);

        mRepository = new ReseauRepository(application);

        mReseaux = mRepository.getReseaux();
    }

    public LiveData<List<Reseau>> getReseaux()
    {
        return mReseaux;
    }

    public void insert(Reseau reseau)
    {
        mRepository.insert(reseau);
    }

    public void update(Reseau reseau)
    {
        mRepository.update(reseau);
    }

    public void delete(Reseau reseau) {
        mRepository.delete(reseau);
    }

    public void deleteNotIn(ArrayList<Integer> notIn) {
        mRepository.deleteNotIn(notIn);
    }

    public void clean() {
        mRepository.clean();
    }
}
