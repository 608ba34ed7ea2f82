/*
 * Lets the UI read and write SondageReponse records through SondageReponseRepository. The complete
 * list is loaded once and cached, findBySondage asks the repository on each call, and the writes
 * forward their arguments unchanged.
 */
package com.synoria.myfmg.ui.connect.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.model.SondageReponse;
import com.synoria.myfmg.ui.connect.repository.SondageReponseRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewModel SONDAGE REPONSE
 */
public class SondageReponseViewModel extends AndroidViewModel {

    private SondageReponseRepository mRepository;

    private final LiveData<List<SondageReponse>> mAll;

    public SondageReponseViewModel(Application application)
    {
        super(application);

        // Must come before the getAll read below.
        mRepository = new SondageReponseRepository(application);

        mAll = mRepository.getAll();
    }

    public LiveData<List<SondageReponse>> getAll() {
        return mAll;
    }

    public LiveData<List<SondageReponse>> findBySondage(int id) {
        // The id is passed through with no range check here, so zero or a negative value reaches
        // the repository as is.
        return mRepository.findBySondage(id);
    }

    public void insert(SondageReponse sondageReponse) {
        mRepository.insert(sondageReponse);
    }

    public void update(SondageReponse sondageReponse) {
        mRepository.update(sondageReponse);
    }

    public void delete(SondageReponse sondageReponse) {
        mRepository.delete(sondageReponse);
    }

    public void deleteNotIn(ArrayList<Integer> notIn) {
        mRepository.deleteNotIn(notIn);
    }

    public void clean() {
        mRepository.clean();
    }

}
