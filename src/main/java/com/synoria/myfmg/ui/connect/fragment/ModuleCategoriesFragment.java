/*
 * Shows product categories in a two-column grid under the same optional Base64 top image, loading
 * the list once from ProduitCategorieViewModel. The adapter reports taps through the EventListener
 * callback, and each tap asks the host MainActivity to show a ModulesFragment for the chosen id.
 * The scroll view is published in a static field while this fragment's view exists.
 */
package com.synoria.myfmg.ui.connect.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.activity.MainActivity;
import com.synoria.myfmg.ui.connect.adapter.ProduitCategoriesAdapter;
import com.synoria.myfmg.ui.connect.model.ProduitCategorie;
import com.synoria.myfmg.ui.connect.viewmodel.ProduitCategorieViewModel;
import com.synoria.myfmg.ui.helper.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ModuleCategoriesFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ModuleCategoriesFragment extends Fragment implements ProduitCategoriesAdapter.EventListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private ImageView mTopImage;
    /**
     * Static, so every instance shares it; the instance that created its view most recently sets
     * it, and it is null when that view has been destroyed.
     */
    public static NestedScrollView moduleCategoriesScrollView;
    private RecyclerView recyclerView;
    private List<ProduitCategorie> categoriesList;
    private ProduitCategorieViewModel mProduitCategorieViewModel;
    private RecyclerView.LayoutManager layoutManager;
    private ProduitCategoriesAdapter mCategoriesAdapter;

    public ModuleCategoriesFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment ModuleCategoriesFragment.
     */
    public static ModuleCategoriesFragment newInstance() {
        ModuleCategoriesFragment fragment = new ModuleCategoriesFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newInstance stores no keys, so both fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.connect_fragment_module_categories, container, false);
        /*
        Affichage dynamique de l'image de la rubrique
        */
        mTopImage = view.findViewById(R.id.home_bg_img);
        if(!Constants.TOP_IMAGE_BASE64.equals("")) {
            String base64 = Constants.TOP_IMAGE_BASE64.replaceAll("^data:image/[^;]*;base64,?","");
            byte[] decoded = Base64.decode(base64, Base64.DEFAULT);
            Bitmap rubriqueImage = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
            mTopImage.setImageBitmap(rubriqueImage);
        }
        moduleCategoriesScrollView = view.findViewById(R.id.module_categories_scrollview);
        // LAYOUT POUR LA LISTE DE CATEGORIES D'UNE RUBRIQUE AVEC RECYCLER VIEW
        recyclerView = view.findViewById(R.id.modules_categories_list_view);
        // Tells RecyclerView that changes to the items do not change its own size, so it can skip
        // re-measuring itself.
        recyclerView.setHasFixedSize(true);

        // Two columns: for example, 5 categories fill 3 rows, and the last row has one cell.
        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter receives the view lifecycle owner and this fragment as the listener that
        // onSelectCategory serves.
        mCategoriesAdapter = new ProduitCategoriesAdapter(getContext(), new ArrayList<>(),getViewLifecycleOwner(),this);
        recyclerView.setAdapter(mCategoriesAdapter);

        // Récupération des categories d'une rubrique dans la base de données
        mProduitCategorieViewModel = new ViewModelProvider(this).get(ProduitCategorieViewModel.class);
        final LiveData dbCategoriesList = mProduitCategorieViewModel.getAll();

        // The observer removes itself after the first emission, so the grid shows a one-time
        // snapshot and later database changes do not refresh it.
        dbCategoriesList.observe(getViewLifecycleOwner(), (Observer<List>) dbCategories -> {
            categoriesList = dbCategories;
            mCategoriesAdapter.submitList((ArrayList) categoriesList);
            dbCategoriesList.removeObservers(getViewLifecycleOwner());
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        // The identity check clears the static field only when it still points at this view, so an
        // older instance being destroyed does not null out a newer instance's scroll view.
        if (getView() != null
                && moduleCategoriesScrollView == getView().findViewById(R.id.module_categories_scrollview)) {
            moduleCategoriesScrollView = null;
        }
        super.onDestroyView();
    }

    /**
     * The id from the adapter goes straight into ModulesFragment.newInstance, and "Modules" is
     * passed to displayFragment with it; the cast requires the host to be MainActivity.
     */
    @Override
    public void onSelectCategory(int id) {
        ((MainActivity)getActivity()).displayFragment(ModulesFragment.newInstance(id), "Modules");
    }
}
