/*
 * Gives the UI access to Spot records via SpotRepository. The full list is fetched and kept at
 * construction, findById queries the repository on each call, and the write methods delegate
 * without extra logic.
 */
package com.synoria.myfmg.ui.connect.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.model.Spot;
import com.synoria.myfmg.ui.connect.repository.SpotRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewModel Spots video
 */
public class SpotViewModel extends AndroidViewModel {

    private SpotRepository mRepository;

    private final LiveData<List<Spot>> mAll;

    public SpotViewModel(Application application)
    {
        super(application);

        mRepository = new SpotRepository(application);

        // Read once; getAll returns this same instance afterwards.
        mAll = mRepository.getAll();
    }

    public LiveData<List<Spot>> getAll() {
        return mAll;
    }

    public LiveData<Spot> findById(int id) {
        // Returns a LiveData for one Spot; it is not stored, so each call goes back to the
        // repository.
        return mRepository.findById(id);
    }

    public void insert(Spot spot) {
        mRepository.insert(spot);
    }

    public void update(Spot spot) {
        mRepository.update(spot);
    }

    public void delete(Spot spot) {
        mRepository.delete(spot);
    }

    public void deleteNotIn(ArrayList<Integer> notIn) {
        mRepository.deleteNotIn(notIn);
    }

    public void clean() {
        mRepository.clean();
    }

}
