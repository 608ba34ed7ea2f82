/*
 * Lists the products of one brand, given by its pma_id. The brand id comes from the arguments, and
 * the rows come from ProduitConcurrentViewModel.findByMarque. They are resubmitted to
 * ProduitAdapter each time they change. onResume turns swipe-to-refresh on in MainActivity.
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
import com.synoria.myfmg.ui.connect.adapter.ProduitAdapter;
import com.synoria.myfmg.ui.connect.viewmodel.ProduitConcurrentViewModel;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Argumentaires : les produits de la marque donnée (pma_id), chacun ouvrant ses argumentaires.
 */
public class ProduitArgumentaireFragment extends Fragment {

    private static final String ARG_ID = "id";

    /**
     * Brand id used to filter findByMarque; it is 0 when no arguments were given.
     */
    private int mId;

    private ProduitAdapter mAdapter;

    public ProduitArgumentaireFragment() {
        // Required empty public constructor
    }

    public static ProduitArgumentaireFragment newInstance(int id) {
        ProduitArgumentaireFragment fragment = new ProduitArgumentaireFragment();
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
        View view = inflater.inflate(R.layout.connect_fragment_produits, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.produits_list_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts empty, so the screen shows before the database query has answered.
        mAdapter = new ProduitAdapter(getContext(), new ArrayList<>());
        recyclerView.setAdapter(mAdapter);
        // La liste se remplit des lignes synchronisées
        new ViewModelProvider(this).get(ProduitConcurrentViewModel.class).findByMarque(mId).observe(getViewLifecycleOwner(), rows -> mAdapter.submitList((ArrayList) rows));
        // The view is returned at once; the observer fills the list later and is removed when the
        // view is destroyed.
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
