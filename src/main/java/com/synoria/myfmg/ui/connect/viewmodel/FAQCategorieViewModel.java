/*
 * Exposes FAQCategorie records to the UI through a FAQCategorieRepository built from the
 * Application. The complete list is loaded once in the constructor and held in a final field.
 * findById and the write methods delegate to the repository on every call, adding no validation or
 * caching.
 */
package com.synoria.myfmg.ui.connect.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.model.FAQCategorie;
import com.synoria.myfmg.ui.connect.repository.FAQCategorieRepository;

import java.util.ArrayList;
import java.util.List;

public class FAQCategorieViewModel extends AndroidViewModel {
    private FAQCategorieRepository mRepository;
    private final LiveData<List<FAQCategorie>> mAll;

    public FAQCategorieViewModel(Application application) {
        super(application);
        this.mRepository = new FAQCategorieRepository(application);
        this.mAll = mRepository.getAll();
    }

    public LiveData<List<FAQCategorie>> getAll() {
        return mAll;
    }

    /**
     * An id with no matching row is not handled here; what the returned LiveData then holds
     * depends on the repository.
     */
    public LiveData<FAQCategorie> findById(int id) {
        return mRepository.findById(id);
    }

    public void insert(FAQCategorie obj) {
        mRepository.insert(obj);
    }

    public void update(FAQCategorie obj) {
        mRepository.update(obj);
    }

    public void delete(FAQCategorie obj) {
        mRepository.delete(obj);
    }

    public void deleteNotIn(ArrayList<Integer> ids){
        mRepository.deleteNotIn(ids);
    }

    public void clean(){
        mRepository.clean();
    }
}
