/*
 * Builds a home screen of six section buttons and, in onCreateView, gives each one a click handler
 * that takes a title from the "profil_data" preferences, checks whether the section may open,
 * fades out the other five buttons and, when the fade ends, asks MainActivity to show the
 * section's page fragment. The handlers share state through the static url and titre fields, which
 * getUrl and getTitle expose, and through mCode and mGeoloc, which are read once in onCreateView
 * before any click can run. A section opens only when the profile code is non-empty
 * (checkLoggedIn). Several sections also need either a network connection or an offline copy found
 * in a JSON cache preferences file, and most need location permission unless the geoloc setting is
 * "n". onResume relabels the buttons from the same profile preferences.
 */
package com.synoria.myfmg.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.activity.MainActivity;
import com.synoria.myfmg.ui.helper.Constants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every handler casts getActivity() to MainActivity and calls its setUrl, setMode, setTitle and
 * displayFragment methods, so this fragment can only be hosted by a MainActivity; any other host
 * would throw ClassCastException on the first cast.
 */
public class AccueilFragment extends Fragment {

    /**
     * Root LinearLayout of the inflated layout, found by R.id.activity_main; the Animations
     * handler reads its measured height when a button is tapped.
     */
    private LinearLayout mMainFragment;

    /**
     * Cleared in onDetach; onButtonPressed forwards to it only while it is non-null.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * The "profil_data" preferences, assigned in onCreateView before any button is wired, so every
     * handler can read labels from it; the Merchandising handler reopens the same file into this
     * field, and the FDV and VAD handlers declare locals with the same name that hide it.
     */
    public SharedPreferences sharedPref;
    /**
     * The cache preferences file whose name is built from the lowercased app_name resource; the
     * Merchandising and PLV handlers reopen it on each click before checking for an offline copy.
     */
    public SharedPreferences cachePref;
    /**
     * The six section buttons, found by id in onCreateView; each handler fades the five it does
     * not belong to, and updateButtons relabels all six in a fixed order.
     */
    private Button mBtnAnimation;
    private Button mBtnMerch;
    private Button mBtnPlv;
    private Button mBtnFdv;
    private Button mBtnVad;
    private Button mBtnRH;
    /**
     * Static, so the value stored by the last click outlives this instance; that matters because
     * every return to the home screen goes through a fresh AccueilFragment.newInstance(), and
     * getUrl keeps returning the last assignment.
     */
    private static String url;
    /**
     * Static title of the section being opened, set by each handler before the fade and passed to
     * displayFragment; getTitle returns the last value written by any instance.
     */
    private static String titre;
    /**
     * Profile code from "profil_data"; checkLoggedIn treats only the empty string as logged out,
     * and the Merchandising handler uppercases it into its cache key.
     */
    private String mCode = "";
    /**
     * Geolocation setting from "profil_data". The handlers treat "y" and "" alike, requiring both
     * location permissions, and treat "n" as opening without that check; any other value matches
     * neither branch, so after the fade nothing is displayed.
     */
    private String mGeoloc = "";
    /**
     * Last cache document parsed by the Merchandising or PLV handler, and its "url_cache" array;
     * both are overwritten on every such click and are not read elsewhere in this class.
     */
    public JSONObject jsonCache;
    public JSONArray arrayCache;


    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay,
     * and arguments must not be required here.
     */
    public AccueilFragment() {
        // Required empty public constructor
    }


    /**
     * Takes no arguments because all state is read from preferences in onCreateView; each "OK" in
     * the dialogs below builds a new home screen through this method, which also clears the faded
     * buttons.
     */
    public static AccueilFragment newInstance() {
        AccueilFragment fragment = new AccueilFragment();
        return fragment;
    }


    /**
     * Defines the six click listeners first and only then looks up the views and reads the
     * profile. The listeners may refer to fields assigned further down because they run only on a
     * later click, after this method has returned. The method ends by forcing portrait orientation
     * on the host activity.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_accueil, container, false);

        ((MainActivity)getActivity()).setTitle("Accueil");

        // Animations section: picks the title and URL, fades the other buttons, and only at the
        // end of the fade checks the network, the profile code and location permission before
        // opening WebViewFragment.
        View.OnClickListener animationLister = new  View.OnClickListener() {
            public void onClick(final View anim) {

                // Uses the stored label unless it is the empty string. For example, a missing
                // ANIMATION_LIBELLE returns the default "Animations", a stored "" falls into the
                // else branch and also gives "Animations", and a stored "Promos" gives "Promos".
                if(!sharedPref.getString("ANIMATION_LIBELLE", "Animations").equals("")) {
                    titre = sharedPref.getString("ANIMATION_LIBELLE", "Animations");
                }
                else {
                    titre = "Animations";
                }

                // The URL is handed to MainActivity before the fade starts, so it is already set
                // when onAnimationEnd displays WebViewFragment.
                url = Constants.url_animations_districom;

                ((MainActivity)getActivity()).setUrl(url);


                // One AlphaAnimation object drives all five buttons; setFillAfter keeps them
                // transparent after the half second, until the screen is replaced. The tapped
                // button is not animated, so it stays visible.
                final Animation animation = new AlphaAnimation(1f, 0f); // Change alpha from fully visible to invisible
                animation.setDuration(500); // duration - half a second
                animation.setFillAfter(true);

                // Fade out the other buttons

                mBtnMerch.startAnimation(animation);
                mBtnPlv.startAnimation(animation);
                mBtnFdv.startAnimation(animation);
                mBtnVad.startAnimation(animation);
                mBtnRH.startAnimation(animation);

                // The measurements from here to the listener are computed from the screen and the
                // tapped view at click time; the fade below does not depend on them.
                LinearLayout view = mMainFragment;

                final DisplayMetrics displayMetrics = new DisplayMetrics();

                ((MainActivity)getActivity()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                final int secondTop  = displayMetrics.heightPixels;

                final int firstTop = view.getMeasuredHeight();

                // getLocationOnScreen fills xy with the tapped button's left and top coordinates
                // in screen pixels.
                final int[] xy = new int[2];
                anim.getLocationOnScreen(xy);

                // Integer division truncates, so a screen width of 1081 pixels gives a half width
                // of 540.
                final int halfScreenWidth = displayMetrics.widthPixels/2;
                final int halfButtonWidth = anim.getMeasuredWidth()/2;

                final int halfScreenHeight = displayMetrics.heightPixels/2;
                final int halfButtonHeight = anim.getMeasuredHeight()/2;

                // The listener is attached after the startAnimation calls. This still works
                // because an animation only advances on later frames, after this click handler has
                // returned, so onAnimationEnd is still reported to it.
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        // For this section the connection is tested only after the fade, so the
                        // buttons disappear first and then, when offline, a non-cancelable dialog
                        // appears whose OK rebuilds the home screen.
                        if (!((MainActivity)getActivity()).isNetworkAvailable()) {

                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                            builder.setMessage("Veuillez vérifier votre connexion internet.")
                                    .setCancelable(false)
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            ((MainActivity)getActivity()).displayFragment(AccueilFragment.newInstance(), "Accueil");
                                        }
                                    });
                            AlertDialog alert = builder.create();
                            alert.show();
                        }

                        else
                        {
                            // Without a profile code, the user is sent to the "fill in your
                            // profile" dialog instead of the page.
                            if (checkLoggedIn()) {
                                Log.w("Geoloc", mGeoloc);

                                // Location is required when the setting is "y" or empty. Both FINE
                                // and COARSE must be granted; if either is missing, the permission
                                // dialog is shown instead.
                                if (mGeoloc.equals("y") || mGeoloc.equals("")) {
                                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                        ((MainActivity)getActivity()).displayFragment(WebViewFragment.newInstance(), titre);
                                    } else {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                        builder.setMessage("Veuillez autoriser la géolocalisation pour accéder à cette page.")
                                                .setCancelable(false)
                                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        // requestPermissions is asynchronous, so the home
                                                        // screen is rebuilt right away without waiting for
                                                        // the user's answer; that call passes titre rather
                                                        // than "Accueil" as the screen label.
                                                        ActivityCompat.requestPermissions(getActivity(),
                                                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                                                                MainActivity.REQUEST_LOCATION);
                                                        ((MainActivity)getActivity()).displayFragment(AccueilFragment.newInstance(), titre);
                                                    }
                                                });
                                        AlertDialog alert = builder.create();
                                        alert.show();
                                    }
                                } else if (mGeoloc.equals("n")) {
                                    ((MainActivity)getActivity()).displayFragment(WebViewFragment.newInstance(), titre);
                                }
                            }
                            else
                            {
                                // Same non-cancelable pattern as the network dialog: the only way
                                // out is OK, which rebuilds the home screen and so restores the
                                // faded buttons.
                                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                builder.setMessage("Veuillez renseigner votre profil pour accéder à cette page.")
                                        .setCancelable(false)
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                ((MainActivity)getActivity()).displayFragment(AccueilFragment.newInstance(), "Accueil");
                                            }
                                        });
                                AlertDialog alert = builder.create();
                                alert.show();
                            }
                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });


            }
        };

        // Merchandising section: looks for an offline copy keyed by the profile code, picks live
        // or cached mode on MainActivity according to network quality, then fades and opens
        // WebViewFragment after the same login and location checks as Animations.
        View.OnClickListener merchandisingListner = new  View.OnClickListener() {

            public void onClick(final View view) {

                if(!sharedPref.getString("MERCH_LIBELLE", "Merchandising").equals("")) {
                    titre = sharedPref.getString("MERCH_LIBELLE", "Merchandising");
                }
                else {
                    titre = "Merchandising";
                }

                // The URL is stored and passed to MainActivity here, and passed again below when
                // the live mode is chosen.
                url = Constants.url_merch_districom;

                ((MainActivity)getActivity()).setUrl(url);

                // Reopens the profile and re-reads the code at click time, so a code saved after
                // onCreateView is used both for the cache key and for checkLoggedIn at the end of
                // the fade.
                sharedPref = getActivity().getSharedPreferences("profil_data", Context.MODE_PRIVATE);
                mCode = sharedPref.getString("code", "");

                // Cache file name is "com.synoria." + the lowercased app_name string + ".cache". The
                // PLV button reads the same file.
                cachePref = getContext().getSharedPreferences("com.synoria." + getResources().getString(R.string.app_name).toLowerCase() + ".cache", Context.MODE_PRIVATE);

                // Becomes true only when the cache JSON has a "url_cache" entry whose "key" is
                // "CR"; every other outcome, including a parse error, leaves it false.
                boolean isMerchCached= false;

                // The key is per profile. For example, code "ab12" looks up
                // "MERCH_AB12_cache_content"; an empty code looks up "MERCH__cache_content".
                if(cachePref.contains("MERCH_" + mCode.toUpperCase() + "_cache_content"))
                {
                    String cacheContent = cachePref.getString("MERCH_" + mCode.toUpperCase() + "_cache_content", "");

                    try {
                        // A value that is not a JSON object throws JSONException, which the catch
                        // below logs; the flag then keeps its last value.
                        jsonCache = new JSONObject(cacheContent);

                        // "url_cache" is expected to be an array of objects, each with "key" and
                        // "data" strings; getString throws JSONException if an entry lacks "key",
                        // which ends the scan through the catch.
                        if(jsonCache.has("url_cache"))
                        {
                            arrayCache = jsonCache.getJSONArray("url_cache");

                            // Stops at the first entry whose key is "CR"; later duplicates are not
                            // examined.
                            for(int i = 0; i < arrayCache.length(); i++)
                            {
                                if(arrayCache.getJSONObject(i).getString("key").equals("CR"))
                                {
                                    String data = arrayCache.getJSONObject(i).getString("data");

                                    Log.w("PLV chargée", "Oui");

                                    isMerchCached = true;
                                    break;
                                }
                            }
                        }
                        else
                        {
                            Log.w("PLV chargée", "Non");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                else
                {
                    Log.w("Merch chargée", "Non");
                }

                // Only the case of no network and no cached copy is refused, before any fade; with
                // a cached copy the offline path continues below.
                if(!((MainActivity)getActivity()).isNetworkAvailable() && !isMerchCached)
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setMessage("Veuillez vérifier votre connexion internet.")
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    ((MainActivity)getActivity()).displayFragment(AccueilFragment.newInstance(), "Accueil");
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();
                }

                else
                {
                    // Chooses the load mode. A good connection, or a weak one without a cached
                    // copy, sets mode -1 and loads the live URL. A weak connection with a cached
                    // copy, or no connection at all, sets LOAD_MERCH_ACCUEIL. The last branch is
                    // only reached with the flag true, because the offline case without a copy was
                    // handled above.
                    if(((MainActivity)getActivity()).isNetworkAvailable() && !((MainActivity)getActivity()).isLowConnection())
                    {
                        ((MainActivity)getActivity()).setMode(-1);
                        ((MainActivity)getActivity()).setUrl(url);
                    }
                    else if (((MainActivity)getActivity()).isNetworkAvailable() && ((MainActivity)getActivity()).isLowConnection() && isMerchCached)
                    {
                        // The contains test repeats the cache lookup, so LOAD_MERCH_ACCUEIL is set
                        // only while the per-code key is still present; otherwise the mode is left
                        // unchanged.
                        cachePref = getContext().getSharedPreferences("com.synoria." + getResources().getString(R.string.app_name).toLowerCase() + ".cache", Context.MODE_PRIVATE);

                        if (cachePref.contains("MERCH_" + mCode.toUpperCase() + "_cache_content")) {
                            ((MainActivity) getActivity()).setMode(MainActivity.LOAD_MERCH_ACCUEIL);
                        }
                    }
                    else if (((MainActivity)getActivity()).isNetworkAvailable() && ((MainActivity)getActivity()).isLowConnection() && !isMerchCached)
                    {
                        ((MainActivity)getActivity()).setMode(-1);
                        ((MainActivity)getActivity()).setUrl(url);
                    }
                    else if (!((MainActivity)getActivity()).isNetworkAvailable())
                    {
                        // Offline branch: the mode switches to LOAD_MERCH_ACCUEIL only if the
                        // per-code cache key is present.
                        cachePref = getContext().getSharedPreferences("com.synoria." + getResources().getString(R.string.app_name).toLowerCase() + ".cache", Context.MODE_PRIVATE);

                        if (cachePref.contains("MERCH_" + mCode.toUpperCase() + "_cache_content")) {
                            ((MainActivity) getActivity()).setMode(MainActivity.LOAD_MERCH_ACCUEIL);
                        }
                    }

                    // The animation is built only after the mode has been chosen, so MainActivity
                    // already holds the mode and URL when the page is displayed at the end of the
                    // fade.
                    final Animation animation = new AlphaAnimation(1f, 0f); // Change alpha from fully visible to invisible
                    animation.setDuration(500); // duration - half a second
                    animation.setFillAfter(true);

                    // Fade out the other buttons

                    mBtnAnimation.startAnimation(animation);
                    mBtnPlv.startAnimation(animation);
                    mBtnFdv.startAnimation(animation);
                    mBtnVad.startAnimation(animation);
                    mBtnRH.startAnimation(animation);


                    // The network is not tested again at the end of the fade; the mode chosen
                    // above governs how the page is loaded, and only the login and location checks
                    // remain.
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            Log.i("Animation", "Started");
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            Log.i("Animation", "Ended");

                            // mCode here is the value re-read at the top of this click.
                            if (checkLoggedIn())
                            {
                                Log.w("Geoloc", mGeoloc);

                                // The "y" or empty setting requires both location permissions
                                // before WebViewFragment opens; "n" opens it directly.
                                if (mGeoloc.equals("y") || mGeoloc.equals("")) {
                                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                        ((MainActivity)getActivity()).displayFragment(WebViewFragment.newInstance(), titre);
                                    } else {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                        builder.setMessage("Veuillez autoriser la géolocalisation pour accéder à cette page.")
                                                .setCancelable(false)
                                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        ActivityCompat.requestPermissions(getActivity(),
                                                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                                                                MainActivity.REQUEST_LOCATION);
                                                        // The page is not opened, so the next one must not take its offline copy.
                                                        ((MainActivity)getActivity()).setMode(-1);
                                                        ((MainActivity)getActivity()).displayFragment(AccueilFragment.newInstance(), titre);
                                                    }
                                                });
                                        AlertDialog alert = builder.create();
                                        alert.show();
                                    }
                                } else if (mGeoloc.equals("n")) {
                                    ((MainActivity)getActivity()).displayFragment(WebViewFragment.newInstance(), titre);
                                }

                            }
                            else
                            {
                                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                builder.setMessage("Veuillez renseigner votre profil pour accéder à cette page.")
                                        .setCancelable(false)
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                ((MainActivity)getActivity()).displayFragment(AccueilFragment.newInstance(), "Accueil");
                                            }
                                        });
                                AlertDialog alert = builder.create();
                                alert.show();
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                            Log.i("Animation", "Repeat");
                        }
                    });

                }
            }
        };

        // FDV section: asks for storage permissions, resolves which platform to use from the
        // profile (none, one, or a choice dialog), and fades the other buttons only once a
        // platform is known and location is allowed; the end of the fade opens SplitFragment.
        View.OnClickListener fdvListner = new  View.OnClickListener() {

            public void onClick(final View view) {

                // This label is only a starting value; it is replaced by "FDV - " plus the
                // platform name as soon as a platform is resolved below.
                if(!sharedPref.getString("PHEDRE_LIBELLE", "Force de vente").equals("")) {
                    titre = sharedPref.getString("PHEDRE_LIBELLE", "Force de vente");
                }
                else {
                    titre = "Force de vente";
                }

                // Created before the platform branches so every branch, including the choice
                // dialog's callback, starts the same animation, and the listener attached at the
                // end of this click is on it.
                final Animation animation = new AlphaAnimation(1f, 0f); // Change alpha from fully visible to invisible
                animation.setDuration(500); // duration - half a second
                animation.setFillAfter(true);


                // Requested when either the read or the write storage permission is missing. The
                // request is asynchronous, and this click continues with the platform logic
                // without waiting for the answer.
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            MainActivity.REQUEST_EXTERNAL_STORAGE );
                }


                // Local variable that hides the field of the same name; it is the same
                // "profil_data" file and is captured by the choice dialog callback below.
                SharedPreferences sharedPref = getContext().getSharedPreferences("profil_data", Context.MODE_PRIVATE);

                // Platform entries are stored as "fdv_plateforme0", "fdv_plateforme1" and so on,
                // up to the count in "nb_plateformes"; an index with no stored entry yields "".
                int plateformesCount = sharedPref.getInt("nb_plateformes", 0);

                String[] plateformes = new String[plateformesCount];

                for(int i = 0; i < sharedPref.getInt("nb_plateformes", 0); i++)
                {
                    plateformes[i] = sharedPref.getString("fdv_plateforme" + i, "");
                }

                // With no platforms, access is refused through a dialog and nothing fades.
                if(sharedPref.getInt("nb_plateformes", 0) == 0)
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setMessage("Vous n'avez pas accès à cette plateforme.")
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    ((MainActivity)getActivity()).displayFragment(AccueilFragment.newInstance(), "Accueil");
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
                else if (sharedPref.getInt("nb_plateformes", 0) == 1)
                {
                    // An entry is split as "code;label": the label is shown when present and
                    // non-blank, otherwise the code is. For example, "abc;Nord" gives "NORD",
                    // "abc; " gives "ABC", and "abc;" also gives "ABC", because String.split drops
                    // trailing empty parts and leaves a single element.
                    String[] platInfo = plateformes[0].split(";");
                    String name = platInfo[0].toUpperCase();

                    if(platInfo.length > 1)
                    {
                        if(!platInfo[1].trim().equals(""))
                            name = platInfo[1].toUpperCase();
                    }
                    else
                        name = platInfo[0].toUpperCase();

                    // With one platform, the title becomes, for example, "FDV - NORD", and the
                    // action bar is updated at once, before any fade.
                    titre = "FDV - "+ name;
                    ((MainActivity)getActivity()).setTitle(titre);

                    Log.w("Selected plateforme", plateformes[0]);
                    // Only the code part is saved as selectedPlateforme, for example "abc" from
                    // "abc;Nord"; apply writes asynchronously.
                    sharedPref.edit().putString("selectedPlateforme", platInfo[0]).apply();

                    // Both sides of this connectivity test run the same location logic, so with a
                    // single platform the outcome here does not depend on the network.
                    if(!((MainActivity)getActivity()).isNetworkAvailable())
                    {
                        // With the setting "y" or empty, both location permissions are needed
                        // before the fade starts; its end then checks the login.
                        if(mGeoloc.equals("y") || mGeoloc.equals(""))
                        {
                            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                            {
                                // Fade out the other buttons
                                mBtnAnimation.startAnimation(animation);
                                mBtnMerch.startAnimation(animation);
                                mBtnPlv.startAnimation(animation);
                                mBtnVad.startAnimation(animation);
                                mBtnRH.startAnimation(animation);
                            }
                            else
                            {
                                // When location is not granted, the fade never starts, so the
                                // SplitFragment path is not reached; OK requests the permissions
                                // and rebuilds the home screen titled "Accueil".
                                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                builder.setMessage("Veuillez autoriser la géolocalisation pour accéder à cette page.")
                                        .setCancelable(false)
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                ActivityCompat.requestPermissions(getActivity(),
                                                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                                                        MainActivity.REQUEST_LOCATION);
                                                ((MainActivity)getActivity()).displayFragment(AccueilFragment.newInstance(), "Accueil");
                                            }
                                        });
                                AlertDialog alert = builder.create();
                                alert.show();
                            }
                        }
                        else if(mGeoloc.equals("n"))
                        {
                            // Fade out the other buttons
                            mBtnAnimation.startAnimation(animation);
                            mBtnMerch.startAnimation(animation);
                            mBtnPlv.startAnimation(animation);
                            mBtnVad.startAnimation(animation);
                            mBtnRH.startAnimation(animation);
                        }
                    }
                    else
                    {
                        // Connected case, identical to the offline case above: fade when location
                        // is allowed or the setting is "n", otherwise show the permission dialog.
                        if(mGeoloc.equals("y") || mGeoloc.equals(""))
                        {
                            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                            {
                                // Fade out the other buttons
                                mBtnAnimation.startAnimation(animation);
                                mBtnMerch.startAnimation(animation);
                                mBtnPlv.startAnimation(animation);

                                mBtnVad.startAnimation(animation);
                                mBtnRH.startAnimation(animation);
                            }
                            else
                            {
                                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                builder.setMessage("Veuillez autoriser la géolocalisation pour accéder à cette page.")
                                        .setCancelable(false)
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                ActivityCompat.requestPermissions(getActivity(),
                                                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                                                        MainActivity.REQUEST_LOCATION);
                                                ((MainActivity)getActivity()).displayFragment(AccueilFragment.newInstance(), "Accueil");
                                            }
                                        });
                                AlertDialog alert = builder.create();
                                alert.show();
                            }
                        }
                        else if(mGeoloc.equals("n"))
                        {
                            // Fade out the other buttons
                            mBtnAnimation.startAnimation(animation);
                            mBtnMerch.startAnimation(animation);
                            mBtnPlv.startAnimation(animation);

                            mBtnVad.startAnimation(animation);
                            mBtnRH.startAnimation(animation);
                        }
                            
                    }

                }
                else
                {
                    // Affichage choix plateforme
                    AlertDialog.Builder builder;

                    // Several platforms: tmpPlat keeps each split entry so the callback can save
                    // the code, while platNames holds what the list shows, the label when it is
                    // non-blank and the code otherwise, without uppercasing.
                    String[][] tmpPlat = new String[plateformesCount][];
                    String[] platNames = new String[plateformesCount];

                    for(int i = 0; i < plateformesCount; i++)
                    {
                        tmpPlat[i] = plateformes[i].split(";");

                        if(tmpPlat[i].length > 1)
                        {
                            if(!tmpPlat[i][1].trim().equals(""))
                                platNames[i] = tmpPlat[i][1];
                            else
                                platNames[i] = tmpPlat[i][0];
                        }
                        else
                            platNames[i] = tmpPlat[i][0];
                    }

                    // The choice dialog keeps the builder's default cancelable behaviour, so
                    // dismissing it without a choice leaves the home screen untouched and starts
                    // no fade.
                    builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Choisissez une plateforme");

                    // -1 means no row is preselected; the first tap closes the dialog and proceeds
                    // with that row's index.
                    builder.setSingleChoiceItems(platNames, -1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();

                            Log.w("Selected plateforme", platNames[i]);

                            String name = platNames[i].toUpperCase();
                            // Saves the code of the chosen entry, as in the single-platform case,
                            // while the title uses the uppercased display name, for example "FDV -
                            // NORD".
                            sharedPref.edit().putString("selectedPlateforme", tmpPlat[i][0]).apply();
                            titre = "FDV - "+ name;
                            ((MainActivity)getActivity()).setTitle(titre);

                            // As in the single-platform branch, online and offline run the same
                            // location logic before starting the fade.
                            if(!((MainActivity)getActivity()).isNetworkAvailable())
                            {
                                if(mGeoloc.equals("y") || mGeoloc.equals(""))
                                {
                                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                                    {
                                        // Fade out the other buttons
                                        mBtnAnimation.startAnimation(animation);
                                        mBtnMerch.startAnimation(animation);
                                        mBtnPlv.startAnimation(animation);
                                        mBtnVad.startAnimation(animation);
                                        mBtnRH.startAnimation(animation);
                                    }
                                    else
                                    {
                                        // This builder is local to the callback and hides the
                                        // outer variable of the same name that built the choice
                                        // dialog.
                                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                        builder.setMessage("Veuillez autoriser la géolocalisation pour accéder à cette page.")
                                                .setCancelable(false)
                                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        ActivityCompat.requestPermissions(getActivity(),
                                                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                                                                MainActivity.REQUEST_LOCATION);
                                                        ((MainActivity)getActivity()).displayFragment(AccueilFragment.newInstance(), "Accueil");
                                                    }
                                                });
                                        AlertDialog alert = builder.create();
                                        alert.show();
                                    }
                                }
                                else if(mGeoloc.equals("n"))
                                {
                                    // Fade out the other buttons
                                    mBtnAnimation.startAnimation(animation);
                                    mBtnMerch.startAnimation(animation);
                                    mBtnPlv.startAnimation(animation);
                                    mBtnVad.startAnimation(animation);
                                    mBtnRH.startAnimation(animation);
                                }
                            }
                            else
                            {
                                // Connected case, same logic as the offline branch above.
                                if(mGeoloc.equals("y") || mGeoloc.equals(""))
                                {
                                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                                    {
                                        // Fade out the other buttons
                                        mBtnAnimation.startAnimation(animation);
                                        mBtnMerch.startAnimation(animation);
                                        mBtnPlv.startAnimation(animation);
                                        mBtnVad.startAnimation(animation);
                                        mBtnRH.startAnimation(animation);
                                    }
                                    else
                                    {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                        builder.setMessage("Veuillez autoriser la géolocalisation pour accéder à cette page.")
                                                .setCancelable(false)
                                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        ActivityCompat.requestPermissions(getActivity(),
                                                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                                                                MainActivity.REQUEST_LOCATION);
                                                        ((MainActivity)getActivity()).displayFragment(AccueilFragment.newInstance(), "Accueil");
                                                    }
                                                });
                                        AlertDialog alert = builder.create();
                                        alert.show();
                                    }
                                }
                                else if(mGeoloc.equals("n"))
                                {
                                    // Fade out the other buttons
                                    mBtnAnimation.startAnimation(animation);
                                    mBtnMerch.startAnimation(animation);
                                    mBtnPlv.startAnimation(animation);
                                    
                                    mBtnVad.startAnimation(animation);
                                    mBtnRH.startAnimation(animation);
                                }
                            }

                        }
                    });

                    AlertDialog alert = builder.create();
                    alert.show();

                }


                // The listener is attached after the dialog is shown, but the fade only starts
                // from the dialog callback on a later tap, so the listener is already in place
                // when the animation ends.
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        // The login is tested only at the end of the fade; the platform has
                        // already been saved in the profile by then.
                        if (checkLoggedIn())
                        {
                            Log.w("Geoloc", mGeoloc);

                            // Stores the dashboard URL in the static url, where getUrl can read
                            // it. For this section, SplitFragment is displayed rather than
                            // WebViewFragment, and setUrl is not called.
                            url = Constants.url_fdv_dashboard_districom;

                            ((MainActivity)getActivity()).displayFragment(SplitFragment.newInstance(), titre);

                        }
                        else
                        {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                            builder.setMessage("Veuillez renseigner votre profil pour accéder à cette page.")
                                    .setCancelable(false)
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            ((MainActivity)getActivity()).displayFragment(AccueilFragment.newInstance(), "Accueil");
                                        }
                                    });
                            AlertDialog alert = builder.create();
                            alert.show();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }

        };


        // VAD section: refuses immediately when offline, then resolves a platform much as FDV
        // does, but uses the stored entries as they are, without any "code;label" split, and opens
        // WebViewFragment after checking only the login.
        View.OnClickListener vadListner = new  View.OnClickListener() {
            public void onClick(View view) {

                if(!((MainActivity)getActivity()).isNetworkAvailable())
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setMessage("Veuillez vérifier votre connexion internet.")
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    ((MainActivity)getActivity()).displayFragment(AccueilFragment.newInstance(), "Accueil");
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();
                }

                else
                {
                    // Same title rule as the other sections, with "VAD" as the default; the
                    // platform name replaces it once one is chosen.
                    if(!sharedPref.getString("VAD_LIBELLE", "VAD").equals("")) {
                        titre = sharedPref.getString("VAD_LIBELLE", "VAD");
                    }
                    else {
                        titre = "VAD";
                    }


                    final Animation animation = new AlphaAnimation(1f, 0f); // Change alpha from fully visible to invisible
                    animation.setDuration(500); // duration - half a second
                    animation.setFillAfter(true);


                    // Local variable hiding the field, read from the same "profil_data" file; the
                    // callbacks below capture it.
                    SharedPreferences sharedPref = getContext().getSharedPreferences("profil_data", Context.MODE_PRIVATE);

                    // Entries are stored as "vad_plateforme0", "vad_plateforme1" and so on, up to
                    // the "vad_plateformes" count; a missing index yields "".
                    String[] plateformes = new String[sharedPref.getInt("vad_plateformes", 0)];

                    for(int i = 0; i < sharedPref.getInt("vad_plateformes", 0); i++)
                    {
                        plateformes[i] = sharedPref.getString("vad_plateforme" + i, "");
                    }


                    // No VAD platform means the access-refused dialog is shown and no fade starts.
                    if(sharedPref.getInt("vad_plateformes", 0) == 0)
                    {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setMessage("Vous n'avez pas accès à cette plateforme.")
                                .setCancelable(false)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        ((MainActivity)getActivity()).displayFragment(AccueilFragment.newInstance(), "Accueil");
                                    }
                                });
                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                    else if (sharedPref.getInt("vad_plateformes", 0) == 1) {
                        // With one platform, the uppercased entry becomes the title and the raw
                        // entry is saved as selectedPlateforme, for example "totalvad" is shown as
                        // "TOTALVAD" and saved as "totalvad".
                        titre = plateformes[0].toUpperCase();
                        ((MainActivity)getActivity()).setTitle(titre);

                        Log.w("Selected plateforme", plateformes[0]);
                        sharedPref.edit().putString("selectedPlateforme", plateformes[0]).apply();

                        // Fade out the other buttons
                        mBtnAnimation.startAnimation(animation);
                        mBtnMerch.startAnimation(animation);
                        mBtnPlv.startAnimation(animation);
                        mBtnFdv.startAnimation(animation);
                        mBtnRH.startAnimation(animation);

                    }
                    else {

                        // Affichage choix plateforme
                        AlertDialog.Builder builder;

                        // Several platforms are listed exactly as stored; tapping one saves it,
                        // sets the uppercased title and starts the fade.
                        builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle("Choisissez une plateforme");


                        builder.setSingleChoiceItems(plateformes, -1, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();

                                Log.w("Selected plateforme", plateformes[i]);
                                sharedPref.edit().putString("selectedPlateforme", plateformes[i]).apply();
                                titre = plateformes[i].toUpperCase();
                                ((MainActivity)getActivity()).setTitle(titre);

                                // Fade out the other buttons
                                mBtnAnimation.startAnimation(animation);
                                mBtnMerch.startAnimation(animation);
                                mBtnPlv.startAnimation(animation);
                                mBtnFdv.startAnimation(animation);
                                mBtnRH.startAnimation(animation);
                            }
                        });

                        AlertDialog alert = builder.create();
                        alert.show();


                    }


                    // At the end of the fade, the selectedPlateforme saved by the branch above
                    // decides the URL.
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                            if (checkLoggedIn()) {
                                // Only the value "totalvad" assigns a VAD URL; for any other
                                // platform, url keeps whatever an earlier click stored.
                                // WebViewFragment is displayed first, and setUrl is then given
                                // that value.
                                if(sharedPref.getString("selectedPlateforme", "").equals("totalvad")) {
                                    url = Constants.url_vad_total_districom;
                                }

                                ((MainActivity)getActivity()).displayFragment(WebViewFragment.newInstance(), titre);
                                ((MainActivity)getActivity()).setUrl(url);

                            } else {
                                // Without a profile code, the user is sent to the profile dialog
                                // even though a platform has already been saved.
                                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                builder.setMessage("Veuillez renseigner votre profil pour accéder à cette page.")
                                        .setCancelable(false)
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                ((MainActivity)getActivity()).displayFragment(AccueilFragment.newInstance(), "Accueil");
                                            }
                                        });
                                AlertDialog alert = builder.create();
                                alert.show();
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });


                }
            }
        };


        // PLV section: same flow as Merchandising, but the cache is not tied to the profile code.
        // The handler uses the single "cache_content" key with an entry whose "key" is "plv" and
        // selects LOAD_PLV_ACCUEIL when that copy is used.
        View.OnClickListener plvListner = new  View.OnClickListener() {
            public void onClick(final View view) {

                if(!sharedPref.getString("PLV_LIBELLE", "PLV").equals("")) {
                    titre = sharedPref.getString("PLV_LIBELLE", "PLV");
                }
                else {
                    titre = "PLV";
                }

                // Only the static field is set here; MainActivity receives the URL only in the
                // branches below that choose the live mode.
                url = Constants.url_plv_districom;

                cachePref = getContext().getSharedPreferences("com.synoria." + getResources().getString(R.string.app_name).toLowerCase() + ".cache", Context.MODE_PRIVATE);

                boolean isPLVCached = false;

                // One shared key for every profile, unlike the per-code Merchandising key.
                if(cachePref.contains("cache_content"))
                {
                    String cacheContent = cachePref.getString("cache_content", "");

                    try {
                        // A parse error or a "url_cache" entry without "key" ends in the catch
                        // below and leaves the flag false.
                        jsonCache = new JSONObject(cacheContent);

                        if(jsonCache.has("url_cache"))
                        {
                            arrayCache = jsonCache.getJSONArray("url_cache");

                            for(int i = 0; i < arrayCache.length(); i++)
                            {
                                // The offline copy counts only when an entry's key is exactly
                                // "plv"; the scan stops at the first match.
                                if(arrayCache.getJSONObject(i).getString("key").equals("plv"))
                                {
                                    String data = arrayCache.getJSONObject(i).getString("data");

                                    Log.w("PLV chargée", "Oui");

                                    isPLVCached = true;
                                    break;
                                }
                            }
                        }
                        else
                        {
                            Log.w("PLV chargée", "Non");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                else
                {
                    Log.w("PLV chargée", "Non");
                }

                // Refused before any fade only when there is neither a connection nor a "plv"
                // cache entry.
                if(!((MainActivity)getActivity()).isNetworkAvailable() && !isPLVCached)
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setMessage("Veuillez vérifier votre connexion internet.")
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    ((MainActivity)getActivity()).displayFragment(AccueilFragment.newInstance(), "Accueil");
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();
                }

                else
                {
                    // Same decision as Merchandising: a good connection, or a weak one without a
                    // copy, loads the live URL with mode -1, while a weak connection with a copy,
                    // or no connection, selects LOAD_PLV_ACCUEIL.
                    if(((MainActivity)getActivity()).isNetworkAvailable() && !((MainActivity)getActivity()).isLowConnection())
                    {
                        ((MainActivity)getActivity()).setMode(-1);
                        ((MainActivity)getActivity()).setUrl(url);
                    }
                    else if (((MainActivity)getActivity()).isNetworkAvailable() && ((MainActivity)getActivity()).isLowConnection() && isPLVCached)
                    {
                        // LOAD_PLV_ACCUEIL is set only if "cache_content" is still present;
                        // otherwise the mode is left as it was.
                        cachePref = getContext().getSharedPreferences("com.synoria." + getResources().getString(R.string.app_name).toLowerCase() + ".cache", Context.MODE_PRIVATE);

                        if (cachePref.contains("cache_content")) {
                            ((MainActivity) getActivity()).setMode(MainActivity.LOAD_PLV_ACCUEIL);
                        }
                    }
                    else if (((MainActivity)getActivity()).isNetworkAvailable() && ((MainActivity)getActivity()).isLowConnection() && !isPLVCached)
                    {
                        ((MainActivity)getActivity()).setMode(-1);
                        ((MainActivity)getActivity()).setUrl(url);
                    }
                    else if (!((MainActivity)getActivity()).isNetworkAvailable())
                    {
                        // Offline branch, reached only when isPLVCached is true because the
                        // offline case without a copy was refused above.
                        cachePref = getContext().getSharedPreferences("com.synoria." + getResources().getString(R.string.app_name).toLowerCase() + ".cache", Context.MODE_PRIVATE);

                        if (cachePref.contains("cache_content")) {
                            ((MainActivity) getActivity()).setMode(MainActivity.LOAD_PLV_ACCUEIL);
                        }
                    }

                    // The PLV button is the one left visible; the other five fade.
                    final Animation animation = new AlphaAnimation(1f, 0f); // Change alpha from fully visible to invisible
                    animation.setDuration(500); // duration - half a second
                    animation.setFillAfter(true);

                    // Fade out the other buttons
                    mBtnAnimation.startAnimation(animation);
                    mBtnMerch.startAnimation(animation);
                    mBtnFdv.startAnimation(animation);
                    mBtnVad.startAnimation(animation);
                    mBtnRH.startAnimation(animation);

                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                            // mCode here is the value read in onCreateView, since this handler
                            // does not re-read the profile.
                            if (checkLoggedIn())
                            {
                                Log.w("Geoloc", mGeoloc);

                                if (mGeoloc.equals("y") || mGeoloc.equals("")) {
                                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                        ((MainActivity)getActivity()).displayFragment(WebViewFragment.newInstance(), titre);
                                    } else {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                        builder.setMessage("Veuillez autoriser la géolocalisation pour accéder à cette page.")
                                                .setCancelable(false)
                                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        ActivityCompat.requestPermissions(getActivity(),
                                                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                                                                MainActivity.REQUEST_LOCATION);
                                                        // The page is not opened, so the next one must not take its offline copy.
                                                        ((MainActivity)getActivity()).setMode(-1);
                                                        ((MainActivity)getActivity()).displayFragment(AccueilFragment.newInstance(), titre);
                                                    }
                                                });
                                        AlertDialog alert = builder.create();
                                        alert.show();
                                    }
                                } else if (mGeoloc.equals("n")) {
                                    ((MainActivity)getActivity()).displayFragment(WebViewFragment.newInstance(), titre);
                                }

                            }
                            else
                            {
                                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                builder.setMessage("Veuillez renseigner votre profil pour accéder à cette page.")
                                        .setCancelable(false)
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                ((MainActivity)getActivity()).displayFragment(AccueilFragment.newInstance(), "Accueil");
                                            }
                                        });
                                AlertDialog alert = builder.create();
                                alert.show();
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });

                }

            }
        };


        // RH section: refuses immediately when offline, otherwise sets title and URL, fades the
        // other buttons and opens WebViewFragment after checking only the login, without any
        // location test.
        View.OnClickListener rhListner = new  View.OnClickListener() {
            public void onClick(final View view) {


                if(!((MainActivity)getActivity()).isNetworkAvailable())
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setMessage("Veuillez vérifier votre connexion internet.")
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    ((MainActivity)getActivity()).displayFragment(AccueilFragment.newInstance(), "Accueil");
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();
                }

                else
                {
                    // The stored RH label is used when non-empty, with "Espace RH" as the default.
                    if(!sharedPref.getString("RH_LIBELLE", "Espace RH").equals("")) {
                        titre = sharedPref.getString("RH_LIBELLE", "Espace RH");
                    }
                    else {
                        titre = "Espace RH";
                    }

                    // The URL is given to MainActivity before the fade, so WebViewFragment finds
                    // it when it is displayed.
                    url = Constants.url_rh_districom;

                    ((MainActivity)getActivity()).setUrl(url);

                    final Animation animation = new AlphaAnimation(1f, 0f); // Change alpha from fully visible to invisible
                    animation.setDuration(500); // duration - half a second
                    animation.setFillAfter(true);

                    // Fade out the other buttons
                    mBtnAnimation.startAnimation(animation);
                    mBtnMerch.startAnimation(animation);
                    mBtnFdv.startAnimation(animation);
                    mBtnVad.startAnimation(animation);
                    mBtnPlv.startAnimation(animation);

                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                            // No location check in this section: the only gate after the fade is
                            // the profile code.
                            if (checkLoggedIn())
                            {
                                ((MainActivity)getActivity()).displayFragment(WebViewFragment.newInstance(), titre);

                            }
                            else
                            {
                                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                builder.setMessage("Veuillez renseigner votre profil pour accéder à cette page.")
                                        .setCancelable(false)
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                ((MainActivity)getActivity()).displayFragment(AccueilFragment.newInstance(), "Accueil");
                                            }
                                        });
                                AlertDialog alert = builder.create();
                                alert.show();
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });

                }

            }
        };


        List<String> menus = new ArrayList<String>();

        menus.add("Animations");
        menus.add("Merchandising");
        menus.add("FDV");
        menus.add("RH");

        // Must be looked up before any click, because the Animations handler reads its measured
        // height.
        mMainFragment = (LinearLayout) view.findViewById(R.id.activity_main);

        ((MainActivity)getActivity()).setTitle("Accueil");

        // Close button
        MainActivity.getActionBarCustom().hideBtnClose();

        // Home button
        MainActivity.getActionBarCustom().hideBtnHomeFdv();

        // Read before the buttons are wired, so every handler finds sharedPref, mCode and mGeoloc
        // set; only the Merchandising handler reads the code again later.
        sharedPref = getActivity().getSharedPreferences("profil_data", Context.MODE_PRIVATE);
        mCode = sharedPref.getString("code", "");
        mGeoloc = sharedPref.getString("geoloc", "");

        // Each lookup casts to Button, so the fragment_accueil layout must declare these six ids
        // as buttons; a missing id gives null and the setOnClickListener call throws.
        mBtnAnimation = (Button) view.findViewById(R.id.btn_animation);
        mBtnAnimation.setOnClickListener(animationLister);

        mBtnMerch = (Button) view.findViewById(R.id.btn_merch);
        mBtnMerch.setOnClickListener(merchandisingListner);

        mBtnPlv = (Button) view.findViewById(R.id.btn_plv);
        mBtnPlv.setOnClickListener(plvListner);

        mBtnFdv = (Button) view.findViewById(R.id.btn_fdv);
        mBtnFdv.setOnClickListener(fdvListner);

        mBtnVad = (Button) view.findViewById(R.id.btn_vad);
        mBtnVad.setOnClickListener(vadListner);

        mBtnRH = (Button) view.findViewById(R.id.btn_rh);
        mBtnRH.setOnClickListener(rhListner);

        // Locks the whole host activity to portrait each time the view is created.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        return view;
    }

    /**
     * Static accessor for the last URL stored by any handler; null until one of them has assigned
     * it.
     */
    public static String getUrl()
    {
        return url;
    }

    /**
     * Static accessor for the last section title; null until a button has been tapped.
     */
    public static String getTitle()
    {
        return titre;
    }

    /**
     * Logged in means exactly "mCode is not the empty string". For example, "ab12" returns true
     * and "" returns false. mCode comes from onCreateView, or from the Merchandising click, which
     * re-reads it.
     */
    private boolean checkLoggedIn() {

        // Boolean variable to return
        boolean isLoggedIn = false;

        if (mCode.equals(""))
        {
            isLoggedIn = false;
        }
        else {
            isLoggedIn = true;
        }

        return isLoggedIn;
    }


    /**
     * Does nothing while mListener is null.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    /**
     * onResume runs after onCreateView, so the buttons and sharedPref are already set when
     * updateButtons relabels them.
     */
    @Override
    public void onResume() {
        super.onResume();

        updateButtons();
    }

    @Override
    public void onDetach() {
        // Drops the listener so it is no longer used once the fragment leaves its activity.
        super.onDetach();
        mListener = null;
    }

    /**
     * The two arrays are parallel: index i of libelles names the preference holding the text for
     * buttons[i], so both must keep the same order. For example, a stored PHEDRE_LIBELLE of
     * "Ventes" relabels mBtnFdv.
     */
    private void updateButtons() {
        // Libellés des rubriques du profil ; sans libellé, le bouton garde le sien
        String[] libelles = {"ANIMATION_LIBELLE", "MERCH_LIBELLE", "PLV_LIBELLE", "PHEDRE_LIBELLE", "VAD_LIBELLE", "RH_LIBELLE"};
        Button[] buttons = {mBtnAnimation, mBtnMerch, mBtnPlv, mBtnFdv, mBtnVad, mBtnRH};
        for (int i = 0; i < libelles.length; i++) {
            if (!sharedPref.getString(libelles[i], "").equals("")) {
                buttons[i].setText(sharedPref.getString(libelles[i], ""));
            }
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives the Uri passed to onButtonPressed.
         */
        void onFragmentInteraction(Uri uri);
    }
}
