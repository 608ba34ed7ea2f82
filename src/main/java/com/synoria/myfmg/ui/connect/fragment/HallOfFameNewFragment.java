/*
 * Builds the newer hall-of-fame screen: an optional header image decoded from a Base64 constant, a
 * tabbed pager of child pages, and two summary cards that tell the logged-in user their rank. The
 * user id comes from the "profil" shared preferences opened in onCreate, and 0 is treated as no
 * user. Each card observes its view model's full ranking, searches it for the rank-1 entry and the
 * user's own entry, and shows a text only when both are found, hiding the card otherwise.
 */
package com.synoria.myfmg.ui.connect.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.adapter.HOFPagerAdapter;
import com.synoria.myfmg.ui.connect.model.ClassementTempsFort;
import com.synoria.myfmg.ui.connect.model.ConcoursNational;
import com.synoria.myfmg.ui.connect.viewmodel.ClassementTempsFortViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.ConcoursNationalViewModel;
import com.synoria.myfmg.ui.helper.Constants;

import java.util.Objects;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link HallOfFameNewFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HallOfFameNewFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private TextView mCCNText;
    private TextView mTPFText;
    private CardView mCCNLayout;
    private CardView mTPFLayout;

    private ImageView mTopImage;

    private ConcoursNationalViewModel mCCNViewModel;
    private ClassementTempsFortViewModel mTempsFortViewModel;
    /**
     * Opened in onCreate, before the observers set up in onCreateView read "user_id" from it.
     */
    public SharedPreferences sharedPref;

    public HallOfFameNewFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment HallOfFameNewFragment.
     */
    public static HallOfFameNewFragment newInstance() {
        HallOfFameNewFragment fragment = new HallOfFameNewFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        sharedPref = getContext().getSharedPreferences(
                "profil", Context.MODE_PRIVATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.connect_fragment_hall_of_fame_new, container, false);

        mTopImage = view.findViewById(R.id.home_bg_img);
        // When the constant is empty, nothing is decoded and the image view keeps whatever the
        // layout gives it.
        if (!Constants.TOP_IMAGE_BASE64.equals("")) {
            // The regex strips a leading data-URI prefix such as "data:image/png;base64," (the
            // comma is optional), so only the Base64 payload is decoded.
            byte[] decodedString = Base64.decode(Constants.TOP_IMAGE_BASE64.replaceAll("^data:image/[^;]*;base64,?",""), Base64.DEFAULT);
            // BitmapFactory.decodeByteArray returns null when the bytes are not a supported image,
            // and setImageBitmap(null) then leaves the view empty.
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            mTopImage.setImageBitmap(decodedByte);
        }

        ViewPager pager = view.findViewById(R.id.hof_pager);
        // The pager uses the child fragment manager because its pages live inside this fragment.
        // The TabLayout on the next line takes its tabs from this pager.
        pager.setAdapter(new HOFPagerAdapter(getChildFragmentManager()));
        ((TabLayout) view.findViewById(R.id.hof_tabs)).setupWithViewPager(pager);

        mCCNLayout = view.findViewById(R.id.concours_national_layout);
        mTPFLayout = view.findViewById(R.id.temps_fort_layout);
        mCCNText = view.findViewById(R.id.concours_national_description);
        mTPFText = view.findViewById(R.id.temps_fort_description);

        mCCNViewModel = new ViewModelProvider(this).get(ConcoursNationalViewModel.class);
        mTempsFortViewModel = new ViewModelProvider(this).get(ClassementTempsFortViewModel.class);
        // Example with stored user_id 12 and entries (rank 1, user 7) and (rank 4, user 12): first
        // becomes the user-7 entry and current the user-12 entry. They differ, so the text gives
        // rank 4 with user 12's points and the leader's points. If user 12 held rank 1, the first
        // branch would set both and continue would skip the second check.
        mCCNViewModel.getAll().observe(getViewLifecycleOwner(), ccns -> {
            // A stored id of 0, which is also the default when the key is absent, counts as no
            // user and hides the card.
            if(ccns.size() > 0 && sharedPref.getInt("user_id", 0) != 0) {
                ConcoursNational first = null;
                ConcoursNational current = null;
                for(ConcoursNational concoursNational : ccns) {
                    // When several entries have rank 1 or the user appears more than once, the
                    // last matching entry in the list wins.
                    if(concoursNational.cls_rang == 1 && concoursNational.usr_id == sharedPref.getInt("user_id", 0)) {
                        first = concoursNational;
                        current = concoursNational;
                        continue;
                    }
                    else if(concoursNational.cls_rang == 1) {
                        first = concoursNational;
                    }
                    if(concoursNational.usr_id == sharedPref.getInt("user_id", 0)) {
                        current = concoursNational;
                    }
                }

                // Compares references, so first == current only when the user's own entry is the
                // rank-1 entry.
                if(first != null && current != null) {
                    String text = "";
                    if(first == current) {
                        text = "Vous êtes 1er avec " + Objects.requireNonNull(current).cls_points + " pts";
                    } else {
                        text = "Vous êtes " + Objects.requireNonNull(current).cls_rang + " avec " + Objects.requireNonNull(current).cls_points + " pts.\nLe 1er au classement a gagné " + Objects.requireNonNull(first).cls_points + " pts.";
                    }
                    mCCNText.setText(text);
                    mCCNLayout.setVisibility(View.VISIBLE);
                } else {
                    mCCNLayout.setVisibility(View.GONE);
                }
            } else {
                mCCNLayout.setVisibility(View.GONE);
            }

        });

        // Runs the same search on the temps-fort ranking using ctf_rang and ctf_points. Only the
        // non-leader text differs: it puts "è" after the rank and splits the rank and the points
        // over two lines.
        mTempsFortViewModel.getAll().observe(getViewLifecycleOwner(), ctfs -> {
            if(ctfs.size() > 0 && sharedPref.getInt("user_id", 0) != 0) {
                ClassementTempsFort first = null;
                ClassementTempsFort current = null;
                for(ClassementTempsFort classementTempsFort : ctfs) {
                    if(classementTempsFort.ctf_rang == 1 && classementTempsFort.usr_id == sharedPref.getInt("user_id", 0)) {
                        first = classementTempsFort;
                        current = classementTempsFort;
                        continue;
                    }
                    else if(classementTempsFort.ctf_rang == 1) {
                        first = classementTempsFort;
                    }
                    if(classementTempsFort.usr_id == sharedPref.getInt("user_id", 0)) {
                        current = classementTempsFort;
                    }
                }

                // The card is hidden when the list has no rank-1 entry or no entry for the stored
                // user.
                if(first != null && current != null) {
                    String text = "";
                    if(first == current) {
                        text = "Vous êtes 1er avec " + Objects.requireNonNull(current).ctf_points + " pts";
                    } else {
                        text = "Vous êtes " + Objects.requireNonNull(current).ctf_rang + "è\n" + "Vous avez gagné " + Objects.requireNonNull(current).ctf_points + " pts.\nLe 1er au classement a gagné " + Objects.requireNonNull(first).ctf_points + " pts.";
                    }
                    mTPFText.setText(text);
                    mTPFLayout.setVisibility(View.VISIBLE);
                } else {
                    mTPFLayout.setVisibility(View.GONE);
                }
            } else {
                mTPFLayout.setVisibility(View.GONE);
            }
        });

        return view;
    }
}
