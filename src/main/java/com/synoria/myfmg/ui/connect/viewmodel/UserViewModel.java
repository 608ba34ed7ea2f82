package com.synoria.myfmg.ui.connect.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.model.User;
import com.synoria.myfmg.ui.connect.repository.UserRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewModel of the User table. The full list is fetched once at construction and shared; the
 * lookups by id go to the repository on each call.
 */
public class UserViewModel extends AndroidViewModel {

    private UserRepository mRepository;

    private final LiveData<List<User>> mAll;

    public UserViewModel(Application application) {
        super(application);
        mRepository = new UserRepository(application);
        mAll = mRepository.getUsers();
    }

    public LiveData<List<User>> getUsers() {
        return mAll;
    }

    public LiveData<User> findById(int user_id) {
        return mRepository.findById(user_id);
    }

    /**
     * Runs the query at once on the calling thread and returns its rows (one at most).
     */
    public List<User> getUserById(int user_id) {
        return mRepository.getUserById(user_id);
    }

    public void insert(User obj) {
        mRepository.insert(obj);
    }

    public void update(User obj) {
        mRepository.update(obj);
    }

    public void delete(User obj) {
        mRepository.delete(obj);
    }

    public void deleteNotIn(ArrayList<Integer> ids) {
        mRepository.deleteNotIn(ids);
    }

    public void clean() {
        mRepository.clean();
    }
}
