/*
 * Shows one message (theme, question and answer) loaded by id from MessagerieViewModel, and tells
 * the server it has been read. The first non-null emission calls readMessage. readMessage POSTs
 * the user id from the "profil" preferences and the message id through a Volley queue owned by
 * this fragment. When the JSON reply has STATUS "OK", it sets msg_reponse_lu to 1 and saves the
 * message through the view model. The queue is created in onCreate and stopped in onDestroy.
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
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.activity.MainActivity;
import com.synoria.myfmg.ui.connect.model.Messagerie;
import com.synoria.myfmg.ui.connect.viewmodel.MessagerieViewModel;
import com.synoria.myfmg.ui.helper.Constants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MessagerieDetailFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    /**
     * Stays 0 when no arguments bundle was set, and findById is then called with 0.
     */
    private int msg_id = 0;
    /**
     * Only a new fragment instance resets this flag. When the view is recreated on the same
     * instance, for example on return from the back stack, no second request is sent.
     */
    private boolean mReadSent = false;
    private MessagerieViewModel mMessagerieViewModel;
    private RequestQueue requestQueue1;
    private TextView mThemeText, mQuestionText, mReponseText;
    private CardView mQuestionLayout, mReponseLayout;
    public SharedPreferences sharedPref;
    private ImageView mTopImage;

    public MessagerieDetailFragment() {
        // Required empty public constructor
    }

    public static MessagerieDetailFragment newInstance(int param1) {
        MessagerieDetailFragment fragment = new MessagerieDetailFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            msg_id = getArguments().getInt(ARG_PARAM1);
        }
        // getContext() is non-null in onCreate because the fragment is attached by then.
        sharedPref = getContext().getSharedPreferences("profil", Context.MODE_PRIVATE);
        // A queue per fragment lets onDestroy stop its dispatchers without affecting other
        // screens.
        requestQueue1 = Volley.newRequestQueue(getContext());
    }

    @Override
    public void onDestroy() {
        requestQueue1.stop();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.connect_fragment_messagerie_detail, container, false);

        mTopImage = (ImageView)view.findViewById(R.id.home_bg_img);
        if(!Constants.TOP_IMAGE_BASE64.equals("")) {
            String base64String = Constants.TOP_IMAGE_BASE64.replaceAll("^data:image/[^;]*;base64,?", "");
            byte[] decodedString = Base64.decode(base64String, Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

            mTopImage.setImageBitmap(decodedByte);
        }

        mQuestionLayout = (CardView)view.findViewById(R.id.question_card);
        mReponseLayout = (CardView)view.findViewById(R.id.reponse_card);
        mThemeText = (TextView)view.findViewById(R.id.title_text);
        mQuestionText = (TextView)view.findViewById(R.id.question_text);
        mReponseText = (TextView)view.findViewById(R.id.reponse_text);

        mMessagerieViewModel = new ViewModelProvider(this).get(MessagerieViewModel.class);

        mMessagerieViewModel.findById(msg_id).observe(getViewLifecycleOwner(), new Observer<Messagerie>() {
            @Override
            public void onChanged(Messagerie messagerie) {
                if(messagerie != null) {
                    mThemeText.setText(messagerie.mst_libelle);
                    mQuestionText.setText(messagerie.msg_question);
                    mReponseText.setText(messagerie.msg_reponse);

                    // Une seule lecture par ouverture : la mise à jour après la réponse émet à nouveau.
                    if (!mReadSent) {
                        mReadSent = true;
                        readMessage(messagerie);
                    }
                }
            }
        });

        return view;
    }

    private void readMessage(Messagerie msg) {
        // With no stored user the id defaults to 0, and the request is still sent with id "0".
        int user_id = sharedPref.getInt("user_id", 0);
        // The host must be MainActivity. When offline nothing is sent and mReadSent stays true, so
        // this instance does not retry.
        if (((MainActivity) getActivity()).isNetworkAvailable()) {
            String url;
            // A mode of "test" selects the test endpoint; any other or missing value selects the
            // production one.
            if(sharedPref.getString("mode", "").equals("test")) {
                url = Constants.url_read_message_test;
            } else {
                url = Constants.url_read_message;
            }

            StringRequest postRequest1 = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // An empty body is ignored, a non-JSON body is caught and printed, and
                            // any STATUS other than "OK" leaves the read flag unchanged.
                            if (!response.equals("")) {
                                try {
                                    JSONObject json_obj = new JSONObject(response);
                                    if (json_obj.has("STATUS")) {
                                        if (json_obj.getString("STATUS").equals("OK")) {
                                            msg.msg_reponse_lu = 1;
                                            // Saving makes findById emit again; mReadSent stops
                                            // that emission from posting once more.
                                            mMessagerieViewModel.update(msg);
                                        }
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network and server errors are only logged. No retry happens, and the
                            // local read flag stays as it was.
                            Log.i("VOLLEY ERROR", error.toString());
                        }
                    }
            ) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("id", String.valueOf(user_id));
                    params.put("msg_id", String.valueOf(msg.msg_id));

                    return params;
                }
            };
            requestQueue1.add(postRequest1);
        } else {
            Toast.makeText(getContext(), "Vous n'êtes pas connecté à internet", Toast.LENGTH_LONG).show();
        }
    }
}
