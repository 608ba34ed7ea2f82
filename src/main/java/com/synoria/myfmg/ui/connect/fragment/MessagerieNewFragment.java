/*
 * Builds a screen where the user picks a theme from a spinner and types a question, then posts
 * both with the stored user id to a server endpoint. Themes come from MessagerieThemeViewModel
 * LiveData into the spinner adapter. The send button runs sendMessage, which adds a Volley
 * StringRequest to a queue the fragment creates in onCreate and stops in onDestroy. The endpoint
 * depends on the "mode" value in the "profil" preferences. On an OK reply with a MESSAGERIE
 * object, the returned message is stored through MessagerieViewModel, a toast is shown and the
 * screen goes back.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.activity.MainActivity;
import com.synoria.myfmg.ui.connect.adapter.MessagerieThemeAdapter;
import com.synoria.myfmg.ui.connect.model.Messagerie;
import com.synoria.myfmg.ui.connect.model.MessagerieTheme;
import com.synoria.myfmg.ui.connect.viewmodel.MessagerieThemeViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.MessagerieViewModel;
import com.synoria.myfmg.ui.helper.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MessagerieNewFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MessagerieNewFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Référence Shared Preference
     */
    public SharedPreferences sharedPref;
    private MessagerieThemeViewModel mMessagerieThemeViewModel;
    private MessagerieViewModel mMessagerieViewModel;
    /**
     * Owned by this fragment: created in onCreate, stopped in onDestroy, and each send adds one
     * request to it.
     */
    private RequestQueue requestQueue1;
    /**
     * Starts with an empty list; the theme LiveData observer fills it, so the spinner has no items
     * until the first emission.
     */
    private MessagerieThemeAdapter mAdapter;
    private ImageView mTopImage;
    private Button mEnvoiBtn;
    private Spinner mThemeSelect;
    private EditText mQuestionText;

    public MessagerieNewFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment MessagerieNewFragment.
     */
    public static MessagerieNewFragment newInstance() {
        // The Bundle is empty, so this fragment never reads any arguments from it.
        MessagerieNewFragment fragment = new MessagerieNewFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*
        Récupération du profil dans Shared Preferences si il existe
        */
        sharedPref = getContext().getSharedPreferences(
                "profil", Context.MODE_PRIVATE);
        // sendMessage reads user_id and mode from these preferences, and it needs this queue, so
        // onCreate must run before any send.
        requestQueue1 = Volley.newRequestQueue(getContext());
    }

    @Override
    public void onDestroy() {
        // Stopping the queue halts dispatch of requests still pending when the fragment is
        // destroyed.
        requestQueue1.stop();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.connect_fragment_messagerie_new, container, false);
        /*
        Affichage dynamique de l'image de la rubrique
        */
        mTopImage = view.findViewById(R.id.home_bg_img);
        // Decoding is skipped when no top image is set, which leaves whatever image the layout
        // itself provides.
        if(!Constants.TOP_IMAGE_BASE64.equals("")) {
            // Strips a leading data-URI header so only the payload is Base64-decoded, e.g.
            // "data:image/png;base64,AAAA" becomes "AAAA"; a string without that header passes
            // through unchanged.
            String base64 = Constants.TOP_IMAGE_BASE64.replaceAll("^data:image/[^;]*;base64,?","");
            byte[] decoded = Base64.decode(base64, Base64.DEFAULT);
            Bitmap rubriqueImage = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
            mTopImage.setImageBitmap(rubriqueImage);
        }

        mThemeSelect = (Spinner) view.findViewById(R.id.theme_spinner);
        mQuestionText = (EditText) view.findViewById(R.id.question_edit);

        mEnvoiBtn = view.findViewById(R.id.messagerie_envoi_btn);
        mEnvoiBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendMessage();
            }
        });

        mAdapter = new MessagerieThemeAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, new ArrayList<>());
        mThemeSelect.setAdapter(mAdapter);

        mMessagerieViewModel = new ViewModelProvider(this).get(MessagerieViewModel.class);

        mMessagerieThemeViewModel = new ViewModelProvider(this).get(MessagerieThemeViewModel.class);
        // The observer is bound to the view lifecycle, so every new theme list replaces the
        // spinner's items while the view exists.
        mMessagerieThemeViewModel.getAll().observe(getViewLifecycleOwner(), messagerieThemes -> mAdapter.submitList((ArrayList) messagerieThemes));
        return view;
    }

    /**
     * Reads the form and the preferences, picks the endpoint, and posts the question; the reply is
     * handled asynchronously in the listeners below.
     */
    private void sendMessage() {

        MessagerieTheme selectedTheme = (MessagerieTheme) mThemeSelect.getSelectedItem();
        // With no selected item (for example, before any theme has loaded), the click does nothing
        // and no request is sent.
        if (selectedTheme == null) {
            return;
        }
        final int theme_id = selectedTheme.mst_id;

        // Falls back to 0 when no user id is stored, so "0" is posted as the id.
        final int user_id = sharedPref.getInt("user_id", 0);
        // These values are read on the UI thread at click time and captured as finals, because
        // getParams runs later when Volley builds the request body.
        final String question = mQuestionText.getText().toString();

        // Détection si internet est disponible
        if (((MainActivity)getActivity()).isNetworkAvailable()) {

            String mode = sharedPref.getString("mode", "");
            String url = "";

            // Only the exact value "test" selects the test URL; any other value, including the
            // default "", uses the regular one.
            if (mode.equals("test"))
                url = Constants.url_nouveau_message_test;
            else
                url = Constants.url_nouveau_message;

            StringRequest postMessageRequest = new StringRequest(Request.Method.POST,
                    url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            // An empty body is ignored, with no toast and no navigation.
                            if (!response.equals("")) {

                                try {
                                    JSONObject responseObject = new JSONObject(response);
                                    // Replies without STATUS "OK" or without a MESSAGERIE object
                                    // are dropped silently, and the user stays on the form.
                                    if (responseObject.has("STATUS")) {
                                        if (responseObject.getString("STATUS").equals("OK")) {

                                            if (responseObject.has("MESSAGERIE")) {

                                                JSONObject messagerieObject = responseObject.getJSONObject("MESSAGERIE");

                                                Messagerie messagerie = new Messagerie();
                                                // The server sends these numbers as strings; a
                                                // non-numeric value raises NumberFormatException,
                                                // which the JSONException handler below does not
                                                // catch.
                                                messagerie.msg_id = Integer.parseInt(messagerieObject.getString("MSG_ID"));
                                                messagerie.mst_id = Integer.parseInt(messagerieObject.getString("MST_ID"));
                                                messagerie.mst_libelle = messagerieObject.getString("MST_LIBELLE");
                                                messagerie.msg_question = messagerieObject.getString("MSG_QUESTION");
                                                messagerie.msg_reponse = messagerieObject.getString("MSG_REPONSE");
                                                messagerie.msg_reponse_lu = Integer.parseInt(messagerieObject.getString("MSG_REPONSE_LU"));
                                                messagerie.msg_traite = Integer.parseInt(messagerieObject.getString("MSG_TRAITE"));

                                                // Enregistrement des informations localement
                                                mMessagerieViewModel.insert(messagerie);

                                                // The reply can arrive after the fragment has been
                                                // detached; the message is still saved locally, but
                                                // the toast and back navigation are skipped.
                                                if (getActivity() != null) {
                                                    Toast.makeText(getContext(), "Nouveau message envoyé à l'assistance", Toast.LENGTH_LONG).show();

                                                    // Revenir sur l'écran précédent
                                                    getActivity().onBackPressed();
                                                }
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    // Malformed JSON is only printed, so the user gets no
                                    // feedback.
                                    e.printStackTrace();
                                }
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network and HTTP errors are only logged; nothing is shown on screen.
                            Log.i("VOLLEY ERROR", error.toString());
                        }
                    }
            ) {
                @Override
                protected Map<String, String> getParams() {

                    // Ajout des paramètres
                    Map<String, String> params = new HashMap<String, String>();
                    // Sent as form fields named id, mst_id and question.
                    params.put("id", String.valueOf(user_id));
                    params.put("mst_id", String.valueOf(theme_id));
                    params.put("question", question);

                    return params;
                }
            };

            requestQueue1.add(postMessageRequest);

        } else {
            // When offline, nothing is queued or retried; the user only gets this toast.
            Toast.makeText(getContext(),"Vous n'êtes pas connecté à internet", Toast.LENGTH_LONG).show();
        }
    }
}
