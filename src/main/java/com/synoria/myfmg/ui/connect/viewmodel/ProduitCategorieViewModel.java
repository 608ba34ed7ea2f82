/*
 * Lets screens read and change ProduitCategorie records through ProduitCategorieRepository. The
 * only read is the list fetched once at construction, and the write methods are single-line calls
 * into the repository.
 */
package com.synoria.myfmg.ui.connect.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.model.ProduitCategorie;
import com.synoria.myfmg.ui.connect.repository.ProduitCategorieRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewModel Categories produits
 */
public class ProduitCategorieViewModel extends AndroidViewModel {

    private ProduitCategorieRepository mRepository;

    /**
     * Final, so getAll cannot be pointed at another query later; a filtered view would need its
     * own method.
     */
    private final LiveData<List<ProduitCategorie>> mAll;

    public ProduitCategorieViewModel(Application application)
    {
        super(application);

        // The repository receives the Application rather than an Activity, so this call gives it
        // no screen-level context.
        mRepository = new ProduitCategorieRepository(application);

        mAll = mRepository.getAll();
    }

    public LiveData<List<ProduitCategorie>> getAll()
    {
        return mAll;
    }

    public void insert(ProduitCategorie produitCategorie){
        mRepository.insert(produitCategorie);
    }

    public void update(ProduitCategorie produitCategorie){
        mRepository.update(produitCategorie);
    }

    public void delete(ProduitCategorie produitCategorie){
        mRepository.delete(produitCategorie);
    }

    public void deleteNotIn(ArrayList<Integer> notIn)
    {
        mRepository.deleteNotIn(notIn);
    }

    public void clean() {
        mRepository.clean();
    }
}
