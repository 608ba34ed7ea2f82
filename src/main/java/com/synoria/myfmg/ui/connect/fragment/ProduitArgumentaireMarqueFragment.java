/*
 * Lists every brand from ProduitMarqueViewModel.getAll in a vertical RecyclerView and resubmits
 * the rows to ProduitMarqueAdapter on each change. It takes no arguments and turns
 * swipe-to-refresh on in MainActivity when resumed.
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
import com.synoria.myfmg.ui.connect.adapter.ProduitMarqueAdapter;
import com.synoria.myfmg.ui.connect.viewmodel.ProduitMarqueViewModel;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Argumentaires : les marques, chacune ouvrant ses produits.
 */
public class ProduitArgumentaireMarqueFragment extends Fragment {


    private ProduitMarqueAdapter mAdapter;

    public ProduitArgumentaireMarqueFragment() {
        // Required empty public constructor
    }

    public static ProduitArgumentaireMarqueFragment newInstance() {
        ProduitArgumentaireMarqueFragment fragment = new ProduitArgumentaireMarqueFragment();
        // The bundle stays empty because the list depends on no id.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.connect_fragment_produit_marques, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.produit_marques_list_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts empty; rows come in through the observer below once the query
        // answers.
        mAdapter = new ProduitMarqueAdapter(getContext(), new ArrayList<>());
        recyclerView.setAdapter(mAdapter);
        // La liste se remplit des lignes synchronisées
        new ViewModelProvider(this).get(ProduitMarqueViewModel.class).getAll().observe(getViewLifecycleOwner(), rows -> mAdapter.submitList((ArrayList) rows));
        return view;
    }

    @Override
    public void onResume() {
        // Throws if the fragment is no longer attached, before the cast to MainActivity is
        // attempted.
        super.onResume();
        ((MainActivity) Objects.requireNonNull(getActivity())).enableSwipeRefresh();
    }
}
