package com.synoria.myfmg.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.synoria.myfmg.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Displays the offline data cache stored in shared preferences.
 * Use the {@link DataOfflineFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DataOfflineFragment extends Fragment {

    private OnFragmentInteractionListener mListener;
    public JSONObject jsonCache;
    public JSONArray arrayCache;
    private SharedPreferences cachePref;

    public DataOfflineFragment() {
        // Required empty public constructor
    }

    public static DataOfflineFragment newInstance() {
        DataOfflineFragment fragment = new DataOfflineFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_data_offline, container, false);

        TextView text = rootView.findViewById(R.id.empty);

        // The file name is "com.synoria." plus the lowercased app name plus ".cache". It must match
        // the name GetContentTask writes to, or the cache will always look absent.
        String APP = this.getResources().getString(R.string.app_name).toLowerCase();
        cachePref = this.getContext().getSharedPreferences("com.synoria." + APP + ".cache", Context.MODE_PRIVATE);
        // Without this key nothing is read and the TextView keeps the text from the layout.
        if (cachePref.contains("cache_content")) {

            String cache = cachePref.getString("cache_content", "");
            try {
                // A parse failure is only printed; the view is still returned and the text is left
                // unchanged.
                jsonCache = new JSONObject(cache);
                if (jsonCache.has("data_cache")) {
                    arrayCache = jsonCache.getJSONArray("data_cache");
                    // The raw array text is shown as is, without formatting.
                    text.setText(arrayCache.toString());
                } else {
                    Log.w("Get all stored data", "No data cache found.");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return rootView;
    }

    /**
     * Does nothing while mListener is null, which is also its state after onDetach.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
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
