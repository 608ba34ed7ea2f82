/*
 * Lets the field user enter a code and a geolocation choice and sends the code to the profile
 * service. On an OK reply it stores the reply's data along with that choice, then opens the home
 * screen. onCreateView opens the preferences and the request queue that saveProfil needs, and
 * onDestroyView cancels any request still pending.
 */
package com.synoria.myfmg.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.activity.MainActivity;
import com.synoria.myfmg.ui.helper.Constants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Profil de l'application terrain : le code de l'utilisateur et son choix de géolocalisation. A l'enregistrement, le
 * serveur donne pour ce code ses plateformes FDV ("id;libellé") et VAD et les libellés des rubriques, gardés dans
 * "profil_data" avec le code et le choix ; l'accueil s'ouvre ensuite.
 */
public class ProfilFragment extends Fragment {

    private static final String TAG = "ProfilFragment";

    public SharedPreferences sharedPref;
    private EditText mCode;
    private Switch mGeoloc;
    private Button mBtnSave;
    private RequestQueue requestQueue;

    public ProfilFragment() {
        // Required empty public constructor
    }

    public static ProfilFragment newInstance() {
        ProfilFragment fragment = new ProfilFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profil, container, false);

        sharedPref = getActivity().getSharedPreferences("profil_data", Context.MODE_PRIVATE);
        requestQueue = Volley.newRequestQueue(getActivity());

        mCode = (EditText) view.findViewById(R.id.profil_code);
        mGeoloc = (Switch) view.findViewById(R.id.profil_geoloc);
        mBtnSave = (Button) view.findViewById(R.id.profil_save);

        mCode.setText(sharedPref.getString("code", ""));
        // Only a stored "n" turns the switch off, so a new profile with no "geoloc" value shows it
        // on.
        mGeoloc.setChecked(!sharedPref.getString("geoloc", "").equals("n"));

        mBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is trimmed first, so a code made only of spaces counts as empty and no
                // request is sent.
                final String code = mCode.getText().toString().trim();
                if (code.isEmpty()) {
                    showMessage("Veuillez saisir votre code.");
                    return;
                }
                // The button stays disabled until the reply or error handler turns it back on, so
                // a second tap cannot send another request in the meantime.
                mBtnSave.setEnabled(false);
                saveProfil(code, mGeoloc.isChecked() ? "y" : "n");
            }
        });

        return view;
    }

    /**
     * Demande au serveur les plateformes et libellés du code, puis enregistre le profil.
     */
    private void saveProfil(final String code, final String geoloc) {
        StringRequest request = new StringRequest(Request.Method.POST, Constants.url_profil_districom, response -> {
            // The button is turned back on before parsing, so it is usable again whatever the
            // reply holds.
            mBtnSave.setEnabled(true);
            try {
                JSONObject json = new JSONObject(response);
                // A missing STATUS throws into the catch below. Any status other than OK shows the
                // server's MESSAGE, or "Code inconnu." if there is none, and saves nothing.
                if (!json.getString("STATUS").equals("OK")) {
                    showMessage(json.optString("MESSAGE", "Code inconnu."));
                    return;
                }
                // Changes stay in the editor until apply, so if a later field is missing the
                // exception skips apply and the stored profile stays as it was.
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString("code", code);
                editor.putString("geoloc", geoloc);

                JSONArray fdv = json.getJSONArray("FDV_PLATEFORMES");
                // Readers rely on this count. With two platforms the keys are fdv_plateforme0 and
                // fdv_plateforme1, with nb_plateformes set to 2, and entries left from an earlier,
                // longer list are not removed.
                editor.putInt("nb_plateformes", fdv.length());
                for (int i = 0; i < fdv.length(); i++) {
                    JSONObject plateforme = fdv.getJSONObject(i);
                    editor.putString("fdv_plateforme" + i, plateforme.getString("ID") + ";" + plateforme.getString("LIBELLE"));
                }

                JSONArray vad = json.getJSONArray("VAD_PLATEFORMES");
                // The count key is "vad_plateformes", while the entries use "vad_plateforme" plus
                // the index and hold plain strings.
                editor.putInt("vad_plateformes", vad.length());
                for (int i = 0; i < vad.length(); i++) {
                    editor.putString("vad_plateforme" + i, vad.getString(i));
                }

                JSONObject libelles = json.getJSONObject("LIBELLES");
                Iterator<String> keys = libelles.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Labels are put at the top level of the preferences after code and geoloc, so
                    // a label whose key is one of those replaces it.
                    editor.putString(key, libelles.getString(key));
                }
                // apply updates the in-memory preferences at once, so the home screen opened next
                // already sees the new profile.
                editor.apply();

                ((MainActivity) getActivity()).displayFragment(AccueilFragment.newInstance(), "Accueil");
            } catch (JSONException e) {
                Log.e(TAG, "Réponse du profil illisible", e);
                showMessage("Le profil n'a pas pu être enregistré. Veuillez réessayer.");
            }
        }, error -> {
            // On a network or HTTP failure nothing is stored, and the user is asked to check the
            // connection.
            mBtnSave.setEnabled(true);
            Log.i("VOLLEY ERROR", error.toString());
            showMessage("Veuillez vérifier votre connexion internet.");
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("code", code);
                return params;
            }
        };
        requestQueue.add(request);
    }

    @Override
    public void onDestroyView() {
        // A reply that comes after the screen has gone is dropped, as nothing is left to show it.
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
        super.onDestroyView();
    }

    private void showMessage(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // The dialog cannot be cancelled, so only the OK button closes it; its handler does
        // nothing beyond the default dismiss.
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
