/*
 * Provides ProduitMarque records to the UI through ProduitMarqueRepository. The constructor
 * fetches and keeps the full list, getAllConcurrent goes to the repository on each call, and the
 * write methods delegate directly.
 */
package com.synoria.myfmg.ui.connect.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.model.ProduitMarque;
import com.synoria.myfmg.ui.connect.repository.ProduitMarqueRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewModel Marques produits
 */
public class ProduitMarqueViewModel extends AndroidViewModel {

    private ProduitMarqueRepository mRepository;

    private final LiveData<List<ProduitMarque>> mAll;

    public ProduitMarqueViewModel(Application application)
    {
        super(application);

        mRepository = new ProduitMarqueRepository(application);

        // Runs once per ViewModel instance.
        mAll = mRepository.getAll();
    }

    public LiveData<List<ProduitMarque>> getAll()
    {
        return mAll;
    }

    public LiveData<List<ProduitMarque>> getAllConcurrent()
    {
        // Not cached like mAll: each call returns whatever the repository gives at that moment, so
        // a caller observing it should call once and keep the reference.
        return mRepository.getAllConcurrent();
    }

    public void insert(ProduitMarque produitMarque){
        mRepository.insert(produitMarque);
    }

    public void update(ProduitMarque produitMarque){
        mRepository.update(produitMarque);
    }

    public void delete(ProduitMarque produitMarque){
        mRepository.delete(produitMarque);
    }

    public void deleteNotIn(ArrayList<Integer> notIn)
    {
        mRepository.deleteNotIn(notIn);
    }

    public void clean() {
        mRepository.clean();
    }
}
