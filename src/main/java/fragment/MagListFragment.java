/*
 * Loads the cached plannings once in onCreate and hands them to a MagListAdapter. Each row click
 * and each of the four state check boxes is wired to matching static calls on GeoFragment, so the
 * list and the map change together. The RecyclerView is kept in a static field so that
 * scrollToPlanning, a static entry point, can reach whichever list was created last. downloadUrl
 * is a separate blocking helper that reads a whole response as one string.
 */
package fragment;

import adapter.MagListAdapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synoria.myfmg.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Set;

import objects.Planning;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Liste des plannings (lus dans le cache, comme la carte), triés par date avec leur distance.
 * Les cases à cocher filtrent les états dans la liste et sur la carte ; un clic sur un planning
 * centre la carte sur son marqueur.
 */
public class MagListFragment extends Fragment {

    /**
     * Statique pour que l'adaptateur puisse faire défiler la liste (scrollToPlanning).
     */
    private static RecyclerView mRecyclerView;
    private MagListAdapter mAdapter;

    public SharedPreferences cachePref;

    private ArrayList<Planning> plannings;

    public static MagListFragment newInstance() {
        return new MagListFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        plannings = new ArrayList<>();
        // Same preferences file name as the cache in WebViewFragment, built from the lower-cased
        // app name, so both read the one cache.
        cachePref = getContext().getSharedPreferences("com.synoria." + getResources().getString(R.string.app_name).toLowerCase() + ".cache", Context.MODE_PRIVATE);
        // Each set entry is one planning as JSON text. A missing set leaves the list empty, and
        // since a set has no order, the plannings arrive here in no fixed order.
        Set<String> set = cachePref.getStringSet("plannings", null);
        if (set != null) {
            for (String string : set) {
                try {
                    // A malformed entry is skipped and the others are still loaded.
                    plannings.add(new Planning(new JSONObject(string)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mag_list, container, false);

        // Overwritten by each new view, so scrollToPlanning targets the list created last.
        mRecyclerView = view.findViewById(R.id.mag_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MagListAdapter(getContext(), plannings);
        // Clic sur un planning : la carte se centre sur son marqueur
        mAdapter.setClickListener(new MagListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clicks reported with no adapter position are ignored rather than passed to
                // getItem.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                try {
                    // getItem returns the planning's JSON text, so it is parsed again to get its
                    // reference.
                    Planning planning = new Planning(new JSONObject(mAdapter.getItem(position)));
                    GeoFragment.showMarker(planning.getReference());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        // Filtres par état : liste et marqueurs de la carte
        ((CheckBox) view.findViewById(R.id.filter_theorique)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mAdapter.showBlueItems();
                    GeoFragment.showBlueMarkers();
                } else {
                    mAdapter.hideBlueItems();
                    GeoFragment.hideBlueMarkers();
                }
            }
        });
        ((CheckBox) view.findViewById(R.id.filter_previsionnel)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mAdapter.showRedItems();
                    GeoFragment.showRedMarkers();
                } else {
                    mAdapter.hideRedItems();
                    GeoFragment.hideRedMarkers();
                }
            }
        });
        ((CheckBox) view.findViewById(R.id.filter_realise_sans_cr)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mAdapter.showYellowItems();
                    GeoFragment.showYellowMarkers();
                } else {
                    mAdapter.hideYellowItems();
                    GeoFragment.hideYellowMarkers();
                }
            }
        });
        ((CheckBox) view.findViewById(R.id.filter_realise)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mAdapter.showGreenItems();
                    GeoFragment.showGreenMarkers();
                } else {
                    mAdapter.hideGreenItems();
                    GeoFragment.hideGreenMarkers();
                }
            }
        });

        return view;
    }

    /**
     * Fait défiler la liste pour que le planning à cette position soit le premier affiché.
     * Appelé par l'adaptateur pendant la mise en page : le défilement est donc posté.
     */
    public static void scrollToPlanning(final int position) {
        // Copied so the posted runnable scrolls the list that existed at call time, even if a
        // newer view replaces the static field.
        final RecyclerView recyclerView = mRecyclerView;
        // The field is null before any view has been created, and negative positions are ignored.
        if (recyclerView == null || position < 0) {
            return;
        }
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
            }
        });
    }

    /**
     * Télécharge le contenu d'une adresse (hors du fil principal : DownloadTask).
     */
    public static String downloadUrl(String strUrl) throws IOException {
        // Blocks on the calling thread. An error status makes getInputStream throw IOException,
        // which reaches the caller.
        HttpURLConnection urlConnection = (HttpURLConnection) new URL(strUrl).openConnection();
        try {
            urlConnection.connect();
            InputStream iStream = urlConnection.getInputStream();
            // Always decoded as UTF-8, whatever charset the server announces.
            BufferedReader br = new BufferedReader(new InputStreamReader(iStream, "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line;
            // readLine drops line breaks, so the lines are joined without them: a body of "a", a
            // newline, then "b" comes back as "ab".
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();
            return sb.toString();
        } finally {
            // Runs on success and on failure, releasing the connection either way.
            urlConnection.disconnect();
        }
    }
}
