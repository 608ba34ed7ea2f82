/*
 * Exposes UserStat data to the UI through a repository-backed AndroidViewModel. The full list is
 * fetched once at construction, while per-user lookups and writes go to the repository on each
 * call.
 */
package com.synoria.myfmg.ui.connect.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.model.UserStat;
import com.synoria.myfmg.ui.connect.repository.UserStatRepository;

import java.util.List;

public class UserStatViewModel extends AndroidViewModel {

    private UserStatRepository mRepository;

    private final LiveData<List<UserStat>> mAll;

    public UserStatViewModel(Application application) {
        super(application);
        mRepository = new UserStatRepository(application);
        mAll = mRepository.getAll();
    }

    public LiveData<List<UserStat>> getAll() {
        return mAll;
    }

    /**
     * Unlike getAll, the result is not kept in a field, so each call returns whatever the
     * repository hands back for that user_id; callers should hold on to it rather than call again
     * for every observation.
     */
    public LiveData<UserStat> getStatForUser(int user_id) {
        return mRepository.getStatForUser(user_id);
    }

    public void insert(UserStat obj) {
        mRepository.insert(obj);
    }

    public void update(UserStat obj) {
        mRepository.update(obj);
    }

    public void delete(UserStat obj){
        mRepository.delete(obj);
    }

    public void clean(){
        mRepository.clean();
    }
}
