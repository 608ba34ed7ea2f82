/*
 * Lists the argument sheets of one product, identified by its pcc_id. onCreate reads that id from
 * the arguments, and onCreateView builds a vertical RecyclerView. The list is fed from
 * ProduitArgumentaireViewModel.findByPcc and resubmitted to the adapter each time the observed
 * rows change. onResume turns swipe-to-refresh on in MainActivity.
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
import com.synoria.myfmg.ui.connect.adapter.ProduitArgumentaireAdapter;
import com.synoria.myfmg.ui.connect.viewmodel.ProduitArgumentaireViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.ProduitViewModel;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Argumentaires du produit donné (pcc_id) : une fiche PDF s'ouvre dans la vue web, une image en plein écran.
 */
public class ProduitArgumentaireDetailFragment extends Fragment {

    private static final String ARG_ID = "id";

    /**
     * Product id passed to findByPcc; it is 0 when no arguments were given.
     */
    private int mId;

    private ProduitArgumentaireAdapter mAdapter;

    public ProduitArgumentaireDetailFragment() {
        // Required empty public constructor
    }

    public static ProduitArgumentaireDetailFragment newInstance(int id) {
        ProduitArgumentaireDetailFragment fragment = new ProduitArgumentaireDetailFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mId = getArguments().getInt(ARG_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.connect_fragment_produit_argumentaires, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.produit_argumentaires_list_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with an empty list. It receives this fragment's ProduitViewModel and
        // the view lifecycle owner, so any observation it makes with that owner stops when this
        // fragment's view is destroyed.
        mAdapter = new ProduitArgumentaireAdapter(getContext(), new ArrayList<>(), new ViewModelProvider(this).get(ProduitViewModel.class), getViewLifecycleOwner());
        recyclerView.setAdapter(mAdapter);
        // La liste se remplit des lignes synchronisées
        new ViewModelProvider(this).get(ProduitArgumentaireViewModel.class).findByPcc(mId).observe(getViewLifecycleOwner(), rows -> mAdapter.submitList((ArrayList) rows));
        // The view is returned with the list still empty. Rows arrive later through the observer,
        // which is removed together with the view.
        return view;
    }

    @Override
    public void onResume() {
        // Objects.requireNonNull makes a detached fragment fail with an exception here rather than
        // at the cast.
        super.onResume();
        ((MainActivity) Objects.requireNonNull(getActivity())).enableSwipeRefresh();
    }
}
