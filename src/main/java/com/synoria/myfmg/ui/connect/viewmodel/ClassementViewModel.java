/*
 * Gives screens Classement records through a ClassementRepository built from the Application. The
 * unfiltered list is fetched once and kept in a final field, while entries for one classement type
 * are requested from the repository on each findByType call. Writes, deleteNotIn and clean are
 * forwarded as they are.
 */
package com.synoria.myfmg.ui.connect.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.model.Classement;
import com.synoria.myfmg.ui.connect.repository.ClassementRepository;

import java.util.ArrayList;
import java.util.List;

public class ClassementViewModel extends AndroidViewModel {
    private ClassementRepository mRepository;
    private final LiveData<List<Classement>> mAll;

    public ClassementViewModel(Application application) {
        super(application);
        this.mRepository = new ClassementRepository(application);
        this.mAll = mRepository.getAll();
    }

    public LiveData<List<Classement>> getAll() {
        return mAll;
    }

    /**
     * The type id goes through unchanged and the result is not stored, so two calls with the same
     * id are two repository requests.
     */
    public LiveData<List<Classement>> findByType(int id_classement_type) {
        return mRepository.findByType(id_classement_type);
    }

    public void insert(Classement obj) {
        mRepository.insert(obj);
    }

    public void update(Classement obj) {
        mRepository.update(obj);
    }

    public void delete(Classement obj) {
        mRepository.delete(obj);
    }

    public void deleteNotIn(ArrayList<Integer> ids){
        mRepository.deleteNotIn(ids);
    }

    public void clean(){
        mRepository.clean();
    }
}
