/*
 * Lists press articles in the order returned by RDPViewModel.findByDateDecroissante and resubmits
 * them to RDPAdapter each time the rows change. It takes no arguments and turns swipe-to-refresh
 * on in MainActivity when resumed.
 */
package com.synoria.myfmg.ui.connect.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.activity.MainActivity;
import com.synoria.myfmg.ui.connect.adapter.RDPAdapter;
import com.synoria.myfmg.ui.connect.viewmodel.RDPViewModel;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Revue de presse : les articles, du plus récent au plus ancien ; chacun ouvre sa page.
 */
public class RDPFragment extends Fragment {


    private RDPAdapter mAdapter;

    public RDPFragment() {
        // Required empty public constructor
    }

    public static RDPFragment newInstance() {
        RDPFragment fragment = new RDPFragment();
        // The bundle stays empty because the article list depends on no id.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.connect_fragment_rdp, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.rdp_list_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts empty; the observer fills it and stops when the view is destroyed.
        mAdapter = new RDPAdapter(getContext(), new ArrayList<>());
        recyclerView.setAdapter(mAdapter);
        // La liste se remplit des lignes synchronisées
        new ViewModelProvider(this).get(RDPViewModel.class).findByDateDecroissante().observe(getViewLifecycleOwner(), rows -> mAdapter.submitList((ArrayList) rows));
        return view;
    }

    @Override
    public void onResume() {
        // Each resume re-enables swipe refresh; Objects.requireNonNull throws if the fragment is
        // detached.
        super.onResume();
        ((MainActivity) Objects.requireNonNull(getActivity())).enableSwipeRefresh();
    }
}
