/*
 * Provides RDP records to the UI via RDPRepository. The constructor fetches and keeps the whole
 * list, the three parameterless find methods at the end query the repository on every call, and
 * the write methods pass through unchanged.
 */
package com.synoria.myfmg.ui.connect.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.model.RDP;
import com.synoria.myfmg.ui.connect.repository.RDPRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewModel CONNECT - COMPTE RENDU RDP
 */
public class RDPViewModel extends AndroidViewModel {

    private RDPRepository mRepository;

    private final LiveData<List<RDP>> mAll;

    public RDPViewModel(Application application)
    {
        super(application);

        mRepository = new RDPRepository(application);

        // Stored so that getAll never triggers a second repository query.
        mAll = mRepository.getAll();
    }

    public LiveData<List<RDP>> getAll()
    {
        return mAll;
    }

    public void insert(RDP rdp){
        mRepository.insert(rdp);
    }

    public void update(RDP rdp){
        mRepository.update(rdp);
    }

    public void delete(RDP rdp){
        mRepository.delete(rdp);
    }

    public void deleteNotIn(ArrayList<Integer> notIn)
    {
        mRepository.deleteNotIn(notIn);
    }

    public void clean()
    {
        mRepository.clean();
    }

    public LiveData<List<RDP>> findByDateCroissante()
    {
        // These three take no arguments, so only the repository method chosen decides the result;
        // none is cached like mAll.
        return mRepository.findByDateCroissante();
    }

    public LiveData<List<RDP>> findByDateDecroissante()
    {
        return mRepository.findByDateDecroissante();
    }

    public LiveData<List<RDP>> findBySource()
    {
        return mRepository.findBySource();
    }
}
