/*
 * Serves ProduitConcurrent records to the UI via ProduitConcurrentRepository. The complete list is
 * fetched and cached in the constructor, and findByMarque and findById query the repository on
 * every call. Inserts, updates, deletes and clean are forwarded unchanged.
 */
package com.synoria.myfmg.ui.connect.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.model.ProduitConcurrent;
import com.synoria.myfmg.ui.connect.repository.ProduitConcurrentRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewModel Produits concurrents
 */
public class ProduitConcurrentViewModel extends AndroidViewModel {

    private ProduitConcurrentRepository mRepository;

    private final LiveData<List<ProduitConcurrent>> mAll;

    public ProduitConcurrentViewModel(Application application)
    {
        super(application);

        // Created before mAll is read, which depends on it.
        mRepository = new ProduitConcurrentRepository(application);

        mAll = mRepository.getAll();
    }

    public LiveData<List<ProduitConcurrent>> getAll()
    {
        return mAll;
    }

    public LiveData<List<ProduitConcurrent>> findByMarque(int id)
    {
        // The id is handed to the repository's findByMarque as is; nothing is cached between
        // calls.
        return mRepository.findByMarque(id);
    }

    /**
     * Returns a single-object LiveData, unlike the list-returning methods.
     */
    public LiveData<ProduitConcurrent> findById(int id)
    {
        return mRepository.findById(id);
    }

    public void insert(ProduitConcurrent produitConcurrent){
        mRepository.insert(produitConcurrent);
    }

    public void update(ProduitConcurrent produitConcurrent){
        mRepository.update(produitConcurrent);
    }

    public void delete(ProduitConcurrent produitConcurrent){
        mRepository.delete(produitConcurrent);
    }

    public void deleteNotIn(ArrayList<Integer> notIn){
        mRepository.deleteNotIn(notIn);
    }

    public void clean() {
        mRepository.clean();
    }
}
