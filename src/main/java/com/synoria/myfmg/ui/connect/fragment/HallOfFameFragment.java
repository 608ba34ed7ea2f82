/*
 * Shows a hall of fame with three ranking lists (national contest, temps fort, sans faute) that
 * share one area and are picked by three tab-like text views, plus a horizontal row of expert
 * videos. onViewCreated finds the views, gives each list a layout manager and an empty adapter,
 * then observes each view model's getAll() LiveData and hands each emitted list to its adapter
 * through submitList. A delayed click on the national-contest tab selects it once the view is
 * ready. Tapping an expert item calls back onSelectParoleExpert, which opens the video full screen
 * when the network is available and shows an alert otherwise.
 */
package com.synoria.myfmg.ui.connect.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.activity.MainActivity;
import com.synoria.myfmg.ui.connect.activity.VideoFullScreenActivity;
import com.synoria.myfmg.ui.connect.adapter.ClassementSansFauteAdapter;
import com.synoria.myfmg.ui.connect.adapter.ClassementTempsFortAdapter;
import com.synoria.myfmg.ui.connect.adapter.ConcoursNationalAdapter;
import com.synoria.myfmg.ui.connect.adapter.ParoleExpertAdapter;
import com.synoria.myfmg.ui.connect.model.ClassementSansFaute;
import com.synoria.myfmg.ui.connect.model.ClassementTempsFort;
import com.synoria.myfmg.ui.connect.model.ConcoursNational;
import com.synoria.myfmg.ui.connect.model.ParoleExpert;
import com.synoria.myfmg.ui.connect.viewmodel.ClassementSansFauteViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.ClassementTempsFortViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.ConcoursNationalViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.ParoleExpertViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.UserViewModel;

import java.util.ArrayList;
import java.util.Objects;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link HallOfFameFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HallOfFameFragment extends Fragment implements ParoleExpertAdapter.EventListener {

    /**
     * Keys read in onCreate. newInstance stores no values under them, so for instances it creates,
     * getString returns null and mParam1 and mParam2 stay null.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * The three vertical ranking lists share the same area, and each tab click leaves exactly one
     * of them VISIBLE and the other two GONE.
     */
    private RecyclerView ccnRecyclerView;
    private RecyclerView tfRecyclerView;
    private RecyclerView csfRecyclerView;
    private RecyclerView horizontalRecyclerView;
    private RecyclerView.LayoutManager ccnLayoutManager;
    private RecyclerView.LayoutManager tfLayoutManager;
    private RecyclerView.LayoutManager csfLayoutManager;
    private RecyclerView.LayoutManager horizontalLayoutManager;

    /**
     * Obtained through ViewModelProvider(this), so they are scoped to this fragment and survive
     * configuration changes while it lives.
     */
    private ConcoursNationalViewModel mConcoursNationalViewModel;
    private ClassementTempsFortViewModel mClassementTempsFortViewModel;
    private ClassementSansFauteViewModel mClassementSansFauteViewModel;
    private ParoleExpertViewModel mParoleExpertViewModel;

    private TextView mConcoursNationalView;
    private TextView mTempsFortView;
    private TextView mSansFauteView;

    private ConcoursNationalAdapter mCcnAdapter;
    private ClassementTempsFortAdapter mTfAdapter;
    private ClassementSansFauteAdapter mCsfAdapter;
    private ParoleExpertAdapter mExpertAdapter;

    /**
     * One UserViewModel instance is passed to all four adapters together with the view lifecycle
     * owner.
     */
    private UserViewModel mUserViewModel;

    public HallOfFameFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment HallOfFameFragment.
     */
    public static HallOfFameFragment newInstance() {
        // An empty Bundle is set, so getArguments() in onCreate is non-null but carries no values.
        HallOfFameFragment fragment = new HallOfFameFragment();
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

    /**
     * Only inflates the layout; every view lookup and all wiring happen in onViewCreated, once the
     * view exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.connect_fragment_hall_of_fame, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ccnRecyclerView = view.findViewById(R.id.hof_concours_national_list_view);
        tfRecyclerView = view.findViewById(R.id.hof_temps_fort_list_view);
        csfRecyclerView = view.findViewById(R.id.hof_sans_faute_list_view);
        horizontalRecyclerView = view.findViewById(R.id.paroles_expert_list_view);

        mConcoursNationalView = view.findViewById(R.id.hof_type_concours_national);
        // Each tab handler highlights its own label (primary background, white text) and resets
        // the other two to a white background with accent text. It then shows only its own list.
        // The three handlers differ only in which label and list they select.
        mConcoursNationalView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mConcoursNationalView.setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
                mConcoursNationalView.setTextColor(Color.WHITE);
                mTempsFortView.setBackgroundColor(Color.WHITE);
                mTempsFortView.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
                mSansFauteView.setBackgroundColor(Color.WHITE);
                mSansFauteView.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
                ccnRecyclerView.setVisibility(View.VISIBLE);
                tfRecyclerView.setVisibility(View.GONE);
                csfRecyclerView.setVisibility(View.GONE);
            }
        });

        mTempsFortView = view.findViewById(R.id.hof_type_temps_fort);
        mTempsFortView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTempsFortView.setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
                mTempsFortView.setTextColor(Color.WHITE);
                mConcoursNationalView.setBackgroundColor(Color.WHITE);
                mConcoursNationalView.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
                mSansFauteView.setBackgroundColor(Color.WHITE);
                mSansFauteView.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
                ccnRecyclerView.setVisibility(View.GONE);
                tfRecyclerView.setVisibility(View.VISIBLE);
                csfRecyclerView.setVisibility(View.GONE);
            }
        });

        mSansFauteView = view.findViewById(R.id.hof_type_sans_faute);
        mSansFauteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSansFauteView.setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
                mSansFauteView.setTextColor(Color.WHITE);
                mTempsFortView.setBackgroundColor(Color.WHITE);
                mTempsFortView.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
                mConcoursNationalView.setBackgroundColor(Color.WHITE);
                mConcoursNationalView.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
                ccnRecyclerView.setVisibility(View.GONE);
                tfRecyclerView.setVisibility(View.GONE);
                csfRecyclerView.setVisibility(View.VISIBLE);
            }
        });

        // Expert videos scroll horizontally, while the three ranking lists scroll vertically.
        horizontalRecyclerView.setHasFixedSize(true);
        horizontalLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        horizontalRecyclerView.setLayoutManager(horizontalLayoutManager);

        ccnRecyclerView.setHasFixedSize(true);
        ccnLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        ccnRecyclerView.setLayoutManager(ccnLayoutManager);

        tfRecyclerView.setHasFixedSize(true);
        tfLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        tfRecyclerView.setLayoutManager(tfLayoutManager);

        csfRecyclerView.setHasFixedSize(true);
        csfLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        csfRecyclerView.setLayoutManager(csfLayoutManager);

        // Created before the adapters because each adapter constructor takes it.
        mUserViewModel = new ViewModelProvider(this).get(UserViewModel.class);

        // Each adapter starts from an empty list and gets rows only when its LiveData emits.
        mCcnAdapter = new ConcoursNationalAdapter(getContext(), new ArrayList<ConcoursNational>(), mUserViewModel, getViewLifecycleOwner());
        ccnRecyclerView.setAdapter(mCcnAdapter);
        mConcoursNationalViewModel = new ViewModelProvider(this).get(ConcoursNationalViewModel.class);
        // submitList is given the emitted list cast to ArrayList. The observer is tied to
        // getViewLifecycleOwner(), so it stops when the fragment's view is destroyed.
        mConcoursNationalViewModel.getAll().observe(getViewLifecycleOwner(), ccns -> mCcnAdapter.submitList((ArrayList<ConcoursNational> ) ccns));

        mTfAdapter = new ClassementTempsFortAdapter(getContext(), new ArrayList<ClassementTempsFort>(), mUserViewModel, getViewLifecycleOwner());
        tfRecyclerView.setAdapter(mTfAdapter);
        mClassementTempsFortViewModel = new ViewModelProvider(this).get(ClassementTempsFortViewModel.class);
        mClassementTempsFortViewModel.getAll().observe(getViewLifecycleOwner(), ctfs -> mTfAdapter.submitList((ArrayList<ClassementTempsFort>) ctfs));

        mCsfAdapter = new ClassementSansFauteAdapter(getContext(), new ArrayList<ClassementSansFaute>(), mUserViewModel, getViewLifecycleOwner());
        csfRecyclerView.setAdapter(mCsfAdapter);
        mClassementSansFauteViewModel = new ViewModelProvider(this).get(ClassementSansFauteViewModel.class);
        mClassementSansFauteViewModel.getAll().observe(getViewLifecycleOwner(), csfs -> mCsfAdapter.submitList((ArrayList<ClassementSansFaute>) csfs));

        // Passing this as the last argument sends expert taps to onSelectParoleExpert.
        mExpertAdapter = new ParoleExpertAdapter(getContext(), new ArrayList<ParoleExpert>(), mUserViewModel, getViewLifecycleOwner(), this);
        horizontalRecyclerView.setAdapter(mExpertAdapter);
        mParoleExpertViewModel = new ViewModelProvider(this).get(ParoleExpertViewModel.class);
        mParoleExpertViewModel.getAll().observe(getViewLifecycleOwner(), pexs -> mExpertAdapter.submitList((ArrayList<ParoleExpert>) pexs));

        // Clicking the national-contest tab 100 ms later runs its handler, which sets the starting
        // state: that list shown, the other two hidden, and its label highlighted.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mConcoursNationalView.performClick();
            }
        }, 100);
    }

    /**
     * Actions a faire lorsque je clique sur une Parole de l'expert
     * @param id id de la parole de l'expert
     */
    @Override
    public void onSelectParoleExpert(final int id) {
        // The cast assumes the host activity is MainActivity. Its isNetworkAvailable result
        // decides between opening the video and showing the alert.
        if(((MainActivity)getActivity()).isNetworkAvailable()) {
            // findById returns LiveData. When the row arrives, the observer starts
            // VideoFullScreenActivity with pex_media under the "url" extra. It then removes this
            // LiveData's observers for the view owner, so a later emission does not start the
            // activity again.
            final LiveData<ParoleExpert> data = mParoleExpertViewModel.findById(id);
            data.observe(getViewLifecycleOwner(), paroleExpert -> {
                Intent intent = new Intent(getActivity(), VideoFullScreenActivity.class);
                Bundle b = new Bundle();
                b.putString("url", paroleExpert.pex_media);
                intent.putExtras(b);
                startActivity(intent);
                data.removeObservers(getViewLifecycleOwner());
            });
        }
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

            // setCancelable(true) lets the back key close the dialog. The OK handler is empty, and
            // the dialog closes when the button is pressed.
            builder.setMessage("Vous n'êtes pas connecté à internet. Veuillez vous connecter.")
                    .setCancelable(true)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                        }
                    });

            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Swipe-to-refresh is re-enabled on every resume. requireNonNull throws NullPointerException
     * if no activity is attached.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Active le swipe to refresh
        ((MainActivity) Objects.requireNonNull(getActivity())).enableSwipeRefresh();
    }
}
