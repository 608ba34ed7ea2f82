/*
 * Builds a split screen with a map pane, a list pane and a web dashboard pane, fills them with
 * GeoFragment, MagListFragment and WebViewFragment through the activity's fragment manager, and
 * lets the user slide the data pane over the map. onCreate reads the platform and user code from
 * the profil_data preferences. onCreateView then either rebuilds plannings, magasins and a
 * dashboard HTML copy from a per-platform JSON cache when MainActivity reports no network, or
 * sends two chained POST requests plus a dashboard GET and merges each result back into that same
 * cache object. The fdv_fullscreen flag in profil_data is the shared layout state: the slide
 * listeners write it, and onViewCreated, onConfigurationChanged and both slide animations read it
 * to choose between the covered-map layout and the weighted split. onConfigurationChanged reshapes
 * the existing views and installs the slide listener for the new orientation, and onDestroy
 * cancels every queued request.
 */
package com.synoria.myfmg.ui.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.activity.MainActivity;
import com.synoria.myfmg.ui.helper.Constants;
import com.synoria.myfmg.ui.helper.KeyboardUtils;

import fragment.GeoFragment;
import fragment.MagListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import objects.Magasin;
import objects.Planning;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Split layout with : map, list and details
 */
public class SplitFragment extends WebViewFragment {

    /* * The fragment's facilities * */
    private OnFragmentInteractionListener mListener;
    /**
     * Created in onCreate and shared by the plannings, magasins and dashboard requests; onDestroy
     * cancels everything still queued on it and stops it.
     */
    private RequestQueue requestQueue1;
    /* * General views * */
    private LinearLayout mSplitContainer;
    /**
     * Toggles the map between plannings and magasins pins; its label always names the mode the
     * user would switch to, not the current one.
     */
    private Button mSwitchPinsBtn;
    /* * Map pane views * */
    private FrameLayout mMapContent;
    /* * Data pane views * */
    private LinearLayout mDataView;
    /**
     * Static, so every SplitFragment instance shares this reference and the one whose onCreateView
     * ran last owns it; the keyboard listener, slide methods and configuration handling all move
     * this view.
     */
    public static LinearLayout mDataContent;
    private FrameLayout mListContent;
    private FrameLayout mWebContent;
    private FrameLayout mSlideView;
    /**
     * Static for the same reason as mDataContent; the offline dialog triggers it with callOnClick
     * to run whatever slide listener is currently installed.
     */
    public static ImageButton mSlideBtn;
    /* * Data pane sizes * */
    private ViewGroup.LayoutParams initialParams;
    /**
     * Both are captured in onViewCreated before any layout params are replaced; the slide
     * animations put initialParams back on mDataContent whenever they return the pane to offset 0,
     * before applying the weighted split.
     */
    private ViewGroup.LayoutParams initialParamsWebContent;
    /* * Other tools * */
    public SharedPreferences sharedPref;
    /**
     * sharedPref (profil_data) holds the selected platform, the user code and the fdv_vue_map and
     * fdv_fullscreen UI flags. cachePref holds the offline copy: the "plannings" and "magasins"
     * string sets plus one JSON object per platform and code, stored under "DFDV_" + PLATFORM +
     * "_" + CODE + "_cache_content".
     */
    public SharedPreferences cachePref;
    /**
     * Raw body of the last plannings response; jsonMagasins below keeps the raw body of the last
     * magasins response.
     */
    private String jsonMag = "";
    private String jsonMagasins = "";

    /**
     * Read once in onCreate and used both as the CLIENT POST parameter and, upper-cased together
     * with mCode, in the cache key; for example platform "abc" and code "x1" give the key
     * "DFDV_ABC_X1_cache_content".
     */
    private String mPlateforme = "";
    private String mCode = "";

    /**
     * Both lists are reset to empty in onCreateView, filled from the cache when offline, and
     * replaced by freshly built lists when the network responses arrive; the switch-pins button
     * reads whatever they hold at click time.
     */
    private ArrayList<Planning> plannings;
    private ArrayList<Magasin> magasins;

    /**
     * Takes no arguments; everything the fragment needs comes from SharedPreferences instead of a
     * Bundle.
     */
    public static SplitFragment newInstance() {
        SplitFragment fragment = new SplitFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run before onCreateView, which builds every cache key from mPlateforme and mCode;
        // getActivity() is dereferenced here, so the fragment has to be attached already.
        super.onCreate(savedInstanceState);

        // One queue per fragment instance; it lives until onDestroy stops it.
        requestQueue1 = Volley.newRequestQueue(getActivity());
        sharedPref = getActivity().getSharedPreferences("profil_data", Context.MODE_PRIVATE);
        mPlateforme = sharedPref.getString("selectedPlateforme", "");
        mCode = sharedPref.getString("code", "");
    }

    /**
     * Inflates the split layout, hooks the title-bar and keyboard listeners, loads data either
     * from the cache or from the network, and sets up the pins switch; the layout offsets
     * themselves are applied later in onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_split, container, false);
        // These casts have to match the view types declared in fragment_split; a mismatch throws
        // ClassCastException at inflation time.
        mSplitContainer = (LinearLayout) view.findViewById(R.id.split_container);
        mDataView = (LinearLayout) view.findViewById(R.id.dataView);
        mMapContent = (FrameLayout) view.findViewById(R.id.map_content);
        mDataContent = (LinearLayout) view.findViewById(R.id.data_content);
        mSlideView = (FrameLayout) view.findViewById(R.id.slideView);
        mSlideBtn = (ImageButton) view.findViewById(R.id.slide_btn);
        mListContent = (FrameLayout) view.findViewById(R.id.list_content);
        mWebContent = (FrameLayout) view.findViewById(R.id.web_content);
        mSwitchPinsBtn = (Button) view.findViewById(R.id.switch_pins);
        // btnHome force de vente cliqué dans la barre de titre
        MainActivity.getActionBarCustom().setBtnHomeFdvOnClickListener(
                new View.OnClickListener() {
                    // Replaces the whole screen with a brand-new SplitFragment titled "FDV - "
                    // plus the upper-cased platform (platform "abc" gives "FDV - ABC"), so all
                    // data is reloaded from scratch.
                    @Override
                    public void onClick(View v) {
                        ((MainActivity) getActivity()).displayFragment(SplitFragment.newInstance(), "FDV - " + mPlateforme.toUpperCase());
                    }
                }
        );
        // In portrait, the data pane is pushed over the whole screen when the soft keyboard
        // appears so the web content keeps room to show its inputs; landscape is left as it is.
        KeyboardUtils.addKeyboardToggleListener(getActivity(), new KeyboardUtils.SoftKeyboardToggleListener()
        {
            @Override
            public void onToggleSoftKeyboard(boolean isVisible)
            {
                Log.d("keyboard", "keyboard visible: "+isVisible);
                // The keyboard listener can fire after the fragment has been detached; isAdded()
                // guards getResources(), and the catch covers a detach that happens between
                // checks.
                try {
                    if(isAdded()) {
                        getResources().getConfiguration().hardKeyboardHidden = Configuration.HARDKEYBOARDHIDDEN_NO;
                        // Read on every toggle, so a rotation after registration is taken into
                        // account.
                        final int orientation = getResources().getConfiguration().orientation;
                        // The pane sits at Y equal to the map height when it rests just below the
                        // map (the portrait split set in onViewCreated); any other Y means it has
                        // already been moved.
                        float dataY = mDataContent.getY();
                        // Épouser les dimensions du conteneur côté fiche, listes plannings
                        if (isVisible && orientation == Configuration.ORIENTATION_PORTRAIT
                                && dataY != mMapContent.getHeight()) {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.MATCH_PARENT
                            );

                            // Keyboard shown while the pane is away from its resting spot: it
                            // jumps straight to Y 0 without animating, and the list is hidden so
                            // the web content fills the pane.
                            mDataContent.setY(0);
                            mListContent.setVisibility(View.GONE);
                            mSlideBtn.setImageResource(R.drawable.ic_slide_down);

                            mDataContent.setLayoutParams(params);
                            mWebContent.setLayoutParams(params);
                        } else if (isVisible && orientation == Configuration.ORIENTATION_PORTRAIT) {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.MATCH_PARENT
                            );

                            // The argument is an absolute translationY target, not a delta, so
                            // repeating the call keeps the pane in the same place.
                            slideDataContentVertical(-mMapContent.getHeight());
                            mListContent.setVisibility(View.GONE);
                            mSlideBtn.setImageResource(R.drawable.ic_slide_down);

                            mDataContent.setLayoutParams(params);
                            mWebContent.setLayoutParams(params);
                        } else if (!isVisible && orientation == Configuration.ORIENTATION_PORTRAIT
                                && dataY != mMapContent.getHeight()) {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.MATCH_PARENT
                            );

                            // Same full-size layout as the first branch, so the pane looks the
                            // same whether the keyboard just closed or just opened.
                            mDataContent.setY(0);
                            mListContent.setVisibility(View.GONE);
                            mSlideBtn.setImageResource(R.drawable.ic_slide_down);

                            mDataContent.setLayoutParams(params);
                            mWebContent.setLayoutParams(params);
                            // Cacher le clavier
                            hideKeyboard(getActivity());
                        }
                    }
                } catch (IllegalStateException e){
                    // The exception is only logged, and the layout keeps whatever state it had.
                    e.printStackTrace();
                }

            }
        });

        // Initialiser le cache local
        cachePref = getContext().getSharedPreferences("com.synoria."+getResources().getString(R.string.app_name).toLowerCase()+".cache",Context.MODE_PRIVATE);

        // ArrayList de plannings et magasins
        plannings = new ArrayList<>();
        // Both lists start empty on every view creation, so a fragment that is recreated never
        // shows data left over from an earlier load.
        magasins = new ArrayList<>();

        Log.w("MA PLATEFORME",mPlateforme);

        // The network check picks the path: offline reads the DFDV cache object, online sends
        // requests and refreshes that object.
        if(!((MainActivity)getActivity()).isNetworkAvailable()) {
            // Charger les données (planning, url statiques) depuis le cache
            if(cachePref.contains("DFDV_"+mPlateforme.toUpperCase()+"_"+mCode.toUpperCase()+"_cache_content")) {
                // The key combines the upper-cased platform and code, so each platform and user
                // pair has its own cached object.
                String tmpCacheContent = cachePref.getString("DFDV_"+mPlateforme.toUpperCase()+"_"+mCode.toUpperCase()+"_cache_content", "");
                try {
                    // Invalid JSON in the cache throws here and lands in the outer catch, which
                    // only logs: no pane is filled and no dialog is shown.
                    JSONObject cacheContentJson = new JSONObject(tmpCacheContent);
                    // The panes are filled when at least one of the two lists is cached; an object
                    // that holds only url_cache falls through to the "check your connection"
                    // dialog.
                    if (cacheContentJson.has("plannings_list") ||
                            cacheContentJson.has("magasins_list")) {
                        if (cacheContentJson.has("plannings_list")) {
                            // Each array element becomes a Planning through its JSONObject
                            // constructor; one malformed element aborts the whole offline load
                            // through the outer catch.
                            JSONArray tmpPlanningsJsonArr = cacheContentJson.getJSONArray("plannings_list");
                            for (int i = 0; i < tmpPlanningsJsonArr.length(); i++) {
                                Log.w("Planning",tmpPlanningsJsonArr.getJSONObject(i).toString());
                                plannings.add(new Planning(tmpPlanningsJsonArr.getJSONObject(i)));
                            }
                        }

                        // Magasins are read the same way; the log tag is shared with the plannings
                        // loop above.
                        if (cacheContentJson.has("magasins_list")) {
                            JSONArray tmpMagasinsJsonArr = cacheContentJson.getJSONArray("magasins_list");
                            for (int i = 0; i < tmpMagasinsJsonArr.length(); i++) {
                                Log.w("Planning",tmpMagasinsJsonArr.getJSONObject(i).toString());
                                magasins.add(new Magasin(tmpMagasinsJsonArr.getJSONObject(i)));
                            }
                        }

                        // Insérer dans le cache une collection de plannings
                        SharedPreferences.Editor editor = cachePref.edit();
                        // The loaded lists are written back into the "plannings" and "magasins"
                        // string sets, one toString() per item. A HashSet keeps a single copy of
                        // identical strings, and a toString() that is not valid JSON only makes
                        // the JSONObject constructor throw and get logged while the string still
                        // goes into the set.
                        Set<String> set = new HashSet();
                        JSONArray jsonArray = new JSONArray();
                        for (final Planning planning : plannings) {
                            try {
                                jsonArray.put(new JSONObject(planning.toString()));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            set.add(planning.toString());
                        }
                        Set<String> set2 = new HashSet();
                        JSONArray jsonArray2 = new JSONArray();
                        for (final Magasin magasin : magasins) {
                            try {
                                jsonArray2.put(new JSONObject(magasin.toString()));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            set2.add(magasin.toString());
                        }
                        // The sets are stored before the map and list fragments below are created;
                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background.
                        editor.putStringSet("plannings",set);
                        editor.putStringSet("magasins",set2);
                        editor.apply();
                        // The map fragment replaces whatever is in map_content under the tag
                        // "GeoFragment"; these transactions go through the activity's fragment
                        // manager, so the panes belong to the activity rather than to this
                        // fragment.
                        Fragment geoFragment = new Fragment();
                        geoFragment = new GeoFragment();
                        FragmentTransaction geoFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        geoFragmentTransaction.replace(R.id.map_content, geoFragment, "GeoFragment");
                        geoFragmentTransaction.commit();

                        // The throwaway newInstance() is only used to read the class name, which
                        // becomes the fragment tag.
                        String tag = MagListFragment.newInstance().getClass().getSimpleName();
                        Fragment magListFragment = new MagListFragment();
                        FragmentTransaction magListFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        magListFragmentTransaction.replace(R.id.list_content, magListFragment, tag);
                        magListFragmentTransaction.commit();
                        ((MainActivity) getActivity()).setTitle("Force de vente");

                        // tag2 is captured by the dialog's OK handler to find this web fragment
                        // again later.
                        String tag2 = WebViewFragment.newInstance().getClass().getSimpleName();
                        Fragment webFragment = new Fragment();
                        webFragment = new WebViewFragment();
                        FragmentTransaction webFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        webFragmentTransaction.replace(R.id.web_content, webFragment, tag2);
                        webFragmentTransaction.commit();

                        // The dialog cannot be dismissed without OK, so the dashboard is loaded
                        // only after the user acknowledges being offline; by then the committed
                        // web fragment is expected to be attached and findable by tag2.
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setMessage("Attention, vous êtes hors-ligne. Les informations affichées ne sont peut-être pas à jour.")
                                .setCancelable(false)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // mWebView is the field inherited from WebViewFragment;
                                        // pointing it at the web view of the fragment inside
                                        // web_content lets this fragment load HTML into that pane.
                                        mWebView = ((WebViewFragment) getActivity().getSupportFragmentManager().findFragmentByTag(tag2)).mWebView;
                                        // Runs the currently installed slide listener as if the
                                        // user had tapped the button, toggling the data pane
                                        // between split and covered-map positions.
                                        mSlideBtn.callOnClick();
                                        // Charger depuis le cache l'onglet Dashboard
                                        if(cachePref.contains("DFDV_"+mPlateforme.toUpperCase()+"_"+mCode.toUpperCase()+"_cache_content")) {
                                            JSONObject cacheJson = null;
                                            try {
                                                cacheJson = new JSONObject(cachePref.getString("DFDV_"+mPlateforme.toUpperCase()+"_"+mCode.toUpperCase()+"_cache_content",""));
                                                if (cacheJson.has("url_cache")) {
                                                    JSONArray urlCacheJson = cacheJson.getJSONArray("url_cache");
                                                    // The first entry whose key is exactly "DASHBOARD"
                                                    // wins; if url_cache exists but holds no such entry,
                                                    // nothing is loaded and the web view stays as it
                                                    // was.
                                                    for (int i=0, l=urlCacheJson.length(); i<l; i++) {
                                                        if (urlCacheJson.getJSONObject(i).getString("key").equals("DASHBOARD")) {
                                                            // The cached HTML goes through
                                                            // Constants.injectLibraries before display, and with
                                                            // a null base URL it is loaded without any page
                                                            // origin.
                                                            String webDataCache = Constants.injectLibraries(urlCacheJson.getJSONObject(i).getString("data"));
                                                            mWebView.loadDataWithBaseURL(null,webDataCache,"text/html; charset=utf-8", "UTF-8", null);
                                                            Log.w("FDV chargée","Oui");
                                                            break;
                                                        }
                                                    }
                                                }
                                                else
                                                    mWebView.loadData("<div style='text-align:center;'>Pas de connexion internet</div>", "text/html; charset=utf-8", "UTF-8");
                                            } catch (JSONException e) {
                                                // A cache that fails to parse at this point is
                                                // logged and leaves the web view unchanged.
                                                e.printStackTrace();
                                            }
                                        }
                                        else
                                            mWebView.loadData("<div style='text-align:center;'>Pas de connexion internet</div>", "text/html; charset=utf-8", "UTF-8");
                                    }
                                });
                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                    else {
                        // The cache object exists but holds neither list; OK sends the user back
                        // to AccueilFragment.
                        Log.w("Plannings list", "No planning");
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setMessage("Vérifiez votre connexion internet.")
                                .setCancelable(false)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        ((MainActivity) getActivity()).displayFragment(AccueilFragment.newInstance(), "Accueil");
                                    }
                                });
                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            else {
                // No cache object at all for this platform and code: the same dialog leads back to
                // AccueilFragment.
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage("Vérifiez votre connexion internet.")
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                ((MainActivity) getActivity()).displayFragment(AccueilFragment.newInstance(), "Accueil");
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
            }
        }
        else
        {
            // Online path: the magasins request is only queued from inside the plannings success
            // callback, so magasins always follow plannings, and the map and list panes are built
            // only after both succeed; the dashboard is loaded independently of both.
            String url_fdv_json_districom = Constants.url_fdv_json_districom;
            final String finalUrlMagasins = Constants.url_fdv_magasins_districom;


            StringRequest postRequest = new StringRequest(Request.Method.POST, url_fdv_json_districom,
                    new Response.Listener<String>()
                    {
                        @Override
                        public void onResponse(String response) {
                            // response
                            Log.i("VOLLEY", response);
                            // Kept as the raw body; everything below parses it again.
                            jsonMag = response;

                            // Stays false if the body is not a JSON array or any element fails to
                            // parse; in that case the cache writes below are skipped. The
                            // plannings list then keeps either its earlier content (when the array
                            // itself failed) or the elements read before the failure.
                            boolean planningsParsed = false;
                            try {
                                JSONArray planningsArr = new JSONArray(jsonMag);
                                // The list is replaced only after the body parses as an array, so
                                // a non-array response leaves the previous list in place.
                                plannings = new ArrayList<>();
                                for (int i = 0; i < planningsArr.length(); i++) {
                                    JSONObject plan = planningsArr.getJSONObject(i);
                                    Planning planning = new Planning(plan);
                                    // The preload check reads the "cache_content" key, not the
                                    // DFDV key used everywhere else, and parses it once for each
                                    // planning.
                                    if(cachePref.contains("cache_content")) {
                                        String tmp = cachePref.getString("cache_content", "");
                                        JSONObject tmpJson = new JSONObject(tmp);
                                        if (tmpJson.has("url_cache")) {
                                            JSONArray urlCacheJson = tmpJson.getJSONArray("url_cache");
                                            for (int j=0, l=urlCacheJson.length(); j<l; j++) {
                                                // Vérifie si le planning est en cache ou pas
                                                if (urlCacheJson.getJSONObject(j).getString("key").contains(planning.getReference())) {
                                                    Log.w("Etat préchargement","Le planning "+planning.getReference() + " est préchargé.");
                                                    planning.setIsPreloaded(true);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    plannings.add(planning);
                                }
                                planningsParsed = true;
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // Insérer dans le cache une collection de plannings
                            SharedPreferences.Editor editor = cachePref.edit();
                            // The sets are rebuilt from whatever list the parse left, exactly as
                            // in the offline path.
                            Set<String> set = new HashSet();
                            JSONArray jsonArray = new JSONArray();
                            for (final Planning planning : plannings) {
                                try {
                                    jsonArray.put(new JSONObject(planning.toString()));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                set.add(planning.toString());
                            }
                            // This put is staged on the editor but only written when one of the
                            // apply() calls below runs, so a failed parse keeps the stored
                            // "plannings" set as well.
                            editor.putStringSet("plannings",set);
                            // Failed parse: nothing is applied, and the previous cache stays
                            // whole.
                            if(!planningsParsed) {
                                Log.w("Plannings", "Réponse illisible, cache conservé");
                            }
                            else if(cachePref.contains("DFDV_"+mPlateforme.toUpperCase()+"_"+mCode.toUpperCase()+"_cache_content")) {
                                String tmpCacheContent = cachePref.getString("DFDV_"+mPlateforme.toUpperCase()+"_"+mCode.toUpperCase()+"_cache_content", "");
                                try {
                                    JSONObject cacheContentJson = new JSONObject(tmpCacheContent);
                                    cacheContentJson.put("plannings_list", jsonArray);
                                    editor.putString("DFDV_"+mPlateforme.toUpperCase()+"_"+mCode.toUpperCase()+"_cache_content", cacheContentJson.toString());
                                    editor.apply();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            else {
                                // No object yet: a new one is created holding only plannings_list;
                                // the magasins and dashboard callbacks add their keys later
                                // through the same read-modify-write.
                                JSONObject urlJson = new JSONObject();
                                try {
                                    urlJson.put("plannings_list", jsonArray);
                                    editor.putString("DFDV_"+mPlateforme.toUpperCase()+"_"+mCode.toUpperCase()+"_cache_content", urlJson.toString());
                                    editor.apply();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            // Queued only after the plannings cache has been updated, so the two
                            // callbacks never run at the same time and each reads what the other
                            // stored.
                            StringRequest postRequest = new StringRequest(Request.Method.POST, finalUrlMagasins,
                                    new Response.Listener<String>()
                                    {
                                        @Override
                                        public void onResponse(String response) {
                                            // response
                                            Log.i("VOLLEY", response);
                                            // Raw magasins body, parsed again just below.
                                            jsonMagasins = response;

                                            try {
                                                JSONArray magasinsArr = new JSONArray(jsonMagasins);
                                                // Replaced only when the body parses as an array;
                                                // unlike plannings there is no parse flag, so the
                                                // cache below is rewritten with whatever list
                                                // results, including the previous one after a
                                                // non-array response.
                                                magasins = new ArrayList<>();
                                                for (int i = 0; i < magasinsArr.length(); i++) {
                                                    JSONObject plan = magasinsArr.getJSONObject(i);
                                                    Magasin magasin = new Magasin(plan);
                                                    magasins.add(magasin);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                            // Insérer dans le cache une collection de magasins
                                            SharedPreferences.Editor editor = cachePref.edit();
                                            // Built exactly like the plannings set above, one
                                            // toString() per magasin.
                                            Set<String> set = new HashSet();
                                            JSONArray jsonArray = new JSONArray();
                                            for (final Magasin magasin : magasins) {
                                                try {
                                                    jsonArray.put(new JSONObject(magasin.toString()));
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                set.add(magasin.toString());
                                            }
                                            editor.putStringSet("magasins",set);
                                            // Same merge as for plannings: replace magasins_list
                                            // inside the existing object, or create an object
                                            // holding only magasins_list.
                                            if(cachePref.contains("DFDV_"+mPlateforme.toUpperCase()+"_"+mCode.toUpperCase()+"_cache_content")) {
                                                String tmpCacheContent = cachePref.getString("DFDV_"+mPlateforme.toUpperCase()+"_"+mCode.toUpperCase()+"_cache_content", "");
                                                try {
                                                    JSONObject cacheContentJson = new JSONObject(tmpCacheContent);
                                                    cacheContentJson.put("magasins_list", jsonArray);
                                                    editor.putString("DFDV_"+mPlateforme.toUpperCase()+"_"+mCode.toUpperCase()+"_cache_content", cacheContentJson.toString());
                                                    editor.apply();
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            else {
                                                JSONObject urlJson = new JSONObject();
                                                try {
                                                    urlJson.put("magasins_list", jsonArray);
                                                    editor.putString("DFDV_"+mPlateforme.toUpperCase()+"_"+mCode.toUpperCase()+"_cache_content", urlJson.toString());
                                                    editor.apply();
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            // Geo fragment
                                            Fragment geoFragment = new Fragment();
                                            // The map is rebuilt only after both lists are stored,
                                            // so it is created with fresh plannings and magasins
                                            // in the cache.
                                            geoFragment = new GeoFragment();
                                            FragmentTransaction geoFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                                            geoFragmentTransaction.replace(R.id.map_content, geoFragment, "GeoFragment");
                                            geoFragmentTransaction.commit();

                                            // Liste magasins
                                            String tag = MagListFragment.newInstance().getClass().getSimpleName();
                                            // The list pane is replaced in the same way; the tag
                                            // comes from the class name, as in the offline path.
                                            Fragment magListFragment = MagListFragment.newInstance();
                                            FragmentTransaction magListFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                                            magListFragmentTransaction.replace(R.id.list_content, magListFragment, tag);
                                            magListFragmentTransaction.commit();
                                        }
                                    },
                                    new Response.ErrorListener()
                                    {
                                        // A magasins failure is only logged; the map and list
                                        // panes keep whatever they showed, which on a first load
                                        // is nothing.
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            // error
                                            Log.i("VOLLEY ERROR", error.toString());
                                        }
                                    }
                            ) {
                                // Volley sends these as the form-encoded POST body; UTI_LOGIN is
                                // read from profil_data when the request is sent, CLIENT from the
                                // platform read in onCreate.
                                @Override
                                protected Map<String, String> getParams()
                                {
                                    Map<String, String>  params = new HashMap<String, String>();
                                    // the POST parameters:
                                    params.put("UTI_LOGIN", sharedPref.getString("code", ""));
                                    params.put("CLIENT", mPlateforme);
                                    return params;
                                }
                            };

                            // Nested inside the first callback, which is what makes the two
                            // requests sequential.
                            requestQueue1.add(postRequest);
                        }
                    },
                    new Response.ErrorListener()
                    {
                        // A plannings failure is only logged, and the magasins request is never
                        // sent.
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // error
                            Log.i("VOLLEY ERROR", error.toString());
                        }
                    }
            ) {
                // Same body as the magasins request: the user code and the platform.
                @Override
                protected Map<String, String> getParams()
                {
                    Map<String, String>  params = new HashMap<String, String>();
                    // the POST parameters:
                    params.put("UTI_LOGIN", sharedPref.getString("code", ""));
                    params.put("CLIENT", mPlateforme);
                    return params;
                }
            };

            // Only the plannings request is queued here; magasins follows from its callback.
            requestQueue1.add(postRequest);

            // Charger la webview du dashboard
            String urlDashboard = Constants.url_fdv_dashboard_districom;
            ((MainActivity)getActivity()).setUrl(urlDashboard);
            // The dashboard URL is handed to MainActivity before the web fragment is committed;
            // the same URL is fetched again below for the offline copy.
            String tag2 = WebViewFragment.newInstance().getClass().getSimpleName();
            Fragment webFragment = new Fragment();
            webFragment = WebViewFragment.newInstance();
            FragmentTransaction webFragmentTransaction = ((MainActivity) getActivity()).getSupportFragmentManager().beginTransaction();
            webFragmentTransaction.replace(R.id.web_content, webFragment, tag2);
            webFragmentTransaction.commit();

            // Copie hors-ligne du dashboard de la plateforme, que la branche hors-ligne ci-dessus relit
            final String dashboardCache = "DFDV_"+mPlateforme.toUpperCase()+"_"+mCode.toUpperCase()+"_cache_content";
            // Fetches the dashboard HTML in parallel with the plannings request; failures are only
            // logged and the previous offline copy stays.
            requestQueue1.add(new StringRequest(Request.Method.GET, urlDashboard, html -> {
                try {
                    // Comme plannings_list et magasins_list, url_cache est mis à jour dans l'objet en cache
                    JSONObject cacheJson = new JSONObject(cachePref.getString(dashboardCache, "{}"));
                    // url_cache is replaced by a one-element array, e.g.
                    // [{"key":"DASHBOARD","data":"<html>…"}], so any other url entries stored
                    // under this key are dropped.
                    cacheJson.put("url_cache", new JSONArray().put(new JSONObject().put("key", "DASHBOARD").put("data", html)));
                    // This is the entry the offline OK handler looks up by the key "DASHBOARD".
                    cachePref.edit().putString(dashboardCache, cacheJson.toString()).apply();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }, error -> Log.w("Dashboard FDV", error.toString())));
        }

        // Le viewMapMode
        // Permet d'afficher les vues des magasins/plannings sur le fragment de la carte
        if(sharedPref.getString("fdv_vue_map","plannings").equals("plannings"))
        {
            // fdv_vue_map defaults to "plannings"; the label and colors show the opposite mode,
            // filled white text on the primary color in plannings mode and inverted colors in
            // magasins mode.
            mSwitchPinsBtn.setText("Voir magasins");
            mSwitchPinsBtn.setTextColor(0xffffffff);
            mSwitchPinsBtn.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }
        else
        {
            mSwitchPinsBtn.setText("Voir plannings");
            mSwitchPinsBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
            mSwitchPinsBtn.setBackgroundColor(0xffffffff);
        }

        // Each click flips fdv_vue_map, swaps the label and colors, and replaces the map fragment
        // so it is rebuilt for the new mode.
        mSwitchPinsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = sharedPref.edit();
                if(sharedPref.getString("fdv_vue_map","plannings").equals("plannings")) {
                    editor.putString("fdv_vue_map","magasins");
                    editor.apply();
                    mSwitchPinsBtn.setText("Voir plannings");
                    mSwitchPinsBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
                    mSwitchPinsBtn.setBackgroundColor(0xffffffff);
                }
                else {
                    editor.putString("fdv_vue_map","plannings");
                    editor.apply();
                    mSwitchPinsBtn.setText("Voir magasins");
                    mSwitchPinsBtn.setTextColor(0xffffffff);
                    mSwitchPinsBtn.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                }
                // The sets are rebuilt from the lists as they stand at click time, the same way as
                // in the load paths.
                Set<String> set = new HashSet();
                JSONArray jsonArray = new JSONArray();
                for (final Planning planning : plannings) {
                    try {
                        jsonArray.put(new JSONObject(planning.toString()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    set.add(planning.toString());
                }
                Set<String> set2 = new HashSet();
                JSONArray jsonArray2 = new JSONArray();
                for (final Magasin magasin : magasins) {
                    try {
                        jsonArray2.put(new JSONObject(magasin.toString()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    set2.add(magasin.toString());
                }
                cachePref.edit().putStringSet("plannings",set);
                cachePref.edit().putStringSet("magasins",set2);
                // A fresh GeoFragment replaces the old one instead of being told about the change,
                // so the map reloads its pins completely.
                Fragment geoFragment = new Fragment();
                geoFragment = new GeoFragment();
                FragmentTransaction geoFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                geoFragmentTransaction.replace(R.id.map_content, geoFragment, "GeoFragment");
                geoFragmentTransaction.commit();

                // Logs the value read back after apply(), which is already the new mode.
                Log.w("FDV_VUE_MAP SAVED",sharedPref.getString("fdv_vue_map","plannings"));
            }
        });

        // The view is returned before any network data arrives; the panes are filled later by the
        // callbacks.
        return view;
    }

    /**
     * Captures the original layout params, installs the slide listener for the current
     * orientation, and restores the pane position stored in fdv_fullscreen.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // call the superclass onViewCreated() to complete the creation of the view
        super.onViewCreated(view, savedInstanceState);

        // Taken before any other setLayoutParams call in this class, so the slide methods can
        // later restore the inflated params.
        initialParams = mDataContent.getLayoutParams();
        initialParamsWebContent = mWebContent.getLayoutParams();

        // Full-size params used when the pane should cover the whole area.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );

        // The orientation at creation picks the listener; onConfigurationChanged replaces it when
        // the device rotates.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            // Portrait listener: the toggle runs 100 ms after the tap through a Handler on the
            // current looper, and both branches read the positions at that moment.
            mSlideBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SharedPreferences.Editor editor = sharedPref.edit();
                            float dataY = mDataContent.getY();
                            float mapY = mMapContent.getY();
                            int mapH = mMapContent.getHeight();

                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.MATCH_PARENT
                            );

                            // Y 0 means the pane currently covers the map: the flag becomes "n",
                            // the translation animates back to 0 and the list reappears. Otherwise
                            // the flag becomes "y" and the pane slides up by the map height, e.g.
                            // 600 px gives translationY -600.
                            if(dataY == 0) {
                                editor.putString("fdv_fullscreen","n");
                                editor.apply();
                                // The flag is written before the animation starts, so its end
                                // callback sees "n" and applies the weighted split.
                                slideDataContentVertical(0);
                                mListContent.setVisibility(View.VISIBLE);
                                mSlideBtn.setImageResource(R.drawable.ic_slide_up);
                            } else {
                                editor.putString("fdv_fullscreen","y");
                                editor.apply();
                                slideDataContentVertical(-mapH);
                                mListContent.setVisibility(View.GONE);
                                mSlideBtn.setImageResource(R.drawable.ic_slide_down);

                                // Full-size params so the pane, and the web content inside it,
                                // fill the area the map used to occupy.
                                mDataContent.setLayoutParams(params);
                                mWebContent.setLayoutParams(params);
                            }
                        }
                    },100);
                }
            });

            // Restores the stored state without animating: "y" puts the pane at Y 0 and hides the
            // list, anything else places it right under the map with the list visible.
            if(sharedPref.getString("fdv_fullscreen","n").equals("y")) {
                mDataContent.setY(0);
                mListContent.setVisibility(View.GONE);
                mSlideBtn.setImageResource(R.drawable.ic_slide_down);

                mDataContent.setLayoutParams(params);
                mWebContent.setLayoutParams(params);
            }
            else {
                mDataContent.setY(mMapContent.getHeight());
                mListContent.setVisibility(View.VISIBLE);
                mSlideBtn.setImageResource(R.drawable.ic_slide_up);
            }
        }
        else
        {
            // Landscape listener: the same toggle along X using the map width, run straight away
            // without the delay the portrait listener uses.
            mSlideBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences.Editor editor = sharedPref.edit();
                    float dataX = mDataContent.getX();
                    float mapX = mMapContent.getX();
                    int mapW = mMapContent.getWidth();

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT
                    );

                    // X 0 is treated as the covered-map state: the flag becomes "n" and
                    // translationX animates back to 0; otherwise the pane slides left by the map
                    // width and the list is hidden.
                    if(dataX == 0) {
                        editor.putString("fdv_fullscreen","n");
                        editor.apply();
                        slideDataContentHorizontal(0);
                        mListContent.setVisibility(View.VISIBLE);
                        mSlideBtn.setImageResource(R.drawable.ic_slide_left);
                    } else {
                        editor.putString("fdv_fullscreen","y");
                        editor.apply();
                        slideDataContentHorizontal(-mapW);
                        mListContent.setVisibility(View.GONE);
                        mSlideBtn.setImageResource(R.drawable.ic_slide_right);

                        mDataContent.setLayoutParams(params);
                        mWebContent.setLayoutParams(params);
                    }
                }
            });

            // Logged so the width used for the offset can be checked.
            float mapW = mMapContent.getWidth();
            Log.w("Map width"," " + mapW);
            // Fullscreen restore: the pane is moved left by the map width, and weights of 0 for
            // data and 1 for the map are set; the data params set just below replace the full-size
            // ones given to mDataContent a line earlier, while mWebContent keeps full size.
            if(sharedPref.getString("fdv_fullscreen","n").equals("y")) {
                mDataContent.setX(-mapW);
                mListContent.setVisibility(View.GONE);
                mSlideBtn.setImageResource(R.drawable.ic_slide_right);
                mDataContent.setLayoutParams(params);
                mWebContent.setLayoutParams(params);

                LinearLayout.LayoutParams dataParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                );
                // Weight 0 for the data pane and 1 for the map mirror the fullscreen branch of
                // onConfigurationChanged.
                dataParams.weight = (float)0.0;
                mDataContent.setLayoutParams(dataParams);

                LinearLayout.LayoutParams mapParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                );
                mapParams.weight = (float) 1.0;
                mMapContent.setLayoutParams(mapParams);
            }
            else {
                // Split restore: 0.35 and 0.65 are the same weights used by onConfigurationChanged
                // and by both slide methods whenever the pane is not fullscreen.
                mDataContent.setX(0);
                mListContent.setVisibility(View.VISIBLE);
                mSlideBtn.setImageResource(R.drawable.ic_slide_left);

                LinearLayout.LayoutParams dataParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                );
                dataParams.weight = (float)0.35;
                mDataContent.setLayoutParams(dataParams);

                LinearLayout.LayoutParams mapParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                );
                mapParams.weight = (float) 0.65;
                mMapContent.setLayoutParams(mapParams);
            }
        }
    }

    /**
     * Forwards the Uri only while a listener is set; onDetach clears it.
     */
    @Override
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so no callback reaches a detached host.
        mListener = null;
    }

    /**
     * Callback contract for hosts that want to receive a Uri from this fragment through
     * onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onResume() {
        // Logs the id of the web pane on each resume.
        Log.w("WEB CONTENT ID", String.valueOf(mWebContent.getId()));
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Every pending request is cancelled with a match-all predicate before the queue stops, so no
     * response callback runs against a destroyed fragment and touches getActivity() or the views.
     */
    @Override
    public void onDestroy() {
        requestQueue1.cancelAll(request -> true);
        requestQueue1.stop();
        super.onDestroy();
    }

    /**
     * Runs only when the activity handles the rotation itself rather than being recreated; the
     * views from onCreateView are then reused and reshaped here, and the slide listener is swapped
     * for the new axis.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        SharedPreferences.Editor editor = sharedPref.edit();

        // Landscape: both containers turn horizontal. A pane at Y 0 had been slid over the map in
        // portrait, so translationY animates back to 0 and the list is shown before the horizontal
        // layout applies.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mDataContent.setOrientation(LinearLayout.HORIZONTAL);
            mSplitContainer.setOrientation(LinearLayout.HORIZONTAL);
            if (mDataContent.getY() == 0) {
                slideDataContentVertical(0);
                mListContent.setVisibility(View.VISIBLE);
            }

            // fdv_fullscreen decides the weights: "y" gives the data pane 0 and the map 1 and
            // hides the list, anything else gives 0.35 and 0.65.
            if(sharedPref.getString("fdv_fullscreen","n").equals("y")) {
                // Le conteneur côté fiche, liste des plannings prend 0 % de la place
                LinearLayout.LayoutParams dataParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                );
                dataParams.weight = (float)0.0;
                mSlideBtn.setImageResource(R.drawable.ic_slide_right);
                mDataContent.setLayoutParams(dataParams);
                mListContent.setVisibility(View.GONE);
                // Le conteneur carte prend 100 % de la place
                LinearLayout.LayoutParams mapParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                );
                mapParams.weight = (float) 1.0;
                mMapContent.setLayoutParams(mapParams);
            }
            else
            {
                // Le conteneur côté fiche, liste des plannings prend 35 % de la place
                LinearLayout.LayoutParams dataParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                );
                dataParams.weight = (float)0.35;
                mDataContent.setLayoutParams(dataParams);
                mSlideBtn.setImageResource(R.drawable.ic_slide_left);
                // Le conteneur carte prend 65 % de la place
                LinearLayout.LayoutParams mapParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                );
                mapParams.weight = (float) 0.65;
                mMapContent.setLayoutParams(mapParams);
            }
            // The slide handle becomes a strip 35 dp wide: 35 times the display density, e.g.
            // density 2.0 gives 70 px.
            LinearLayout.LayoutParams slideViewParams = new LinearLayout.LayoutParams(
                    (int)(35 * getContext().getResources().getDisplayMetrics().density),
                    LinearLayout.LayoutParams.MATCH_PARENT
            );
            mSlideView.setLayoutParams(slideViewParams);
            LinearLayout.LayoutParams dataViewParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
            );
            // The data view goes back to full size within its parent after the orientation change.
            mDataView.setLayoutParams(dataViewParams);

            // Same logic as the landscape listener in onViewCreated, installed here because the
            // fragment was not recreated.
            mSlideBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences.Editor editor = sharedPref.edit();
                    float dataX = mDataContent.getX();
                    float mapX = mMapContent.getX();
                    int mapW = mMapContent.getWidth();

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT
                    );

                    if(dataX == 0) {
                        editor.putString("fdv_fullscreen","n");
                        editor.apply();
                        slideDataContentHorizontal(0);
                        mListContent.setVisibility(View.VISIBLE);
                        mSlideBtn.setImageResource(R.drawable.ic_slide_left);
                    } else {
                        editor.putString("fdv_fullscreen","y");
                        editor.apply();
                        slideDataContentHorizontal(-mapW);
                        mListContent.setVisibility(View.GONE);
                        mSlideBtn.setImageResource(R.drawable.ic_slide_right);

                        mDataContent.setLayoutParams(params);
                        mWebContent.setLayoutParams(params);
                    }
                }
            });
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mDataContent.setOrientation(LinearLayout.VERTICAL);
            if (mDataContent.getX() == 0) {
                slideDataContentHorizontal(0);
                // La liste des plannings est à 0 horizontalement
                mListContent.setVisibility(View.VISIBLE);
            }
            mSplitContainer.setOrientation(LinearLayout.VERTICAL);

            // Same weight choice as in landscape, with the slide arrow pointing down or up instead
            // of right or left.
            if(sharedPref.getString("fdv_fullscreen","n").equals("y")) {
                // Le conteneur client, liste des plannings prend 0 % de la place
                LinearLayout.LayoutParams dataParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                );
                dataParams.weight = (float) 0.0;
                mDataContent.setLayoutParams(dataParams);
                mSlideBtn.setImageResource(R.drawable.ic_slide_down);
                mListContent.setVisibility(View.GONE);
                // Le conteneur carte prend 100 % de la place
                LinearLayout.LayoutParams mapParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                );
                mapParams.weight = (float) 1.0;
                mMapContent.setLayoutParams(mapParams);
            }
            else
            {
                // Le conteneur client, liste des plannings prend 35 % de la place
                LinearLayout.LayoutParams dataParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                );
                dataParams.weight = (float) 0.35;
                mDataContent.setLayoutParams(dataParams);
                mSlideBtn.setImageResource(R.drawable.ic_slide_up);
                // Le conteneur carte prend 65 % de la place
                LinearLayout.LayoutParams mapParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                );
                mapParams.weight = (float) 0.65;
                mMapContent.setLayoutParams(mapParams);
            }

            // The handle becomes a strip 35 dp tall spanning the full width.
            LinearLayout.LayoutParams slideViewParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    (int)(35 * getContext().getResources().getDisplayMetrics().density)
            );
            mSlideView.setLayoutParams(slideViewParams);
            LinearLayout.LayoutParams dataViewParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
            );
            mDataView.setLayoutParams(dataViewParams);

            // Same delayed vertical toggle as the portrait listener in onViewCreated.
            mSlideBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SharedPreferences.Editor editor = sharedPref.edit();
                            float dataY = mDataContent.getY();
                            float mapY = mMapContent.getY();
                            int mapH = mMapContent.getHeight();

                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.MATCH_PARENT
                            );

                            if(dataY == 0) {
                                editor.putString("fdv_fullscreen","n");
                                editor.apply();
                                slideDataContentVertical(0);
                                mListContent.setVisibility(View.VISIBLE);
                                mSlideBtn.setImageResource(R.drawable.ic_slide_up);
                            } else {
                                editor.putString("fdv_fullscreen","y");
                                editor.apply();
                                slideDataContentVertical(-mapH);
                                mListContent.setVisibility(View.GONE);
                                mSlideBtn.setImageResource(R.drawable.ic_slide_down);

                                mDataContent.setLayoutParams(params);
                                mWebContent.setLayoutParams(params);
                            }
                        }
                    },100);
                }
            });
        }
    }

    /**
     * Animates translationY to the absolute value p over 750 ms with a decelerating curve. When
     * the target is 0 it puts back the inflated params at the end, and then, unless fdv_fullscreen
     * is "y", the 0.35 and 0.65 split; callers that slide back to the split write "n" first, while
     * the configuration handler calls it without changing the flag.
     */
    public void slideDataContentVertical(final float p)
    {
        ObjectAnimator tr = ObjectAnimator.ofFloat(mDataContent, "translationY",p);
        tr.setInterpolator(new DecelerateInterpolator());
        tr.setDuration(750);

        tr.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Only the return to 0 restores layout; a slide to a negative offset keeps
                // whatever params the caller set.
                if(p == 0) {
                    mDataContent.setLayoutParams(initialParams);
                    if(!sharedPref.getString("fdv_fullscreen","n").equals("y"))
                    {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT
                        );
                        params.weight = (float)0.35;
                        mDataContent.setLayoutParams(params);

                        LinearLayout.LayoutParams mapParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT
                        );
                        mapParams.weight = (float) 0.65;
                        mMapContent.setLayoutParams(mapParams);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        tr.start();
    }

    public void slideDataContentHorizontal(final float p)
    {
        // Same as the vertical slide along X, except that the inflated params are restored when
        // the animation starts rather than when it ends, and only the weighted split waits for the
        // end.
        ObjectAnimator tr = ObjectAnimator.ofFloat(mDataContent, "translationX",p);
        tr.setInterpolator(new DecelerateInterpolator());
        tr.setDuration(750);

        tr.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Restoring the params before the movement lets the pane take its original size
                // while it slides back.
                if(p == 0) mDataContent.setLayoutParams(initialParams);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if(p == 0) {
                    // The weighted split is applied only while the flag is not "y", so a slide to
                    // 0 that happens while fdv_fullscreen is still "y" keeps only the restored
                    // params.
                    if(!sharedPref.getString("fdv_fullscreen","n").equals("y"))
                    {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT
                        );
                        params.weight = (float)0.35;
                        mDataContent.setLayoutParams(params);

                        LinearLayout.LayoutParams mapParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT
                        );
                        mapParams.weight = (float) 0.65;
                        mMapContent.setLayoutParams(mapParams);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        tr.start();
    }

    /**
     * Static so the keyboard listener can call it with only an activity. The window token comes
     * from the focused view, or from a throwaway View when nothing has focus, and the 0 flags
     * request a plain hide.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
