/*
 * Gives screens FAQ entries through a FAQRepository created from the Application. All entries are
 * fetched once at construction and returned by getAll, while entries for one category are
 * requested per call through getAllForCategory. Writes, deleteNotIn and clean are forwarded
 * unchanged.
 */
package com.synoria.myfmg.ui.connect.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.model.FAQ;
import com.synoria.myfmg.ui.connect.repository.FAQRepository;

import java.util.ArrayList;
import java.util.List;

public class FAQViewModel extends AndroidViewModel {
    private FAQRepository mRepository;
    private final LiveData<List<FAQ>> mAll;

    public FAQViewModel(Application application) {
        super(application);
        this.mRepository = new FAQRepository(application);
        this.mAll = mRepository.getAll();
    }

    public LiveData<List<FAQ>> getAll() {
        return mAll;
    }

    /**
     * The category id is passed as given and the result is not kept, so each call is a fresh
     * repository request.
     */
    public LiveData<List<FAQ>> getAllForCategory(int id_faq_categorie) {
        return mRepository.getAllForCategory(id_faq_categorie);
    }

    public void insert(FAQ obj) {
        mRepository.insert(obj);
    }

    public void update(FAQ obj) {
        mRepository.update(obj);
    }

    public void delete(FAQ obj) {
        mRepository.delete(obj);
    }

    public void deleteNotIn(ArrayList<Integer> ids){
        mRepository.deleteNotIn(ids);
    }

    public void clean(){
        mRepository.clean();
    }
}
