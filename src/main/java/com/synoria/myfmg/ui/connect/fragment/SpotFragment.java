/*
 * Shows one spot from the local database. onCreate reads the spot id from the arguments.
 * onCreateView observes SpotViewModel.findById and fills the title, the description and, when
 * there is one, the Base64 image each time the row changes.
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

import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.viewmodel.SpotViewModel;

/**
 * Le détail d'un spot choisi dans le carrousel de l'accueil : son image, son titre et sa description.
 */
public class SpotFragment extends Fragment {

    private static final String ARG_ID = "spot_id";

    /**
     * Spot to show, read from the arguments; it stays 0 without them.
     */
    private int spot_id;

    public SpotFragment() {
        // Required empty public constructor
    }

    public static SpotFragment newInstance(int spot_id) {
        SpotFragment fragment = new SpotFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_ID, spot_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            spot_id = getArguments().getInt(ARG_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.connect_fragment_spot, container, false);
        ImageView imageView = view.findViewById(R.id.spot_image);
        TextView titleView = view.findViewById(R.id.spot_title);
        TextView descriptionView = view.findViewById(R.id.spot_description);

        new ViewModelProvider(this).get(SpotViewModel.class).findById(spot_id).observe(getViewLifecycleOwner(), spot -> {
            // A null row leaves the views as the layout set them.
            if (spot != null) {
                titleView.setText(spot.spot_libelle);
                descriptionView.setText(spot.spot_description);
                // An empty image string keeps the previous picture rather than clearing it.
                // Otherwise the data URI prefix, for any image subtype, is removed before
                // decoding.
                if (!spot.spot_image.equals("")) {
                    byte[] decoded = Base64.decode(spot.spot_image.replaceAll("^data:image/[^;]*;base64,?", ""), Base64.DEFAULT);
                    Bitmap image = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
                    imageView.setImageBitmap(image);
                }
            }
        });
        return view;
    }
}
