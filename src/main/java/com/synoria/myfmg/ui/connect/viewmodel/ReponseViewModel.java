/*
 * Gives the UI access to Reponse records through ReponseRepository. The full list is cached at
 * construction, and lookups by id and by question query the repository on each call. updateChecked
 * is the one method that changes data from two ints rather than from a Reponse object or an id
 * list.
 */
package com.synoria.myfmg.ui.connect.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.model.Reponse;
import com.synoria.myfmg.ui.connect.repository.ReponseRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewModel réponses questions quiz
 */
public class ReponseViewModel extends AndroidViewModel {

    private ReponseRepository mRepository;

    private final LiveData<List<Reponse>> mAll;

    public ReponseViewModel(Application application)
    {
        super(application);

        mRepository = new ReponseRepository(application);

        mAll = mRepository.getAll();
    }

    public LiveData<List<Reponse>> getAll()
    {
        return mAll;
    }

    public LiveData<Reponse> findById(int id)
    {
        return mRepository.findById(id);
    }

    public LiveData<List<Reponse>> findByQuestion(int id)
    {
        // Returns a list of Reponse for one question id; the result is not cached.
        return mRepository.findByQuestion(id);
    }

    /**
     * Both parameters are ints, with checked first and qiz_id second. Swapping them still compiles and
     * passes the quiz id as the checked value.
     */
    public void updateChecked(int checked, int qiz_id)
    {
        // Arguments keep their positions in the repository call, so the order documented above
        // holds end to end.
        mRepository.updateChecked(checked, qiz_id);
    }

    public void insert(Reponse reponse){
        mRepository.insert(reponse);
    }

    public void update(Reponse reponse){
        mRepository.update(reponse);
    }

    public void delete(Reponse reponse){
        mRepository.delete(reponse);
    }

    public void deleteNotIn(ArrayList<Integer> notIn) { mRepository.deleteNotIn(notIn); }

    public void clean()
    {
        mRepository.clean();
    }
}
