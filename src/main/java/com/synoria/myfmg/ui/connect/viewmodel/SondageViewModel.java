/*
 * Connects the UI to Sondage records in SondageRepository. The list is fetched once when the
 * ViewModel is created and returned by getAll thereafter, while insert, update, delete,
 * deleteNotIn and clean call the repository directly.
 */
package com.synoria.myfmg.ui.connect.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.model.Sondage;
import com.synoria.myfmg.ui.connect.repository.SondageRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewModel SONDAGE
 */
public class SondageViewModel extends AndroidViewModel {

    private SondageRepository mRepository;

    /**
     * The only read this class offers; there is no lookup by id here.
     */
    private final LiveData<List<Sondage>> mAll;

    public SondageViewModel(Application application)
    {
        super(application);

        mRepository = new SondageRepository(application);

        mAll = mRepository.getAll();
    }

    public LiveData<List<Sondage>> getAll() {
        return mAll;
    }

    public void insert(Sondage sondage) {
        mRepository.insert(sondage);
    }

    public void update(Sondage sondage) {
        mRepository.update(sondage);
    }

    public void delete(Sondage sondage) {
        mRepository.delete(sondage);
    }

    public void deleteNotIn(ArrayList<Integer> notIn) {
        // Hands the caller's list reference to the repository without checking it.
        mRepository.deleteNotIn(notIn);
    }

    public void clean() {
        mRepository.clean();
    }

}
