/*
 * Shows a map of cached plannings or stores, and tracks the device location to centre it. onCreate
 * parses the cached JSON sets into lists. onCreateView asks for the map asynchronously, requests
 * location permission and starts 30-second location updates. onMapReady draws one marker per
 * positioned item, with the "fdv_vue_map" preference choosing which kind. The map, markers, colour
 * lists, camera position and location manager are static, so the static helpers can act on them
 * without an instance, and all instances share them. onStop drops the map and the location
 * updates, and onResume requests both again.
 */
package fragment;

import adapter.CustomInfoWindowAdapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.fragment.WebViewFragment;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import objects.Magasin;
import objects.Planning;

import org.json.JSONException;
import org.json.JSONObject;

public class GeoFragment extends Fragment implements
        OnMapReadyCallback,
        LocationListener {

    private SupportMapFragment mMap;
    /**
     * Set in onMapReady and cleared in onStop. setupMapIfNeeded asks for a map only while this is
     * null.
     */
    public static GoogleMap mGoogleMap;
    /**
     * Static and shared, and getLastKnownLocation also overwrites it.
     */
    private static LocationManager mLocationManager;
    /**
     * Set by onStop and read by onResume, so the map and the location updates are requested again
     * only after a real stop.
     */
    private boolean mStopped;

    /**
     * Maps a planning reference to its marker. Only the plannings view fills it, and a duplicate
     * reference keeps only the last marker added.
     */
    public static HashMap<String, Marker> hashMapMarkers = new HashMap<>();
    /**
     * One list per planning state, used to toggle visibility by colour. onMapReady clears these
     * lists before each map setup adds to them.
     */
    public static ArrayList<Marker> blueMarkers = new ArrayList<>();
    public static ArrayList<Marker> redMarkers = new ArrayList<>();
    public static ArrayList<Marker> yellowMarkers = new ArrayList<>();
    public static ArrayList<Marker> greenMarkers = new ArrayList<>();

    public static List<Polyline> polylines = new ArrayList<>();

    /**
     * Holds "profil_data". It is set in onCreateView before getMapAsync, so onMapReady and the
     * info window listener can read it.
     */
    public SharedPreferences sharedPref;
    public SharedPreferences cachePref;

    private double latitude;
    private double longitude;

    private String mGeoloc = "";

    private ArrayList<Planning> plannings;
    private ArrayList<Magasin> magasins;

    /**
     * Target for the camera when the map becomes ready. It is null until a location fix arrives or
     * the no-permission branch sets it to 0,0.
     */
    static LatLng position;

    public static GeoFragment newInstance() {
        return new GeoFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        plannings = new ArrayList<>();
        // The cache file name is built from the lowercased app name. For example, an app named
        // "MyApp" reads "com.synoria.myapp.cache".
        cachePref = getContext().getSharedPreferences("com.synoria." + getResources().getString(R.string.app_name).toLowerCase() + ".cache", Context.MODE_PRIVATE);
        // Each entry is one planning's JSON text. An entry that fails to parse is logged and
        // skipped, and the rest still load.
        Set<String> set = cachePref.getStringSet("plannings", new HashSet<String>());
        for (String string : set) {
            try {
                Planning planningJSON = new Planning(new JSONObject(string));
                plannings.add(planningJSON);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // Stores load the same way. The order of both lists follows the set's iteration, which a
        // Set does not fix.
        magasins = new ArrayList<>();
        set = cachePref.getStringSet("magasins", new HashSet<String>());
        for (String string : set) {
            try {
                Magasin magasinJSON = new Magasin(new JSONObject(string));
                magasins.add(magasinJSON);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragmentGeoView = inflater.inflate(R.layout.fragment_geo, container, false);

        sharedPref = getActivity().getSharedPreferences("profil_data", Context.MODE_PRIVATE);
        mGeoloc = sharedPref.getString("geoloc", "");


        // mMap is null only the first time this instance builds its view. getMapAsync is then
        // skipped if a static map from another instance is still held.
        if (mMap == null) {
            mMap = SupportMapFragment.newInstance();
            setupMapIfNeeded();
        }

        getChildFragmentManager().beginTransaction()
                .replace(R.id.map, mMap)
                .commit();

        mLocationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);


        // Requests fine and then coarse permission, both with request code 0, when neither is
        // granted. The answer arrives asynchronously, so the check below still sees the permission
        // as missing on this pass.
        if (ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                    0);
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION},
                    0);
        }

        // Only fine permission counts here, while onMapReady accepts either. For example, with
        // only coarse granted the else branch sets position to 0,0, and the map then opens centred
        // there at zoom 10.
        if (ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            Criteria criteria = new Criteria();
            // Uses an empty Criteria and only enabled providers, and can return null when none is
            // enabled.
            String provider = mLocationManager.getBestProvider(criteria, true);

            // Seeds position from the most accurate cached fix, so the camera has a target before
            // the first update arrives.
            Location location = getLastKnownLocation(getContext());

            if (location != null) {
                onLocationChanged(location);
            }

            if (provider != null) {
                // Asks for updates at most every 30000 ms (30 * 1000), with a minimum distance of
                // 0 metres.
                mLocationManager.requestLocationUpdates(provider, 30 * 1000, 0, this);
            }

        } else {
            longitude = 0;
            latitude = 0;
            position = new LatLng(latitude, longitude);
        }
        return fragmentGeoView;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        mGoogleMap = googleMap;
        // Clears the map and every static registry first, so a repeated callback after onResume
        // does not leave stale or duplicate markers in the lists.
        googleMap.clear();
        hashMapMarkers.clear();
        blueMarkers.clear();
        redMarkers.clear();
        yellowMarkers.clear();
        greenMarkers.clear();

        // Top padding of 100 pixels pushes the map's controls and camera centre below the top
        // edge.
        googleMap.setPadding(0, 100, 0, 0);

        //Click on info will display planning or store detail
        mGoogleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker arg0) {

                try {
                    // The preference is read again at click time. The snippet set below is the
                    // object's toString, so this parse requires that text to be a JSON object;
                    // otherwise the exception is logged and nothing opens.
                    String visu = sharedPref.getString("fdv_vue_map","plannings");

                    if (visu.equals("plannings")){
                        JSONObject jsonObject = new JSONObject(arg0.getSnippet());
                        Planning planning = new Planning(jsonObject);
                        WebViewFragment.displayPlanningDetail(getContext(),planning);
                    } else {
                        JSONObject jsonObject = new JSONObject(arg0.getSnippet());
                        Magasin magasin = new Magasin(jsonObject);
                        WebViewFragment.goToMagasin(getContext(),magasin);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        //Use the custom info window layout
        mGoogleMap.setInfoWindowAdapter(new CustomInfoWindowAdapter(getActivity(), getActivity().getLayoutInflater()));

        // Either permission is enough to enable the location layer and draw markers. Without both,
        // the map stays empty and the camera does not move.
        if (ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            googleMap.setMyLocationEnabled(true);
            googleMap.getUiSettings().setZoomControlsEnabled(true);

            if (position != null) {
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(GeoFragment.position, 10));
            }

            // Any value other than "plannings" shows stores.
            String visu = sharedPref.getString("fdv_vue_map","plannings");

            if (visu.equals("plannings")){
                for (Planning planning : plannings) {

                    // A planning without a position (its coordinates read as the text "null", as
                    // the list takes them) gets no marker.
                    if (planning.getLatitude().equals("null") || planning.getLongitude().equals("null")) {
                        continue;
                    }
                    // Double.valueOf throws on any other non-numeric coordinate.
                    double latitude = Double.valueOf(planning.getLatitude());
                    double longitude = Double.valueOf(planning.getLongitude());
                    String reference = planning.getReference();
                    String name = planning.getMagasin();
                    String city = planning.getVille();
                    String state = planning.getEtat();

                    String snippet = planning.toString();

                    JSONObject planningJSON = null;
                    try {
                        planningJSON = new JSONObject(String.valueOf(planning));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    BitmapDescriptor color;
                    // Maps state "1" to blue, "2" to red, "3" to yellow and "4" to green, with red
                    // for anything else. For example, state "5" gets a red icon but is added to no
                    // colour list below, so hideRedMarkers leaves it visible.
                    switch (state) {
                        case ("1"): {
                            color = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE);
                        }
                        break;
                        case ("2"): {
                            color = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED);
                        }
                        break;
                        case ("3"): {
                            color = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_YELLOW);
                        }
                        break;
                        case ("4"): {
                            color = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN);
                        }
                        break;
                        default: {
                            color = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED);
                        }
                    }


                    Marker marker = googleMap.addMarker(new MarkerOptions()
                            .position(new LatLng(latitude, longitude))
                            .title(name + " " + city)
                            .snippet(snippet)
                            .icon(color)
                    );

                    // Registers the marker so that showMarker can find it by reference.
                    hashMapMarkers.put(reference, marker);

                    switch (state) {
                        case ("1"): {
                            blueMarkers.add(marker);
                            break;
                        }
                        case ("2"): {
                            redMarkers.add(marker);
                            break;
                        }
                        case ("3"): {
                            yellowMarkers.add(marker);
                            break;
                        }
                        case ("4"): {
                            greenMarkers.add(marker);
                            break;
                        }
                    }

                }

            } else {
                // Store markers are always azure and go into neither the reference map nor the
                // colour lists, so the colour toggles and showMarker do not affect them.
                for (Magasin magasin : magasins) {

                    // Likewise a store without a position gets no marker.
                    if (magasin.get_mag_latitude().equals("null") || magasin.get_mag_longitude().equals("null")) {
                        continue;
                    }
                    double latitude = Double.valueOf(magasin.get_mag_latitude());
                    double longitude = Double.valueOf(magasin.get_mag_longitude());
                    String name = magasin.get_mag_name();
                    String city = magasin.get_mag_city();
                    String postal_code = magasin.get_mag_postal_code();
                    String adress = magasin.get_mag_address();
                    String secteur = magasin.get_sec_libelle();

                    String snippet = magasin.toString();



                    BitmapDescriptor color;
                    color = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE);


                    Marker marker = googleMap.addMarker(new MarkerOptions()
                            .position(new LatLng(latitude, longitude))
                            .title(name)
                            .snippet(snippet)
                            .icon(color)
                    );
                }

            }

        }
    }

    @Override
    public void onLocationChanged(Location location) {

        // Only records the fix. The camera is not moved here; the next onMapReady uses position.
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        position = new LatLng(latitude, longitude);
    }
    @Override
    public void onProviderDisabled(String provider) {

    }
    @Override
    public void onProviderEnabled(String provider) {

    }
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }


    /**
     * Picks the fix with the smallest accuracy radius among the enabled providers. For example, a
     * 20 m GPS fix wins over a 500 m network fix. It returns null when neither permission is
     * granted, or when no provider has a fix.
     */
    public static Location getLastKnownLocation(Context mActivity) {
        Location bestLocation = null;
        mLocationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);

        List<String> providers = mLocationManager.getProviders(true);
        for (String provider : providers) {

            if (ActivityCompat.checkSelfPermission(mActivity, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mActivity, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }

            Location l = mLocationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            if (bestLocation == null
                    || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }
        return bestLocation;
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True only when an active network exists and reports itself connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Each colour helper only changes the visibility of the markers already in its list. The lists
     * are refilled on every onMapReady, so they act on the current markers.
     */
    public static void hideBlueMarkers() {
        for (Marker m : blueMarkers) {
            m.setVisible(false);
        }
    }

    public static void showBlueMarkers() {
        for (Marker m : blueMarkers) {
            m.setVisible(true);
        }
    }

    public static void hideRedMarkers() {
        for (Marker m : redMarkers) {
            m.setVisible(false);
        }
    }

    public static void showRedMarkers() {
        for (Marker m : redMarkers) {
            m.setVisible(true);
        }
    }

    public static void hideYellowMarkers() {
        for (Marker m : yellowMarkers) {
            m.setVisible(false);
        }
    }

    public static void showYellowMarkers() {
        for (Marker m : yellowMarkers) {
            m.setVisible(true);
        }
    }

    public static void hideGreenMarkers() {
        for (Marker m : greenMarkers) {
            m.setVisible(false);
        }
    }

    public static void showGreenMarkers() {
        for (Marker m : greenMarkers) {
            m.setVisible(true);
        }
    }

    /**
     * Scans every entry and animates to zoom 12 on a match. An unknown reference does nothing.
     */
    public static void showMarker(String planningRef) {
        for (Map.Entry me : hashMapMarkers.entrySet()) {
            String key = (String) me.getKey();
            Marker m = (Marker) me.getValue();
            if (key.equals(planningRef)) {
                mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(m.getPosition(), 12));
            }
        }
    }

    private void setupMapIfNeeded() {
        if (mGoogleMap == null) {
            mMap.getMapAsync(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause runs before onStop, so the map saved here is the one still held, before onStop
        // clears it.
        MapStateManager mgr = new MapStateManager(getContext());
        mgr.saveMapState(mGoogleMap);
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Stops location updates. After the static manager is cleared, getLastKnownLocation,
            // onCreateView or onResume must set it again. Failures are only logged.
            mLocationManager.removeUpdates(this);
            mLocationManager = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clearing the map lets setupMapIfNeeded in onResume request a fresh one.
        mGoogleMap = null;
        mStopped = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only after onStop, which cleared the manager and the map: onCreateView has already
        // requested both on the first start.
        if (!mStopped) {
            return;
        }
        mStopped = false;
        setupMapIfNeeded();
        mLocationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        // As in onCreateView, only fine permission restarts the updates, at the same 30-second
        // interval.
        if (ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            String provider = mLocationManager.getBestProvider(new Criteria(), true);
            if (provider != null) {
                mLocationManager.requestLocationUpdates(provider, 30 * 1000, 0, this);
            }
        }
    }

}
