/*
 * Shows the ranking of one battle, identified by the int passed to newInstance, in a three-column
 * grid. A button on the screen opens that battle's consultation screen. onCreate reads the id from
 * the arguments. onCreateView decodes the shared header image, wires the button, and observes the
 * ranking view model for that id, passing each emission to the adapter.
 */
package com.synoria.myfmg.ui.connect.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.activity.MainActivity;
import com.synoria.myfmg.ui.connect.adapter.BattleRankingAdapter;
import com.synoria.myfmg.ui.connect.model.BattleRanking;
import com.synoria.myfmg.ui.connect.viewmodel.BattleRankingViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.UserViewModel;
import com.synoria.myfmg.ui.helper.Constants;

import java.util.ArrayList;
import java.util.Objects;

public class BattleRankingFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";

    /**
     * Battle id taken from the arguments. It stays 0 if there are no arguments, and it drives both
     * the ranking query and the button's target.
     */
    private int btl_id;

    private ImageView mTopImage;

    private RecyclerView recyclerView;

    private RecyclerView.LayoutManager layoutManager;

    private BattleRankingViewModel mBattleRankingViewModel;
    private UserViewModel mUserViewModel;
    private BattleRankingAdapter mAdapter;
    private Button mSeeBattleBtn;

    public BattleRankingFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment BattleRankingFragment.
     */
    public static BattleRankingFragment newInstance(int param1) {
        BattleRankingFragment fragment = new BattleRankingFragment();
        Bundle args = new Bundle();
        // Stored in the arguments under ARG_PARAM1, so onCreate can read it back, including after
        // the system recreates the fragment.
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            btl_id = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.connect_fragment_battle_ranking, container, false);

        mTopImage = view.findViewById(R.id.home_bg_img);
        // Same header-image handling as the other screens: decode only when the constant is
        // non-empty, after stripping any data URI prefix.
        if (!Constants.TOP_IMAGE_BASE64.equals("")) {
            String imageStr = Constants.TOP_IMAGE_BASE64;
            String base64 = imageStr.replaceAll("^data:image/[^;]*;base64,?","");
            byte[] blob = Base64.decode(base64, Base64.DEFAULT);
            Bitmap topImage = BitmapFactory.decodeByteArray(blob, 0, blob.length);
            mTopImage.setImageBitmap(topImage);
        }

        mSeeBattleBtn = view.findViewById(R.id.battle_ranking_see_battle_btn);
        // Asks MainActivity to display the consultation fragment for the same btl_id, under the
        // tag "Battle".
        mSeeBattleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).displayFragment(
                        BattleConsultationFragment.newInstance(btl_id), "Battle");
            }
        });

        recyclerView = view.findViewById(R.id.battle_ranking_list_view);
        recyclerView.setHasFixedSize(true);
        // Lays out three ranking cells per row.
        layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        mUserViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        // Besides the context, the adapter receives the user view model and the view lifecycle
        // owner; it starts empty and is filled only by the observer below.
        mAdapter = new BattleRankingAdapter(getContext(), new ArrayList<>(), mUserViewModel, getViewLifecycleOwner());
        recyclerView.setAdapter(mAdapter);
        mBattleRankingViewModel = new ViewModelProvider(this).get(BattleRankingViewModel.class);
        // Each emission replaces the adapter's list. There is no empty-state text here, so an
        // empty result leaves the grid blank.
        mBattleRankingViewModel.findByBattle(btl_id).observe(getViewLifecycleOwner(), battlerankings -> {
            mAdapter.submitList((ArrayList<BattleRanking>) battlerankings);
        });

        return view;
    }

    @Override
    public void onResume() {
        // Swipe refresh is turned off while this screen is visible.
        super.onResume();
        ((MainActivity) Objects.requireNonNull(getActivity())).disableSwipeRefresh();
    }
}
