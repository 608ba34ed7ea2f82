package com.synoria.myfmg.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.activity.MainActivity;
import com.synoria.myfmg.ui.helper.Constants;
import com.synoria.myfmg.ui.helper.GetContentTask;
import com.synoria.myfmg.ui.helper.PictureUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import objects.Magasin;
import objects.Planning;

/**
 * Affiche dans une WebView la page de MainActivity.getUrl(), ou sa copie hors-ligne selon MainActivity.getMode() :
 * LOAD_PLV_ACCUEIL charge l'entrée "plv" du cache global (cache_content), LOAD_MERCH_ACCUEIL l'entrée "CR" du cache
 * merchandising du code (MERCH_CODE_cache_content). En ligne, chaque page affichée met ces deux caches à jour ; hors
 * ligne, une page déjà en cache (url_cache, clé = son adresse) est lue depuis le cache.
 */
public class WebViewFragment extends Fragment {

    private static final String TAG = "WebViewFragment";
    private static final String OFFLINE_HTML = "<div style='text-align:center;'>Pas de connexion internet</div>";

    protected WebView mWebView;

    private OnFragmentInteractionListener mListener;
    public SharedPreferences sharedPref;
    public SharedPreferences cachePref;
    private RequestQueue requestQueue;

    // La page et son mode sont ceux de MainActivity quand le fragment est créé
    private String mUrl = "";
    private int mMode = -1;

    // La page qui attend une photo, et le fichier que l'appareil photo remplit
    private ValueCallback<Uri[]> mFilePathCallback;
    private Uri mPhotoUri;

    public WebViewFragment() {
        // Required empty public constructor
    }

    public static WebViewFragment newInstance() {
        WebViewFragment fragment = new WebViewFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mUrl = savedInstanceState.getString("mUrl", "");
            mMode = savedInstanceState.getInt("mMode", -1);
            return;
        }
        mUrl = MainActivity.getUrl();
        mMode = MainActivity.getMode();
        // Le mode ne vaut que pour la page ouverte ici
        ((MainActivity) getActivity()).setMode(-1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview, container, false);

        sharedPref = getActivity().getSharedPreferences("profil_data", Context.MODE_PRIVATE);
        cachePref = getContext().getSharedPreferences("com.synoria." + getResources().getString(R.string.app_name).toLowerCase() + ".cache", Context.MODE_PRIVATE);
        String code = sharedPref.getString("code", "");

        mWebView = (WebView) view.findViewById(R.id.webview);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        // Les liens des pages restent dans l'application
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Les pages ont la position de l'appareil sauf si le profil l'a refusée
                String geoloc = sharedPref.getString("geoloc", "");
                callback.invoke(origin, geoloc.equals("y") || geoloc.equals(""), false);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                return choosePhoto(filePathCallback);
            }
        });

        if (mMode == MainActivity.LOAD_PLV_ACCUEIL) {
            loadFromCache(cachePref.getString("cache_content", ""), "plv");
        } else if (mMode == MainActivity.LOAD_MERCH_ACCUEIL) {
            loadFromCache(cachePref.getString("MERCH_" + code.toUpperCase() + "_cache_content", ""), "CR");
        } else if (((MainActivity) getActivity()).isNetworkAvailable()) {
            mWebView.loadUrl(mUrl);
            updateCaches(code);
        } else {
            loadFromCache(cachePref.getString("cache_content", ""), mUrl);
        }

        return view;
    }

    /**
     * Charge l'entrée "key" du url_cache d'un cache ({"url_cache":[{"key":...,"data":html}...]}), sinon le message
     * hors-ligne.
     */
    private void loadFromCache(String cacheContent, String key) {
        try {
            if (!cacheContent.isEmpty()) {
                JSONObject jsonCache = new JSONObject(cacheContent);
                JSONArray arrayCache = jsonCache.optJSONArray("url_cache");
                for (int i = 0; arrayCache != null && i < arrayCache.length(); i++) {
                    if (arrayCache.getJSONObject(i).getString("key").equals(key)) {
                        String data = Constants.injectLibraries(arrayCache.getJSONObject(i).getString("data"));
                        mWebView.loadDataWithBaseURL(null, data, "text/html; charset=utf-8", "UTF-8", null);
                        return;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mWebView.loadData(OFFLINE_HTML, "text/html; charset=utf-8", "UTF-8");
    }

    /**
     * Met à jour les copies hors-ligne du code : le cache global (GetContentTask) et celui du merchandising.
     */
    private void updateCaches(final String code) {
        new GetContentTask(getContext().getApplicationContext()).execute(Constants.url_cache_content_districom + "?code=" + Uri.encode(code));

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext().getApplicationContext());
        }
        final SharedPreferences cache = cachePref;
        StringRequest request = new StringRequest(Request.Method.GET, Constants.url_merch_cache_districom + "?code=" + Uri.encode(code),
                response -> cache.edit().putString("MERCH_" + code.toUpperCase() + "_cache_content", response).apply(),
                error -> Log.w(TAG, "Cache merchandising non mis à jour : " + error));
        requestQueue.add(request);
    }

    /**
     * Ouvre la fiche d'un planning (touche sur la bulle de la carte) ; hors ligne, sa copie en cache.
     */
    public static void displayPlanningDetail(Context ctx, Planning planning) {
        MainActivity activity = (MainActivity) ctx;
        activity.setUrl(Constants.url_fdv_planning_districom + "?reference=" + Uri.encode(planning.getReference()));
        activity.displayFragment(WebViewFragment.newInstance(), planning.getMagasin() + " " + planning.getVille());
    }

    /**
     * Lance l'itinéraire vers un magasin dans l'application de cartes de l'appareil.
     */
    public static void goToMagasin(Context ctx, Magasin magasin) {
        Uri destination = Uri.parse("geo:" + magasin.get_mag_latitude() + "," + magasin.get_mag_longitude()
                + "?q=" + Uri.encode(magasin.get_mag_latitude() + "," + magasin.get_mag_longitude() + "(" + magasin.get_mag_name() + ")"));
        Intent intent = new Intent(Intent.ACTION_VIEW, destination);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Résultats des activités lancées depuis les pages (MainActivity les transmet aussi).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sendPhoto(requestCode, resultCode, data);
    }

    /**
     * Une page demande un fichier : une photo de l'appareil photo de l'application (CameraActivity) ou une image de
     * la galerie. Sans la permission caméra, elle est demandée et la page devra redemander.
     */
    private boolean choosePhoto(ValueCallback<Uri[]> filePathCallback) {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, MainActivity.REQUEST_CAMERA_FROM_WEBVIEW);
            return false;
        }
        mFilePathCallback = filePathCallback;
        final Fragment fragment = this;
        new AlertDialog.Builder(getContext())
                .setItems(new CharSequence[]{"Prendre une photo", "Bibliothèque"}, (dialog, item) -> {
                    if (item == 0) {
                        mPhotoUri = PictureUtils.pickFromCamera(fragment, "JPEG_" + System.currentTimeMillis());
                    } else {
                        PictureUtils.pickFromGallery(fragment);
                    }
                })
                .setOnCancelListener(dialog -> sendPhoto(PictureUtils.CAMERA_PHOTO_REQUEST_CODE, Activity.RESULT_CANCELED, null))
                .show();
        return true;
    }

    /**
     * Rend à la page la photo prise ou l'image choisie, ou rien si l'utilisateur a annulé.
     */
    private void sendPhoto(int requestCode, int resultCode, Intent data) {
        if (mFilePathCallback == null || (requestCode != PictureUtils.CAMERA_PHOTO_REQUEST_CODE && requestCode != PictureUtils.GALLERY_REQUEST_CODE)) {
            return;
        }
        Uri photo = requestCode == PictureUtils.CAMERA_PHOTO_REQUEST_CODE ? mPhotoUri : (data != null ? data.getData() : null);
        mFilePathCallback.onReceiveValue(resultCode == Activity.RESULT_OK && photo != null ? new Uri[]{photo} : null);
        mFilePathCallback = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mUrl", mUrl);
        outState.putInt("mMode", mMode);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
