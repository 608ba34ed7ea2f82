/*
 * Shows the stored communications in a vertical list, or a placeholder text when there are none.
 * onCreateView decodes the shared header image, sets up an empty list, and observes the
 * communication view model. On each emission it switches between the list and the placeholder.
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.activity.MainActivity;
import com.synoria.myfmg.ui.connect.adapter.CommunicationAdapter;
import com.synoria.myfmg.ui.connect.model.Communication;
import com.synoria.myfmg.ui.connect.viewmodel.CommunicationViewModel;
import com.synoria.myfmg.ui.helper.Constants;

import java.util.ArrayList;
import java.util.Objects;

public class CommunicationFragment extends Fragment {

    /**
     * Argument keys are read in onCreate but never written by newInstance, whose Bundle is empty.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private ImageView mTopImage;
    private RecyclerView recyclerView;

    private RecyclerView.LayoutManager layoutManager;

    private CommunicationViewModel mCommunicationViewModel;
    private CommunicationAdapter mAdapter;

    private TextView mNothingText;

    public CommunicationFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment CommunicationFragment.
     */
    public static CommunicationFragment newInstance() {
        CommunicationFragment fragment = new CommunicationFragment();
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
        View view = inflater.inflate(R.layout.connect_fragment_communication, container, false);

        mTopImage = view.findViewById(R.id.home_bg_img);
        // The header image is decoded only when the constant holds text; otherwise the ImageView
        // keeps the layout's image.
        if (!Constants.TOP_IMAGE_BASE64.equals("")) {
            String imageStr = Constants.TOP_IMAGE_BASE64;
            // Removes an optional data URI prefix, so "data:image/jpeg;base64,QUJD" becomes "QUJD"
            // before decoding.
            String base64 = imageStr.replaceAll("^data:image/[^;]*;base64,?","");
            byte[] blob = Base64.decode(base64, Base64.DEFAULT);
            Bitmap topImage = BitmapFactory.decodeByteArray(blob, 0, blob.length);
            mTopImage.setImageBitmap(topImage);
        }

        mNothingText = view.findViewById(R.id.communication_nothing_text);
        recyclerView = view.findViewById(R.id.communication_list_view);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts empty and receives items only from the observer below.
        mAdapter = new CommunicationAdapter(getContext(), new ArrayList<>());
        recyclerView.setAdapter(mAdapter);
        mCommunicationViewModel = new ViewModelProvider(this).get(CommunicationViewModel.class);
        // Order of checks: a non-empty emission shows the list and replaces its items. An empty
        // one hides the list and shows the placeholder, while the adapter keeps its previous
        // items.
        mCommunicationViewModel.getAll().observe(getViewLifecycleOwner(), communications -> {
            if (communications.size() > 0) {
                mNothingText.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                mAdapter.submitList((ArrayList<Communication>) communications);
            } else {
                recyclerView.setVisibility(View.GONE);
                mNothingText.setVisibility(View.VISIBLE);
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        // Swipe refresh is turned on while this screen is visible.
        super.onResume();
        ((MainActivity) Objects.requireNonNull(getActivity())).enableSwipeRefresh();
    }
}
