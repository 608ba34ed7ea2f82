/*
 * Serves LSV records to the UI through an LSVRepository built from the Application. The full list
 * is fetched once and cached, and findById, the writes, deleteNotIn and clean are one-line
 * hand-offs to the repository.
 */
package com.synoria.myfmg.ui.connect.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.model.LSV;
import com.synoria.myfmg.ui.connect.repository.LSVRepository;

import java.util.ArrayList;
import java.util.List;

public class LSVViewModel extends AndroidViewModel {
    private LSVRepository mRepository;
    private final LiveData<List<LSV>> mAll;

    public LSVViewModel(Application application) {
        super(application);
        this.mRepository = new LSVRepository(application);
        // Set here and never reassigned, so every getAll call returns this same LiveData while the
        // ViewModel lives.
        this.mAll = mRepository.getAll();
    }

    public LiveData<List<LSV>> getAll() {
        return mAll;
    }

    public LiveData<LSV> findById(int id) {
        return mRepository.findById(id);
    }

    public void insert(LSV obj) {
        mRepository.insert(obj);
    }

    public void update(LSV obj) {
        mRepository.update(obj);
    }

    public void delete(LSV obj) {
        mRepository.delete(obj);
    }

    public void deleteNotIn(ArrayList<Integer> ids){
        mRepository.deleteNotIn(ids);
    }

    public void clean(){
        mRepository.clean();
    }
}
