/*
 * Gives the UI access to Notification records through NotificationRepository. The list is fetched
 * once in the constructor and cached, and each write method passes its argument straight to the
 * repository with no logic of its own.
 */
package com.synoria.myfmg.ui.connect.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.synoria.myfmg.ui.connect.model.Notification;
import com.synoria.myfmg.ui.connect.repository.NotificationRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewModel NOTIFICATION
 */
public class NotificationViewModel extends AndroidViewModel {

    private NotificationRepository mRepository;

    /**
     * Final and set once, so getNotifications always returns this one instance rather than asking
     * the repository again.
     */
    private final LiveData<List<Notification>> mNotifications;

    public NotificationViewModel(Application application)
    {
        super(application);

        mRepository = new NotificationRepository(application);

        mNotifications = mRepository.getNotifications();
    }

    public LiveData<List<Notification>> getNotifications()
    {
        return mNotifications;
    }

    public void insert(Notification notification)
    {
        mRepository.insert(notification);
    }

    public void update(Notification notification)
    {
        mRepository.update(notification);
    }

    public void delete(Notification notification)
    {
        mRepository.delete(notification);
    }

    public void deleteNotIn(ArrayList<Integer> notIn)
    {
        // Passes the caller's list reference on unchanged.
        mRepository.deleteNotIn(notIn);
    }

    public void clean()
    {
        mRepository.clean();
    }
}
