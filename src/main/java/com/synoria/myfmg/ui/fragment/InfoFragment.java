package com.synoria.myfmg.ui.fragment;

/**
 * Page "A propos" (adresse fixée par MainActivity), dans une WebView.
 */
public class InfoFragment extends WebViewFragment {

    public InfoFragment() {
        // Required empty public constructor
    }

    public static InfoFragment newInstance() {
        InfoFragment fragment = new InfoFragment();
        return fragment;
    }
}
