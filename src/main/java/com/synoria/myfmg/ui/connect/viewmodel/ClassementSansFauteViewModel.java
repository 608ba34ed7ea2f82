/*
 * Hands ClassementSansFaute records to the UI through a ClassementSansFauteRepository. Reading is
 * limited to the full list, loaded once when the ViewModel is built; there is no lookup by id or
 * filter, so a screen needing one entry must pick it out of that list. Writes, deleteNotIn and
 * clean pass straight to the repository.
 */
package com.synoria.myfmg.ui.connect.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.model.ClassementSansFaute;
import com.synoria.myfmg.ui.connect.repository.ClassementSansFauteRepository;

import java.util.ArrayList;
import java.util.List;

public class ClassementSansFauteViewModel extends AndroidViewModel {
    private ClassementSansFauteRepository mRepository;
    /**
     * Held once, so every observer during this ViewModel's lifetime, including across
     * configuration changes, sees the same LiveData.
     */
    private final LiveData<List<ClassementSansFaute>> mAll;

    public ClassementSansFauteViewModel(Application application) {
        super(application);
        this.mRepository = new ClassementSansFauteRepository(application);
        this.mAll = mRepository.getAll();
    }

    public LiveData<List<ClassementSansFaute>> getAll() {
        return mAll;
    }

    public void insert(ClassementSansFaute obj) {
        mRepository.insert(obj);
    }

    public void update(ClassementSansFaute obj) {
        mRepository.update(obj);
    }

    public void delete(ClassementSansFaute obj) {
        mRepository.delete(obj);
    }

    public void deleteNotIn(ArrayList<Integer> ids){
        mRepository.deleteNotIn(ids);
    }

    public void clean(){
        mRepository.clean();
    }

}
