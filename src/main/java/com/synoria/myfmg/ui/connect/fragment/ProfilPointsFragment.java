/*
 * Shows a points-detail screen: the same user header as the profile screen (name, group label,
 * photo, badge) above a vertical list of point entries fed to ProfilPointsAdapter. The user id
 * comes from the "profil" preferences read in onCreate, and onCreateView observes UserViewModel
 * for it. The first emission of that observer creates the adapter and only then starts observing
 * ProfilPointsViewModel.getAll(), whose lists replace the adapter's contents. With a stored id of
 * 0, neither observer is attached and the list stays empty.
 */
package com.synoria.myfmg.ui.connect.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.activity.MainActivity;
import com.synoria.myfmg.ui.connect.adapter.ProfilPointsAdapter;
import com.synoria.myfmg.ui.connect.model.User;
import com.synoria.myfmg.ui.connect.viewmodel.ProfilPointsViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.UserViewModel;
import com.synoria.myfmg.ui.helper.Constants;

import java.util.ArrayList;
import java.util.Objects;

/**
 * The host must be MainActivity, because onResume casts getActivity() to it.
 */
public class ProfilPointsFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private ImageView mTopImage;
    private ImageView mUserImage, mUserBadge;
    private TextView mNameText, mFonctionText;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private ProfilPointsAdapter mAdapter;

    private String mParam1;
    private String mParam2;

    private UserViewModel mUserViewModel;
    private ProfilPointsViewModel mProfilPointsViewModel;

    private User mUser;

    public SharedPreferences sharedPref;

    /**
     * Attaches an empty bundle, so both param fields end up null in onCreate.
     */
    public static ProfilPointsFragment newInstance() {
        ProfilPointsFragment fragment = new ProfilPointsFragment();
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
        // This is the same "profil" file the profile screen uses, where a user_id of 0 means no
        // user is signed in.
        sharedPref = getContext().getSharedPreferences("profil", Context.MODE_PRIVATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.connect_fragment_profil_points, container, false);

        mTopImage = root.findViewById(R.id.home_bg_img);

        // Strips a leading data-URI header before decoding. An empty constant leaves the layout's
        // image in place.
        if (!Constants.TOP_IMAGE_BASE64.equals("")) {
            String base64 = Constants.TOP_IMAGE_BASE64.replaceAll("^data:image/[^;]*;base64,?", "");
            byte[] decodedString = Base64.decode(base64, Base64.DEFAULT);
            Bitmap bmBackground = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            mTopImage.setImageBitmap(bmBackground);
        }

        mUserImage = root.findViewById(R.id.profil_user_image);
        mUserBadge = root.findViewById(R.id.profil_user_badge);
        mNameText = root.findViewById(R.id.profil_user_name);
        mFonctionText = root.findViewById(R.id.profil_user_function);

        recyclerView = root.findViewById(R.id.profil_detail_points_list_view);
        // A fixed size lets RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // ViewModelProvider(this) scopes both view models to this fragment.
        mUserViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        mProfilPointsViewModel = new ViewModelProvider(this).get(ProfilPointsViewModel.class);

        if (sharedPref.getInt("user_id", 0) != 0) {
            // The observer is tied to the view lifecycle, so it stops when the view is destroyed.
            // It runs on every emission of the user LiveData.
            mUserViewModel.findById(sharedPref.getInt("user_id", 0))
                    .observe(getViewLifecycleOwner(), new Observer<User>() {
                        @Override
                        public void onChanged(@Nullable User mUser) {
                            if (mUser != null) {
                                ProfilPointsFragment.this.mUser = mUser;
                                Log.w("USER FOUND", "user trouvé");
                                mNameText.setText(ProfilPointsFragment.this.mUser.usr_fname + " " + ProfilPointsFragment.this.mUser.usr_lname);
                                mFonctionText.setText(ProfilPointsFragment.this.mUser.grp_libelle);
                                // An empty usr_image keeps the layout's image; unlike the profile
                                // screen, there is no fallback icon here.
                                if (!ProfilPointsFragment.this.mUser.usr_image.equals("")) {
                                    String base64 = ProfilPointsFragment.this.mUser.usr_image.replaceAll("^data:image/[^;]*;base64,?", "");
                                    byte[] decodedString = Base64.decode(base64, Base64.DEFAULT);
                                    Bitmap bmIcon = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                    mUserImage.setImageBitmap(bmIcon);
                                }
                                // A bdg_id of 0 leaves the badge view untouched. 2, 3 and 4 show
                                // the bronze, argent and or drawables, and any other value clears
                                // the badge.
                                if (ProfilPointsFragment.this.mUser.bdg_id != 0) {
                                    switch (ProfilPointsFragment.this.mUser.bdg_id) {
                                        case 1:
                                            mUserBadge.setImageDrawable(null);
                                            break;
                                        case 2:
                                            mUserBadge.setImageDrawable(null);
                                            mUserBadge.setImageDrawable(getContext().getResources().getDrawable(R.drawable.badge_bronze));
                                            break;
                                        case 3:
                                            mUserBadge.setImageDrawable(null);
                                            mUserBadge.setImageDrawable(getContext().getResources().getDrawable(R.drawable.badge_argent));
                                            break;
                                        case 4:
                                            mUserBadge.setImageDrawable(null);
                                            mUserBadge.setImageDrawable(getContext().getResources().getDrawable(R.drawable.badge_or));
                                            break;
                                        default:
                                            mUserBadge.setImageDrawable(null);
                                            break;
                                    }
                                }
                            } else {
                                ProfilPointsFragment.this.mUser = null;
                                Log.w("USER NOT FOUND", "user non trouvé");
                            }
                            // This runs whether or not a user was found. The null-adapter check
                            // makes it happen only once, so later user emissions neither create a
                            // second adapter nor register another list observer.
                            if (recyclerView.getAdapter() == null) {
                                mAdapter = new ProfilPointsAdapter(getContext(), new ArrayList<>());
                                recyclerView.setAdapter(mAdapter);
                                // Each emitted list is cast to ArrayList and submitted, replacing
                                // what the adapter shows. The observer is also tied to the view
                                // lifecycle.
                                mProfilPointsViewModel.getAll()
                                        .observe(getViewLifecycleOwner(), list -> mAdapter.submitList((ArrayList) list));
                            }
                        }
                    });
        }
        return root;
    }

    @Override
    public void onResume() {
        // Enables MainActivity's swipe refresh again each time this screen resumes.
        super.onResume();
        ((MainActivity) Objects.requireNonNull(getActivity())).enableSwipeRefresh();
    }
}
