/*
 * Shows one module's detail screen from the local database. onCreate reads the module id from the
 * arguments, and onCreateView binds the views and observes that module. Each non-null row is
 * stored in mModule and drawn by showModule. The video and quiz buttons read mModule, so a tap
 * does nothing until the first row has arrived. showModule also makes a one-shot request for the
 * module's product to load its picture. onResume highlights the modules tab in MainActivity and
 * turns swipe-to-refresh on.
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.activity.MainActivity;
import com.synoria.myfmg.ui.connect.model.Module;
import com.synoria.myfmg.ui.connect.model.Produit;
import com.synoria.myfmg.ui.connect.viewmodel.ModuleViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.ProduitViewModel;
import com.synoria.myfmg.ui.helper.Constants;

import java.util.Objects;

/**
 * Fiche d'un module : image du produit, titre, état, note et likes, avec l'accès à la vidéo
 * (ModuleMediaFragment) et au quiz (ModuleQuizFragment) du module.
 */
public class ModuleDetailFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores the module id and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * Module to show, read from the arguments; it stays 0 when the fragment was created without
     * arguments.
     */
    private int mod_id;
    /**
     * Latest row emitted for mod_id. It is null until the first emission, which is why both click
     * handlers check it before use.
     */
    private Module mModule;

    private ModuleViewModel mModuleViewModel;
    private ProduitViewModel mProduitViewModel;

    private ImageView mTopImage;
    private ImageView mImage;
    private TextView mTitleText, mStateText, mLikesText;
    private ImageView note1, note2, note3, note4;
    private Button mMediaBtn, mQuizBtn;

    public ModuleDetailFragment() {
        // Required empty public constructor
    }

    /**
     * param1 est l'id du module.
     */
    public static ModuleDetailFragment newInstance(int param1) {
        // The id travels in the arguments bundle rather than a constructor, so the system can
        // recreate the fragment with the empty constructor and still restore the id.
        ModuleDetailFragment fragment = new ModuleDetailFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs before onCreateView, so mod_id is known by the time the module is observed there.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mod_id = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.connect_fragment_module_detail, container, false);

        mTopImage = rootView.findViewById(R.id.home_bg_img);
        // The header image is replaced only when the shared Base64 constant is non-empty;
        // otherwise the image from the layout stays.
        if (!Constants.TOP_IMAGE_BASE64.equals("")) {
            // Strips a data URI prefix such as "data:image/png;base64," (the comma is optional) so
            // that only the Base64 payload is decoded.
            String base64Img = Constants.TOP_IMAGE_BASE64.replaceAll("^data:image/[^;]*;base64,?", "");
            byte[] decodedString = Base64.decode(base64Img, Base64.DEFAULT);
            // decodeByteArray returns null when the bytes are not a readable image, and
            // setImageBitmap(null) then leaves the header blank.
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            mTopImage.setImageBitmap(decodedByte);
        }

        mImage = rootView.findViewById(R.id.module_detail_image);
        mTitleText = rootView.findViewById(R.id.module_detail_title_text);
        mStateText = rootView.findViewById(R.id.module_detail_state_text);
        mLikesText = rootView.findViewById(R.id.module_detail_likes_text);
        note1 = rootView.findViewById(R.id.module_detail_star_1);
        note2 = rootView.findViewById(R.id.module_detail_star_2);
        note3 = rootView.findViewById(R.id.module_detail_star_3);
        note4 = rootView.findViewById(R.id.module_detail_star_4);

        mMediaBtn = rootView.findViewById(R.id.module_detail_media_btn);
        mMediaBtn.setOnClickListener(v -> {
            // A tap before the module has loaded is ignored. The cast assumes the host is
            // MainActivity, and the module title goes with the new fragment.
            if (mModule != null) {
                ((MainActivity) getActivity()).displayFragment(ModuleMediaFragment.newInstance(mod_id), mModule.mod_libelle);
            }
        });

        mQuizBtn = rootView.findViewById(R.id.module_detail_quiz_btn);
        mQuizBtn.setOnClickListener(v -> {
            if (mModule != null) {
                ((MainActivity) getActivity()).displayFragment(ModuleQuizFragment.newInstance(mod_id), mModule.mod_libelle);
            }
        });

        // Both view models are scoped to this fragment, so they are cleared when it is destroyed
        // rather than when the activity is.
        mModuleViewModel = new ViewModelProvider(this).get(ModuleViewModel.class);
        mProduitViewModel = new ViewModelProvider(this).get(ProduitViewModel.class);

        // Suit le module : l'état et la note changent quand le quiz est terminé.
        mModuleViewModel.findById(mod_id).observe(getViewLifecycleOwner(), module -> {
            // A null emission (no row for mod_id yet) keeps what is on screen instead of clearing
            // it.
            if (module == null) {
                return;
            }
            mModule = module;
            showModule();
        });

        return rootView;
    }

    private void showModule() {
        mTitleText.setText(mModule.mod_libelle);

        // usm_done must be exactly "y" to show the completed state in green; any other value,
        // including "", shows the to-do state in orange.
        if (mModule.usm_done.equals("y")) {
            mStateText.setText("Complété");
            mStateText.setBackgroundColor(getResources().getColor(R.color.greenProgress));
        } else {
            mStateText.setText("A faire");
            mStateText.setBackgroundColor(getResources().getColor(R.color.orangeProgress));
        }
        mLikesText.setText(String.valueOf(mModule.nb_likes));

        // Star i is filled when i < usm_note. A note of 2 fills the first two of the four stars, a
        // note of 4 or more fills all of them, and a note of 0 or less fills none.
        ImageView[] notes = {note1, note2, note3, note4};
        for (int i = 0; i < notes.length; i++) {
            notes[i].setImageDrawable(getResources().getDrawable(
                    i < mModule.usm_note ? R.drawable.ic_star_rate_black_filled : R.drawable.ic_star_rate_black));
        }

        // La vidéo n'est proposée que si le module en a une.
        mMediaBtn.setVisibility(mModule.mod_media.equals("") ? View.GONE : View.VISIBLE);

        // Each module emission starts a new product lookup by prd_id. The observer removes itself
        // after the first value, so later product changes do not redraw the image.
        final LiveData<Produit> data = mProduitViewModel.findById(mModule.prd_id);
        data.observe(getViewLifecycleOwner(), produit -> {
            // If the product is missing or its image is empty, the current picture stays;
            // otherwise the data URI prefix is stripped, as for the header image.
            if (produit != null && !produit.prd_image.equals("")) {
                byte[] img = Base64.decode(produit.prd_image.replaceAll("^data:image/[^;]*;base64,?", ""), Base64.DEFAULT);
                mImage.setImageBitmap(BitmapFactory.decodeByteArray(img, 0, img.length));
            }
            data.removeObservers(getViewLifecycleOwner());
        });
    }

    /**
     * On every resume it marks the modules item in the bottom bar and enables swipe refresh.
     * Objects.requireNonNull throws at once if the fragment is no longer attached to an activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        MainActivity.setBottomItemSelected(R.id.action_modules);
        ((MainActivity) Objects.requireNonNull(getActivity())).enableSwipeRefresh();
    }
}
