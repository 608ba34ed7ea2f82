package com.synoria.myfmg.ui.fragment;

/**
 * Page des notifications du code du profil (adresse fixée par MainActivity), dans une WebView.
 */
public class NotificationFragment extends WebViewFragment {

    public NotificationFragment() {
        // Required empty public constructor
    }

    public static NotificationFragment newInstance() {
        NotificationFragment fragment = new NotificationFragment();
        return fragment;
    }
}
