/*
 * Builds one tappable text link per row of ReseauViewModel.getReseaux inside a LinearLayout. The
 * whole list is rebuilt on every change of the observed rows, and a tap opens the link's address
 * in whatever app handles it.
 */
package com.synoria.myfmg.ui.connect.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.model.Reseau;
import com.synoria.myfmg.ui.connect.viewmodel.ReseauViewModel;

/**
 * Les réseaux sociaux : un lien par réseau synchronisé, chacun ouvrant son adresse.
 */
public class SocialsFragment extends Fragment {

    public SocialsFragment() {
        // Required empty public constructor
    }

    public static SocialsFragment newInstance() {
        SocialsFragment fragment = new SocialsFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.connect_fragment_socials, container, false);
        LinearLayout list = view.findViewById(R.id.socials_list);

        new ViewModelProvider(this).get(ReseauViewModel.class).getReseaux().observe(getViewLifecycleOwner(), reseaux -> {
            // Clearing first keeps links from piling up when the rows are emitted again; an empty
            // result leaves the list empty.
            list.removeAllViews();
            for (Reseau reseau : reseaux) {
                // Each item is inflated with the list as parent but not attached, so its layout
                // parameters suit the LinearLayout. The layout's root must be a TextView or the
                // cast throws.
                TextView link = (TextView) inflater.inflate(R.layout.connect_social_item, list, false);
                link.setText(reseau.res_libelle);
                // res_libelle is both the text shown and the URI opened with ACTION_VIEW.
                // startActivity throws ActivityNotFoundException if no app can handle that URI.
                link.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(reseau.res_libelle))));
                list.addView(link);
            }
        });
        return view;
    }
}
