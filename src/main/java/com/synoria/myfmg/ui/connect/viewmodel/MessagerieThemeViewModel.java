/*
 * Gives the UI MessagerieTheme records through a MessagerieThemeRepository. Construction creates
 * the repository and then stores its full list, so that list exists before any screen calls
 * getAll. findById and the write methods hand their arguments straight to the repository each
 * time.
 */
package com.synoria.myfmg.ui.connect.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.model.MessagerieTheme;
import com.synoria.myfmg.ui.connect.repository.MessagerieThemeRepository;

import java.util.ArrayList;
import java.util.List;

public class MessagerieThemeViewModel extends AndroidViewModel {
    private MessagerieThemeRepository mRepository;
    private final LiveData<List<MessagerieTheme>> mAll;

    public MessagerieThemeViewModel(Application application) {
        super(application);
        // Assigned before the next line because reading the list needs the repository; swapping
        // the two would dereference null.
        this.mRepository = new MessagerieThemeRepository(application);
        this.mAll = mRepository.getAll();
    }

    public LiveData<List<MessagerieTheme>> getAll() {
        return mAll;
    }

    public LiveData<MessagerieTheme> findById(int id) {
        return mRepository.findById(id);
    }

    public void insert(MessagerieTheme obj) {
        mRepository.insert(obj);
    }

    public void update(MessagerieTheme obj) {
        mRepository.update(obj);
    }

    public void delete(MessagerieTheme obj) {
        mRepository.delete(obj);
    }

    public void deleteNotIn(ArrayList<Integer> ids){
        mRepository.deleteNotIn(ids);
    }

    public void clean(){
        mRepository.clean();
    }
}
