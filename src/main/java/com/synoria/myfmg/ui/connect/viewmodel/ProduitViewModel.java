/*
 * Exposes Produit records to screens through ProduitRepository. The full list is fetched in the
 * constructor and returned by getAll without further queries. Lookups by id and by marque are
 * forwarded on each call, and writes go straight to the repository.
 */
package com.synoria.myfmg.ui.connect.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.model.Produit;
import com.synoria.myfmg.ui.connect.repository.ProduitRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewModel Produits
 */
public class ProduitViewModel extends AndroidViewModel {

    private ProduitRepository mRepository;

    private final LiveData<List<Produit>> mAll;

    public ProduitViewModel(Application application)
    {
        super(application);

        mRepository = new ProduitRepository(application);

        mAll = mRepository.getAll();
    }

    public LiveData<List<Produit>> getAll()
    {
        return mAll;
    }

    public LiveData<Produit> findById(int id)
    {
        // Returns a LiveData of one Produit, while findByMarque returns a list; both pass the int
        // through unchecked.
        return mRepository.findById(id);
    }

    public LiveData<List<Produit>> findByMarque(int id)
    {
        return mRepository.findByMarque(id);
    }

    public void insert(Produit produit){
        mRepository.insert(produit);
    }

    public void update(Produit produit){
        mRepository.update(produit);
    }

    public void delete(Produit produit){
        mRepository.delete(produit);
    }

    public void deleteNotIn(ArrayList<Integer> notIn)
    {
        // Forwards the same ArrayList the caller passed.
        mRepository.deleteNotIn(notIn);
    }

    public void clean() {
        mRepository.clean();
    }
}
