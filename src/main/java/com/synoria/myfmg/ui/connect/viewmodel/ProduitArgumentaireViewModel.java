/*
 * Offers ProduitArgumentaire records to the UI by delegating to ProduitArgumentaireRepository. One
 * LiveData for the whole list is obtained in the constructor and reused, while findByPcc and the
 * write methods reach the repository each time they are called.
 */
package com.synoria.myfmg.ui.connect.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.model.ProduitArgumentaire;
import com.synoria.myfmg.ui.connect.repository.ProduitArgumentaireRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewModel Argumentaires produits
 */
public class ProduitArgumentaireViewModel extends AndroidViewModel {

    private ProduitArgumentaireRepository mRepository;

    private final LiveData<List<ProduitArgumentaire>> mAll;

    public ProduitArgumentaireViewModel(Application application)
    {
        super(application);

        // Must come before mAll is read from the repository on the next statement.
        mRepository = new ProduitArgumentaireRepository(application);

        mAll = mRepository.getAll();
    }

    public LiveData<List<ProduitArgumentaire>> getAll()
    {
        return mAll;
    }

    public LiveData<List<ProduitArgumentaire>> findByPcc(int id)
    {
        // The int is passed through untouched with no check here, so any value, including zero or
        // a negative one, reaches the repository.
        return mRepository.findByPcc(id);
    }

    public void insert(ProduitArgumentaire produitArgumentaire){
        mRepository.insert(produitArgumentaire);
    }

    public void update(ProduitArgumentaire produitArgumentaire){
        mRepository.update(produitArgumentaire);
    }

    public void delete(ProduitArgumentaire produitArgumentaire){
        mRepository.delete(produitArgumentaire);
    }

    public void deleteNotIn(ArrayList<Integer> notIn)
    {
        mRepository.deleteNotIn(notIn);
    }

    public void clean() {
        mRepository.clean();
    }
}
