/*
 * Lets screens read and change Habilitation records through a HabilitationRepository built from
 * the Application. Its list field and getter use the repository's getHabilitations name instead of
 * getAll, and it adds a lookup by a name string. Writes, deleteNotIn and clean are forwarded as
 * they are.
 */
package com.synoria.myfmg.ui.connect.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.model.Habilitation;
import com.synoria.myfmg.ui.connect.repository.HabilitationRepository;

import java.util.ArrayList;
import java.util.List;

public class HabilitationViewModel extends AndroidViewModel {

    private HabilitationRepository mRepository;

    private final LiveData<List<Habilitation>> mHabilitations;

    public HabilitationViewModel (Application application) {
        super(application);
        mRepository = new HabilitationRepository(application);
        mHabilitations = mRepository.getHabilitations();
    }

    public LiveData<List<Habilitation>> getHabilitations() { return mHabilitations; }

    /**
     * The string is passed unchecked, so null or empty values reach the repository as they are.
     */
    public LiveData<List<Habilitation>> getHabilitationsFromName(String discplineName) {
        return mRepository.getHabilitationsFromName(discplineName);
    }

    public void insert(Habilitation habilitation) { mRepository.insert(habilitation); }

    public void update(Habilitation habilitation) { mRepository.update(habilitation); }

    public void delete(Habilitation habilitation) { mRepository.delete(habilitation); }

    public void deleteNotIn(ArrayList<Integer> ids){
        mRepository.deleteNotIn(ids);
    }

    public void clean(){mRepository.clean();}

}
