/*
 * Shows a list of expert video entries in a RecyclerView fed by LiveData from a view model, and
 * opens the chosen entry's media in a full-screen video activity when the network is up. onCreate
 * loads the private "profil" preferences and creates a Volley queue, which onDestroy stops.
 * onCreateView decodes the header image, builds the adapter and observes the list. The adapter
 * reports a tapped entry's id to onSelectParoleExpert, which looks it up through a second LiveData
 * before starting the activity, or shows an alert when offline.
 */
package com.synoria.happitraining.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.activity.MainActivity;
import com.synoria.myfmg.ui.connect.activity.VideoFullScreenActivity;
import com.synoria.myfmg.ui.connect.adapter.ParoleExpertAdapter;
import com.synoria.myfmg.ui.connect.model.ParoleExpert;
import com.synoria.myfmg.ui.connect.viewmodel.ParoleExpertViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.UserViewModel;
import com.synoria.myfmg.ui.helper.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing the adapter's EventListener lets this fragment be passed to the adapter as the
 * receiver of item selections.
 */
public class ParoleExpertFragment extends Fragment implements ParoleExpertAdapter.EventListener {

    private ParoleExpertViewModel mParoleExpertViewModel;
    private UserViewModel mUserViewModel;
    /**
     * Starts as an empty list in onCreateView and is replaced by each list the observer receives.
     */
    private List<ParoleExpert> mPexs;

    private ImageView mTopImage;
    private RecyclerView recyclerView;
    private ParoleExpertAdapter mAdapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Created in onCreate and stopped in onDestroy, so onDestroy relies on onCreate having run.
     */
    private RequestQueue requestQueue1;
    public SharedPreferences sharedPref;


    /**
     * Keys read in onCreate; newInstance stores neither, so mParam1 and mParam2 stay null for
     * fragments built through it.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    private String mParam1;
    private String mParam2;



    /**
     * Creates a new instance of this fragment with an empty argument bundle.
     *
     * @return A new instance of fragment ParoleExpertFragment.
     */
    public static ParoleExpertFragment newInstance() {
        ParoleExpertFragment fragment = new ParoleExpertFragment();
        Bundle args = new Bundle();

        // Even an empty bundle makes getArguments non-null in onCreate.
        fragment.setArguments(args);
        return fragment;
    }

    public ParoleExpertFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        sharedPref = getContext().getSharedPreferences(
                "profil", Context.MODE_PRIVATE);
        requestQueue1 = Volley.newRequestQueue(getContext());
    }

    @Override
    public void onDestroy() {
        requestQueue1.stop();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.connect_fragment_parole_expert, container, false);
        // background top image
        mTopImage = (ImageView) view.findViewById(R.id.home_bg_img);
        // The header image is replaced only when the constant is non-empty; otherwise the layout's
        // own image stays.
        if (!Constants.TOP_IMAGE_BASE64.equals("")) {
            // Strips a leading data URI prefix such as "data:image/png;base64," so only the Base64
            // payload is decoded; the comma after "base64" is optional.
            String base64Image = Constants.TOP_IMAGE_BASE64.replaceAll("^data:image/[^;]*;base64,?", "");
            byte[] decodedString = Base64.decode(base64Image, Base64.DEFAULT);
            // decodeByteArray returns null for bytes it cannot decode, which leaves the ImageView
            // without a bitmap.
            Bitmap topImage = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            mTopImage.setImageBitmap(topImage);
        }

        recyclerView = (RecyclerView) view.findViewById(R.id.paroles_expert_list_view);
        // Both view models are scoped to this fragment, so they outlive a recreated view.
        mParoleExpertViewModel = new ViewModelProvider(this).get(ParoleExpertViewModel.class);
        mUserViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with an empty list, and rows appear only through submitList below.
        mAdapter = new ParoleExpertAdapter(getContext(), new ArrayList<>(), mUserViewModel, getViewLifecycleOwner(), this);
        recyclerView.setAdapter(mAdapter);

        mPexs = new ArrayList<>();
        // Update the cached copy of the experts in the adapter.
        mParoleExpertViewModel.getAll().observe(getViewLifecycleOwner(), mPexs -> {
            this.mPexs = mPexs;
            // The cast requires the view model to emit an ArrayList; any other List type throws
            // ClassCastException.
            mAdapter.submitList((ArrayList<ParoleExpert>) mPexs);
            // The list becomes visible only after the first emission arrives.
            recyclerView.setVisibility(View.VISIBLE);
        });

        return view;
    }

    @Override
    public void onSelectParoleExpert(int pex_id) {
        // The host activity must be a MainActivity, or this cast throws.
        boolean isNetworkAvailable = ((MainActivity) getActivity()).isNetworkAvailable();
        if (isNetworkAvailable) {
            LiveData<ParoleExpert> live_data = mParoleExpertViewModel.findById(pex_id);
            // The entry's pex_media is passed to VideoFullScreenActivity as the "url" extra.
            live_data.observe(getViewLifecycleOwner(), (pex) -> {
                // Declare an intent object of type Intent
                Intent intent = new Intent(getActivity(), VideoFullScreenActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", pex.pex_media);

                // Set the arguments to be passed to VideoFullScreenActivity
                intent.putExtras(bundle);

                // Start the activity
                startActivity(intent);
                // Stop observing so the video is opened only once per selection
                live_data.removeObservers(getViewLifecycleOwner());
            });
        }  else {
            // When offline, a cancelable dialog asks the user to connect, and no lookup or
            // navigation happens.
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage("Vous n'êtes pas connecté à internet. Veuillez vous connecter.")
                    .setCancelable(true)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        // Does nothing itself; the dialog closes on the click anyway.
                        public void onClick(final DialogInterface dialog, final int id) {
                        }
                    });

            final AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }


}
