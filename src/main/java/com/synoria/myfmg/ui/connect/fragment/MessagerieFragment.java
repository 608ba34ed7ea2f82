/*
 * Lists every message from MessagerieViewModel in a vertical RecyclerView and offers a button to
 * write a new one. The adapter starts empty, and each emission of getAll replaces its content
 * through submitList while the view exists. The header image is decoded from the shared base64
 * constant when one is set. The new-message button asks MainActivity to show
 * MessagerieNewFragment.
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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.activity.MainActivity;
import com.synoria.myfmg.ui.connect.adapter.MessagerieAdapter;
import com.synoria.myfmg.ui.connect.model.Messagerie;
import com.synoria.myfmg.ui.connect.viewmodel.MessagerieViewModel;
import com.synoria.myfmg.ui.helper.Constants;

import java.util.ArrayList;
import java.util.List;

public class MessagerieFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private RecyclerView recyclerView;
    private MessagerieAdapter mAdapter;
    private RecyclerView.LayoutManager layoutManager;

    private MessagerieViewModel mMessagerieViewModel;
    private Button mNewMessageBtn;
    private ImageView mTopImage;

    private String mParam1;
    private String mParam2;

    /**
     * The arguments bundle is empty; this screen takes no parameters.
     */
    public static MessagerieFragment newInstance() {
        MessagerieFragment fragment = new MessagerieFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.connect_fragment_messagerie, container, false);

        mTopImage = (ImageView)view.findViewById(R.id.home_bg_img);
        // An empty constant leaves the image the layout already defines.
        if(!Constants.TOP_IMAGE_BASE64.equals("")) {
            // Removes a leading "data:image/...;base64," prefix so Base64.decode only sees the
            // payload.
            String base64String = Constants.TOP_IMAGE_BASE64.replaceAll("^data:image/[^;]*;base64,?", "");
            byte[] decodedString = Base64.decode(base64String, Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

            mTopImage.setImageBitmap(decodedByte);
        }

        // Setup Recycler View (using Linear Layout)
        recyclerView = (RecyclerView)view.findViewById(R.id.messagerie_list_view);
        // Tells RecyclerView that content changes do not change its own size, so it can skip
        // re-measuring itself.
        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // specify an adapter
        mAdapter = new MessagerieAdapter(getContext(), new ArrayList<>());
        recyclerView.setAdapter(mAdapter);

        mMessagerieViewModel = new ViewModelProvider(this).get(MessagerieViewModel.class);

        // Bound to the view lifecycle, so updates stop when the view is destroyed and a recreated
        // view registers a fresh observer.
        mMessagerieViewModel.getAll().observe(getViewLifecycleOwner(), new Observer<List<Messagerie>>() {
            @Override
            public void onChanged(List<Messagerie> messageries) {
                // The cast expects the view model to emit an ArrayList; any other List
                // implementation would throw ClassCastException here.
                mAdapter.submitList((ArrayList<Messagerie>) messageries);
            }
        });

        mNewMessageBtn = (Button)view.findViewById(R.id.messagerie_new_btn);

        // The listener casts the host to MainActivity, so this fragment has to be shown inside
        // that activity.
        mNewMessageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity)getActivity()).displayFragment(MessagerieNewFragment.newInstance(), "Nouveau message");
            }
        });

        return view;
    }
}
