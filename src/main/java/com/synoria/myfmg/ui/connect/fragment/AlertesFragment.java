/*
 * Shows the user's notifications as a sorted list and marks them as read, both on the server and
 * in the local view model. onCreate opens the "profil" preferences and a Volley queue;
 * onCreateView needs both. onCreateView builds the list and observes the notification view model.
 * When the activity reports a network, it also posts a read request; on success, that request sets
 * not_lu to "y" on each notification in mNotifs and saves it through the same view model. The
 * observer keeps mNotifs pointing at the latest delivered list, and onDestroy stops the queue.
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

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.activity.MainActivity;
import com.synoria.myfmg.ui.connect.adapter.AlertesAdapter;
import com.synoria.myfmg.ui.connect.model.Notification;
import com.synoria.myfmg.ui.connect.viewmodel.NotificationViewModel;
import com.synoria.myfmg.ui.helper.Constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class AlertesFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private ImageView mTopImage;
    private RecyclerView recyclerView;

    private RecyclerView.LayoutManager layoutManager;
    private NotificationViewModel mNotificationViewModel;

    /**
     * Holds the latest list delivered by the observer. It starts as an empty list, so the success
     * handler has something to iterate even if no data has arrived yet.
     */
    private List<Notification> mNotifs;
    private AlertesAdapter mAdapter;

    private TextView mNothingText;

    /**
     * Created in onCreate and stopped in onDestroy; onCreateView adds the read request to it, so
     * it must exist before the view is built.
     */
    private RequestQueue requestQueue1;
    /**
     * Points at the "profil" preferences file. "mode" is read from it to pick the request URL, and
     * "user_id" is sent as the request's id parameter.
     */
    public SharedPreferences sharedPref;

    /**
     * The system recreates fragments through a public no-argument constructor, so any values must
     * travel in the arguments Bundle set by newInstance.
     */
    public AlertesFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment AlertesFragment.
     */
    public static AlertesFragment newInstance() {
        AlertesFragment fragment = new AlertesFragment();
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

        // onCreate runs after the fragment is attached, so getContext() returns the host context
        // here.
        sharedPref = getContext().getSharedPreferences("profil", Context.MODE_PRIVATE);
        requestQueue1 = Volley.newRequestQueue(this.getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.connect_fragment_alertes, container, false);

        mTopImage = view.findViewById(R.id.home_bg_img);
        // The header image is decoded only when the constant holds text; otherwise the ImageView
        // keeps whatever the layout gives it.
        if (!Constants.TOP_IMAGE_BASE64.equals("")) {
            String imageStr = Constants.TOP_IMAGE_BASE64;
            // Strips an optional data URI header, so "data:image/png;base64,AAAA" becomes "AAAA";
            // a bare Base64 payload passes through unchanged.
            String base64 = imageStr.replaceAll("^data:image/[^;]*;base64,?","");
            byte[] blob = Base64.decode(base64, Base64.DEFAULT);
            Bitmap topImage = BitmapFactory.decodeByteArray(blob, 0, blob.length);
            mTopImage.setImageBitmap(topImage);
        }

        mNothingText = view.findViewById(R.id.notifications_nothing_text);
        recyclerView = view.findViewById(R.id.notifications_list_view);
        mNotificationViewModel = new ViewModelProvider(this).get(NotificationViewModel.class);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts empty and is filled only through submitList from the observer below.
        mAdapter = new AlertesAdapter(getContext(), new ArrayList<>());
        recyclerView.setAdapter(mAdapter);

        mNotifs = new ArrayList<>();
        mNotificationViewModel.getNotifications().observe(getViewLifecycleOwner(), notifs -> {
            // Stored even when the list is empty, so the success handler always works on the most
            // recent emission.
            mNotifs = notifs;
            if (notifs.size() > 0) {
                mNothingText.setVisibility(View.GONE);
                // Sorts the emitted list in place by Notification's natural order before the
                // adapter receives it.
                Collections.sort(notifs);
                mAdapter.submitList((ArrayList<Notification>) notifs);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                // On an empty list, the list view is hidden and the placeholder text is shown; the
                // adapter keeps whatever it was given before.
                recyclerView.setVisibility(View.GONE);
                mNothingText.setVisibility(View.VISIBLE);
            }
        });

        ((MainActivity) getActivity()).setAlertesBadge(0);

        // The alerts badge is reset to 0 just above, on every view creation. Without a network, no
        // request is sent and nothing is marked as read.
        if (((MainActivity) getActivity()).isNetworkAvailable()) {
            String requestUrl = "";
            // Any "mode" other than "test", including a missing one (read as ""), selects the
            // regular URL.
            if (sharedPref.getString("mode", "").equals("test")) {
                requestUrl = Constants.url_read_notifications_test;
            } else {
                requestUrl = Constants.url_read_notifications;
            }
            StringRequest stringRequest = new StringRequest(Request.Method.POST, requestUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Volley delivers this on the main thread. The response body is
                            // ignored: every notification in the latest list is set to "y" and
                            // saved, so a response that arrives before the first emission updates
                            // nothing.
                            for (Notification notification : mNotifs) {
                                notification.not_lu = "y";
                                mNotificationViewModel.update(notification);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // A failure is only logged, and the local notifications keep their
                            // current not_lu value.
                            Log.i("VOLLEY ERROR", error.toString());
                        }
                    }
            ) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    // A missing user_id is sent as "0"; not_id is always "0".
                    params.put("id", String.valueOf(sharedPref.getInt("user_id", 0)));
                    params.put("not_id", "0");
                    return params;
                }
            };
            requestQueue1.add(stringRequest);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Highlights the alerts tab in the bottom bar, and the next line turns swipe refresh on
        // for this screen.
        MainActivity.setBottomItemSelected(R.id.action_alertes);
        ((MainActivity) Objects.requireNonNull(getActivity())).enableSwipeRefresh();
    }

    @Override
    public void onDestroy() {
        if (requestQueue1 != null) {
            // Stopping the queue halts its dispatcher threads, so requests still waiting are no
            // longer processed once the fragment is gone.
            requestQueue1.stop();
        }
        super.onDestroy();
    }
}
