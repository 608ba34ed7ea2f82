/*
 * Shows rankings filtered by type. A horizontal strip lists the ranking types from the type view
 * model, and a vertical list shows the rankings of the type picked in the strip. onViewCreated
 * builds both lists and prepares the ranking view model, but no rankings load until the type
 * adapter calls onSelectClassementType. Each selection detaches the shared observer from the
 * previous type's LiveData before observing the new one, so only the latest choice feeds the list.
 */
package com.synoria.myfmg.ui.connect.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.activity.MainActivity;
import com.synoria.myfmg.ui.connect.adapter.ClassementAdapter;
import com.synoria.myfmg.ui.connect.adapter.ClassementTypeAdapter;
import com.synoria.myfmg.ui.connect.model.Classement;
import com.synoria.myfmg.ui.connect.model.ClassementType;
import com.synoria.myfmg.ui.connect.viewmodel.ClassementTypeViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.ClassementViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.UserViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ClassementsFragment extends Fragment implements ClassementTypeAdapter.EventListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private RecyclerView recyclerView;
    private RecyclerView horizontalRecyclerView;

    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.LayoutManager horizontalLayoutManager;

    private ClassementTypeViewModel mClassementTypeViewModel;
    private ClassementViewModel mClassementViewModel;
    private UserViewModel mUserViewModel;

    private ClassementAdapter mAdapter;
    private ClassementTypeAdapter mCategoriesAdapter;

    /**
     * Query for the currently selected type; it stays null until the first selection.
     */
    private LiveData<List<Classement>> mClassementsLiveData;
    /**
     * A single observer instance kept in a field, so it can be detached from the old LiveData when
     * the type changes.
     */
    private final Observer<List<Classement>> mClassementsObserver = classements -> mAdapter.submitList((ArrayList<Classement>) classements);

    public ClassementsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment ClassementsFragment.
     */
    public static ClassementsFragment newInstance() {
        ClassementsFragment fragment = new ClassementsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.connect_fragment_classements, container, false);
    }

    /**
     * Setup runs here rather than in onCreateView, once the inflated layout has been returned and
     * the view lifecycle owner is available.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.classement_list_view);
        horizontalRecyclerView = view.findViewById(R.id.classement_type_list_view);

        horizontalRecyclerView.setHasFixedSize(true);
        // Horizontal and not reversed, so the types run left to right.
        horizontalLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        horizontalRecyclerView.setLayoutManager(horizontalLayoutManager);

        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // Passing this makes the fragment the adapter's EventListener; selections arrive through
        // onSelectClassementType.
        mCategoriesAdapter = new ClassementTypeAdapter(getContext(), new ArrayList<>(), this);
        horizontalRecyclerView.setAdapter(mCategoriesAdapter);
        mClassementTypeViewModel = new ViewModelProvider(this).get(ClassementTypeViewModel.class);
        mClassementTypeViewModel.getAll().observe(getViewLifecycleOwner(), classementtypes -> {
            mCategoriesAdapter.submitList((ArrayList<ClassementType>) classementtypes);
        });

        mUserViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        // The ranking adapter starts empty; only mClassementsObserver fills it.
        mAdapter = new ClassementAdapter(getContext(), new ArrayList<>(), mUserViewModel, getViewLifecycleOwner());
        recyclerView.setAdapter(mAdapter);
        // Created only here. onSelectClassementType calls findByType on it, so selections must not
        // arrive before onViewCreated has run.
        mClassementViewModel = new ViewModelProvider(this).get(ClassementViewModel.class);
    }

    @Override
    public void onSelectClassementType(int id) {
        // Without this removal, the list would keep receiving updates from earlier types and flip
        // between them.
        if (mClassementsLiveData != null) {
            mClassementsLiveData.removeObserver(mClassementsObserver);
        }
        mClassementsLiveData = mClassementViewModel.findByType(id);
        // Bound to the view lifecycle, so the observer is also dropped when the view is destroyed.
        mClassementsLiveData.observe(getViewLifecycleOwner(), mClassementsObserver);
    }

    @Override
    public void onResume() {
        // Swipe refresh is turned on while this screen is visible.
        super.onResume();
        ((MainActivity) Objects.requireNonNull(getActivity())).enableSwipeRefresh();
    }
}
