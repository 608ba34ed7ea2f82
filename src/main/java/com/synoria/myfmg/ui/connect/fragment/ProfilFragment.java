/*
 * Shows the signed-in user's profile screen: a header with name, group label, photo and badge,
 * module statistics with a progress bar, and a menu of rows that open other screens inside
 * MainActivity or log the user out. onCreate opens the "profil" preferences, whose stored user_id
 * picks the user. onCreateView binds the views, wires the clicks, shows the points, hall-of-fame
 * and gift-shop rows only when MainActivity.canAccess allows them, and then observes two view
 * models for that id. The user observer stores the user in mUser and calls initProfileData to fill
 * the header, while the stat observer fills the counters and mObjectifOr, which the gold-goal
 * toast reads. The static profilScrollView is set on each view creation and cleared in
 * onDestroyView.
 */
package com.synoria.myfmg.ui.connect.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.activity.LoginActivity;
import com.synoria.myfmg.ui.connect.activity.MainActivity;
import com.synoria.myfmg.ui.connect.model.User;
import com.synoria.myfmg.ui.connect.viewmodel.UserStatViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.UserViewModel;
import com.synoria.myfmg.ui.helper.Constants;

import java.util.Objects;

/**
 * The host must be MainActivity, because several click handlers and onResume cast getActivity() to
 * it.
 */
public class ProfilFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private ImageView mTopImage;
    private ImageView mUserImage, mUserBadge;
    private TextView mNameText, mFonctionText;
    private TextView mTrainingsDoneText, mTrainingsToDoText, mObjectifOrText, mRangText;
    private ProgressBar mProgress;
    private RelativeLayout mProfilDetailLayout, mProfilPointsLayout,  mHallOfFameLayout, mBoutiqueLayout, mPolitiqueLayout, mLogoutLayout;

    /**
     * Being static, it holds at most one scroll view for all instances: each onCreateView
     * overwrites it, and onDestroyView clears it only if it still points into that fragment's
     * view.
     */
    public static NestedScrollView profilScrollView;

    private String mParam1;
    private String mParam2;

    private UserViewModel mUserViewModel;
    private UserStatViewModel mUserStatViewModel;

    private User mUser;

    /**
     * Opened on the "profil" file. An int user_id of 0 means no user is signed in; it is both the
     * default read here and the value logout writes back.
     */
    public SharedPreferences sharedPref;

    /**
     * Gold-badge goal kept as text for the toast. It stays "0" until the stat observer delivers a
     * value, and goes back to "0" when the stats are null.
     */
    private String mObjectifOr = "0";

    /**
     * Attaches an empty argument bundle, so onCreate finds arguments but both param keys read back
     * as null.
     */
    public static ProfilFragment newInstance() {
        ProfilFragment fragment = new ProfilFragment();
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
        // getContext() is available here because onCreate runs after the fragment is attached.
        // MODE_PRIVATE limits the file to this app.
        sharedPref = getContext().getSharedPreferences("profil", Context.MODE_PRIVATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.connect_fragment_profil, container, false);

        mTopImage = root.findViewById(R.id.home_bg_img);

        // An empty constant skips decoding and leaves the layout's own image. The regex is
        // anchored at the start, so it removes a prefix such as "data:image/png;base64," and
        // leaves plain base64 unchanged.
        if (!Constants.TOP_IMAGE_BASE64.equals("")) {
            String base64 = Constants.TOP_IMAGE_BASE64.replaceAll("^data:image/[^;]*;base64,?", "");
            byte[] decodedString = Base64.decode(base64, Base64.DEFAULT);
            Bitmap bmBackground = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            mTopImage.setImageBitmap(bmBackground);
        }

        // Replaces whatever scroll view an earlier instance stored in the static field with this
        // view's scroll view.
        profilScrollView = root.findViewById(R.id.profil_scroll_view);

        mUserImage = root.findViewById(R.id.user_image);
        mUserBadge = root.findViewById(R.id.user_badge);
        mNameText = root.findViewById(R.id.profil_user_name);
        mFonctionText = root.findViewById(R.id.profil_user_function);

        mTrainingsDoneText = root.findViewById(R.id.trainings_done_text);
        mTrainingsDoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches the bottom navigation to the modules tab through MainActivity's static
                // view. requireNonNull throws if that view has not been set.
                Objects.requireNonNull(MainActivity.bottomNavigationView).setSelectedItemId(R.id.action_modules);
            }
        });

        mTrainingsToDoText = root.findViewById(R.id.trainings_to_do_text);
        mTrainingsToDoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).displayFragment(ModulesFragment.newInstance(0), "Modules");
            }
        });

        mObjectifOrText = root.findViewById(R.id.trainings_to_gold_text);
        mObjectifOrText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads mObjectifOr when the click happens, so the toast shows the latest value
                // the stat observer stored.
                Toast.makeText(getContext(),"Encore " + mObjectifOr + " modules à réaliser pour obtenir le badge or", Toast.LENGTH_LONG).show();
            }
        });
        mRangText = root.findViewById(R.id.trainings_to_gold_text);

        mProgress = root.findViewById(R.id.score_progress);

        mProfilDetailLayout = root.findViewById(R.id.profil_data_layout);
        mProfilDetailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).displayFragment(ProfilDetailFragment.newInstance(), "Mes informations");
            }
        });

        mProfilPointsLayout = root.findViewById(R.id.profil_points_layout);
        // Each gated row is visible and clickable only when canAccess grants its key. Otherwise
        // GONE removes the row from the layout, so it takes no space and gets no listener.
        if (((MainActivity) Objects.requireNonNull(getActivity())).canAccess("PROFIL_DETAIL_POINTS")) {
            mProfilPointsLayout.setVisibility(View.VISIBLE);
            mProfilPointsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity) getActivity()).displayFragment(ProfilPointsFragment.newInstance(), "Détail des points");
                }
            });
        } else {
            mProfilPointsLayout.setVisibility(View.GONE);
        }

        mHallOfFameLayout = root.findViewById(R.id.profil_hof_layout);
        if (((MainActivity) Objects.requireNonNull(getActivity())).canAccess("HALL_OF_FAME")) {
            mHallOfFameLayout.setVisibility(View.VISIBLE);
            mHallOfFameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  ((MainActivity) getActivity()).displayFragment(HallOfFameNewFragment.newInstance(), "Hall of Fame");
                }
            });
        } else {
            mHallOfFameLayout.setVisibility(View.GONE);
        }

        mBoutiqueLayout = root.findViewById(R.id.profil_boutique_layout);
        if (((MainActivity) Objects.requireNonNull(getActivity())).canAccess("VITRINE")) {
            mBoutiqueLayout.setVisibility(View.VISIBLE);
            mBoutiqueLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity) getActivity()).displayFragment(WebViewFragment.newInstance(Constants.url_vitrine), "Boutique cadeaux");
                }
            });
        } else {
            mBoutiqueLayout.setVisibility(View.GONE);
        }

        mPolitiqueLayout = root.findViewById(R.id.profil_politique_layout);
        mPolitiqueLayout.setVisibility(View.GONE);
        mPolitiqueLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).displayFragment(WebViewFragment.newInstance(""), "Politique de confidentialité");
            }
        });

        mLogoutLayout = root.findViewById(R.id.profil_logout_layout);
        mLogoutLayout.setVisibility(View.VISIBLE);
        mLogoutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In this confirmation dialog, Annuler or dismissing the dialog
                // (setCancelable(true)) just closes it; only Oui logs out.
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage("Voulez-vous vraiment vous déconnecter ?").setCancelable(true)
                        .setNegativeButton("Annuler", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {}
                        })
                        .setPositiveButton("Oui", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // Resetting user_id to 0 makes profile screens skip loading a
                                // user, since they load only for a non-zero id. apply() writes the
                                // change asynchronously.
                                SharedPreferences.Editor editor = sharedPref.edit();
                                editor.putInt("user_id", 0);
                                editor.putString("login", "");
                                editor.apply();
                                ((MainActivity) getActivity()).removeReceiver();
                                Intent i = new Intent(getContext(), LoginActivity.class);
                                // NEW_TASK together with CLEAR_TASK empties the task, so
                                // MainActivity and this fragment are finished and the back button
                                // cannot return to them. The LOGOUT extra is passed on to
                                // LoginActivity.
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                i.putExtra("LOGOUT", "SUCCEEDED");
                                startActivity(i);
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
            }
        });

        // ViewModelProvider(this) scopes both view models to this fragment, so they survive
        // configuration changes and are cleared when the fragment is destroyed.
        mUserViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        mUserStatViewModel = new ViewModelProvider(this).get(UserStatViewModel.class);

        // With no stored user (id 0), no observer is attached, and the header and statistics keep
        // their layout defaults.
        if (sharedPref.getInt("user_id", 0) != 0) {
            // Observing with the view lifecycle owner removes these observers when the view is
            // destroyed, so callbacks never touch views of a destroyed layout.
            mUserViewModel.findById(sharedPref.getInt("user_id", 0))
                    .observe(getViewLifecycleOwner(), mUser -> {
                if (mUser != null) {
                    this.mUser = mUser;
                    initProfileData();
                    Log.w("USER FOUND", "user trouvé");
                } else {
                    this.mUser = null;
                    Log.w("USER NOT FOUND", "user non trouvé");
                }
            });

            mUserStatViewModel.getStatForUser(sharedPref.getInt("user_id", 0))
                    .observe(getViewLifecycleOwner(), stat -> {
                if (stat != null) {
                    if (stat.nb_modules != 0) {
                        // The division is done on ints, so it truncates: 2 done out of 3 gives 200
                        // / 3 = 66, shown as 66%. The nb_modules check above prevents division by
                        // zero.
                        int prctg = Math.round((stat.nb_modules_done * 100) / stat.nb_modules);
                        mTrainingsDoneText.setText(String.valueOf(prctg) + "%");
                        mProgress.setProgress(prctg);
                    } else {
                        mTrainingsDoneText.setText("0%");
                        mProgress.setProgress(0);
                    }
                    // Modules left to do are the total minus the done count; for example, 20 and 7
                    // give 13.
                    mTrainingsToDoText.setText(String.valueOf(stat.nb_modules - stat.nb_modules_done));
                    mObjectifOrText.setText(String.valueOf(stat.objectif_or));
                    mObjectifOr = String.valueOf(stat.objectif_or);
                } else {
                    // Null stats reset every counter to zero, including the value the toast reads.
                    mTrainingsDoneText.setText("0%");
                    mProgress.setProgress(0);
                    mTrainingsToDoText.setText("0");
                    mObjectifOrText.setText("0");
                    mObjectifOr = "0";
                }
            });
        }
        return root;
    }

    /**
     * Fills the header from mUser. It is called only from the user observer, right after mUser is
     * set to a non-null user.
     */
    private void initProfileData() {
        mNameText.setText(mUser.usr_fname + " " + mUser.usr_lname);
        mFonctionText.setText(mUser.grp_libelle);
        // An empty usr_image falls back to the generic person icon. Otherwise the data-URI prefix
        // is stripped the same way as for the top image before decoding.
        if (!mUser.usr_image.equals("")) {
            String base64 = mUser.usr_image.replaceAll("^data:image/[^;]*;base64,?", "");
            byte[] decodedString = Base64.decode(base64, Base64.DEFAULT);
            Bitmap bmIcon = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            mUserImage.setImageBitmap(bmIcon);
        } else {
            mUserImage.setImageDrawable(getContext().getDrawable(R.drawable.ic_person_black));
        }
        // A bdg_id of 0 leaves the badge view as it is. 2, 3 and 4 show the badge_bronze,
        // badge_argent and badge_or drawables, and 1 or any other value clears the badge.
        if (mUser.bdg_id != 0) {
            switch (mUser.bdg_id) {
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
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the profile tab as selected and enables swipe refresh again each time the fragment
        // resumes, including when it comes back into view.
        MainActivity.setBottomItemSelected(R.id.action_profil);
        ((MainActivity) Objects.requireNonNull(getActivity())).enableSwipeRefresh();
    }

    @Override
    public void onDestroyView() {
        // Only clear the shared reference if it still points into this fragment's view.
        if (getView() != null && profilScrollView == getView().findViewById(R.id.profil_scroll_view)) {
            // Dropping the static reference means the class no longer holds the destroyed view
            // hierarchy, so it can be garbage-collected.
            profilScrollView = null;
        }
        super.onDestroyView();
    }
}
