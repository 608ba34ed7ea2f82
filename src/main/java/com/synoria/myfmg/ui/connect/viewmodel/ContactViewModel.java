/*
 * Gives screens Contact records via a ContactRepository created with the Application. The full
 * list is fetched once and kept, so all observers of getAll share it. Lookup by id and every write
 * go to the repository on each call.
 */
package com.synoria.myfmg.ui.connect.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.model.Contact;
import com.synoria.myfmg.ui.connect.repository.ContactRepository;

import java.util.ArrayList;
import java.util.List;

public class ContactViewModel extends AndroidViewModel {
    private ContactRepository mRepository;
    private final LiveData<List<Contact>> mAll;

    public ContactViewModel(Application application) {
        super(application);
        this.mRepository = new ContactRepository(application);
        this.mAll = mRepository.getAll();
    }

    public LiveData<List<Contact>> getAll() {
        return mAll;
    }

    public LiveData<Contact> findById(int id) {
        return mRepository.findById(id);
    }

    public void insert(Contact obj) {
        mRepository.insert(obj);
    }

    public void update(Contact obj) {
        mRepository.update(obj);
    }

    public void delete(Contact obj) {
        mRepository.delete(obj);
    }

    /**
     * Takes an ArrayList rather than any List, so callers holding another List type must copy it
     * into an ArrayList first.
     */
    public void deleteNotIn(ArrayList<Integer> ids){
        mRepository.deleteNotIn(ids);
    }

    public void clean(){
        mRepository.clean();
    }
}
