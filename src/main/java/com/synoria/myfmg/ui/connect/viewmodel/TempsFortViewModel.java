/*
 * Exposes TempsFort data to the UI through an AndroidViewModel. The constructor builds one
 * TempsFortRepository from the Application and reads its LiveData list once. Every write call is
 * passed straight through to that repository.
 */
package com.synoria.myfmg.ui.connect.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.model.TempsFort;
import com.synoria.myfmg.ui.connect.repository.TempsFortRepository;

import java.util.ArrayList;
import java.util.List;

public class TempsFortViewModel extends AndroidViewModel {

    private TempsFortRepository mRepository;

    /**
     * Obtained once in the constructor, so every observer of getAll gets this same LiveData
     * instance, and it survives configuration changes with the ViewModel.
     */
    private final LiveData<List<TempsFort>> mAll;

    public TempsFortViewModel(Application application) {
        super(application);
        mRepository = new TempsFortRepository(application);
        mAll = mRepository.getAll();
    }

    public LiveData<List<TempsFort>> getAll() {
        return mAll;
    }

    public void insert(TempsFort obj) {
        mRepository.insert(obj);
    }

    public void update(TempsFort obj) {
        mRepository.update(obj);
    }

    public void delete(TempsFort obj){
        mRepository.delete(obj);
    }

    public void deleteNotIn(ArrayList<Integer> obj){
        mRepository.deleteNotIn(obj);
    }

    public void clean(){
        mRepository.clean();
    }
}
