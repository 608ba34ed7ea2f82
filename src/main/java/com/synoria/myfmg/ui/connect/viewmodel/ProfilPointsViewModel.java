/*
 * Gives the UI access to ProfilPoints entries via ProfilPointsRepository. All entries are loaded
 * once into a cached LiveData; per-user lookups and every write reach the repository directly.
 */
package com.synoria.myfmg.ui.connect.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.model.ProfilPoints;
import com.synoria.myfmg.ui.connect.repository.ProfilPointsRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewModel POINTS
 */
public class ProfilPointsViewModel extends AndroidViewModel {

    private ProfilPointsRepository mRepository;

    private final LiveData<List<ProfilPoints>> mAll;

    public ProfilPointsViewModel(Application application)
    {
        super(application);

        mRepository = new ProfilPointsRepository(application);

        mAll = mRepository.getAll();
    }

    public LiveData<List<ProfilPoints>> getAll()
    {
        return mAll;
    }

    public LiveData<List<ProfilPoints>> findByUser(int id)
    {
        // The user id is forwarded as is; lookups for different users are separate repository
        // calls and are not cached here.
        return mRepository.findByUser(id);
    }

    public void insert(ProfilPoints profil_points)
    {
        // Each write hands the object to the repository without changing it.
        mRepository.insert(profil_points);
    }

    public void update(ProfilPoints profil_points)
    {
        mRepository.update(profil_points);
    }

    public void delete(ProfilPoints profil_points)
    {
        mRepository.delete(profil_points);
    }

    public void deleteNotIn(ArrayList<Integer> notIn)
    {
        mRepository.deleteNotIn(notIn);
    }

    public void clean()
    {
        mRepository.clean();
    }
}
