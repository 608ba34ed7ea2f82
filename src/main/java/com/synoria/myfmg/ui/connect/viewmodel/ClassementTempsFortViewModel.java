/*
 * Connects the UI to ClassementTempsFort storage through a ClassementTempsFortRepository built
 * from the Application. Only the full list can be read, and it is cached in a final field at
 * construction. insert, update, delete, deleteNotIn and clean forward their argument unchanged and
 * return nothing to the caller.
 */
package com.synoria.myfmg.ui.connect.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.model.ClassementTempsFort;
import com.synoria.myfmg.ui.connect.repository.ClassementTempsFortRepository;

import java.util.ArrayList;
import java.util.List;

public class ClassementTempsFortViewModel extends AndroidViewModel {
    private ClassementTempsFortRepository mRepository;
    private final LiveData<List<ClassementTempsFort>> mAll;

    public ClassementTempsFortViewModel(Application application) {
        super(application);
        this.mRepository = new ClassementTempsFortRepository(application);
        this.mAll = mRepository.getAll();
    }

    public LiveData<List<ClassementTempsFort>> getAll() {
        return mAll;
    }


    public void insert(ClassementTempsFort obj) {
        mRepository.insert(obj);
    }

    public void update(ClassementTempsFort obj) {
        mRepository.update(obj);
    }

    public void delete(ClassementTempsFort obj) {
        mRepository.delete(obj);
    }

    /**
     * A null list is passed along unchecked; how it and an empty list are treated is up to the
     * repository.
     */
    public void deleteNotIn(ArrayList<Integer> ids){
        mRepository.deleteNotIn(ids);
    }

    public void clean(){
        mRepository.clean();
    }

}
