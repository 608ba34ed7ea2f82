/*
 * Exposes ClassementType records to the UI via a ClassementTypeRepository. The constructor stores
 * the repository's full list once, and getAll keeps returning it. Every other method is a one-line
 * pass-through to the repository with no filtering, validation or caching in between.
 */
package com.synoria.myfmg.ui.connect.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.model.ClassementType;
import com.synoria.myfmg.ui.connect.repository.ClassementTypeRepository;

import java.util.ArrayList;
import java.util.List;

public class ClassementTypeViewModel extends AndroidViewModel {
    private ClassementTypeRepository mRepository;
    private final LiveData<List<ClassementType>> mAll;

    public ClassementTypeViewModel(Application application) {
        super(application);
        this.mRepository = new ClassementTypeRepository(application);
        // Read once here, after the repository is assigned, so later calls to getAll never touch
        // the repository.
        this.mAll = mRepository.getAll();
    }

    public LiveData<List<ClassementType>> getAll() {
        return mAll;
    }


    public void insert(ClassementType obj) {
        mRepository.insert(obj);
    }

    public void update(ClassementType obj) {
        mRepository.update(obj);
    }

    public void delete(ClassementType obj) {
        mRepository.delete(obj);
    }

    public void deleteNotIn(ArrayList<Integer> ids){
        mRepository.deleteNotIn(ids);
    }

    public void clean(){
        mRepository.clean();
    }
}
