/*
 * Turns a downloaded route JSON into map points off the UI thread, then draws them on the shared
 * map as one polyline. doInBackground reads only the first route and joins every step's decoded
 * points, leg by leg, in order. onPostExecute picks a colour from the planning's state, adds the
 * line to GeoFragment.mGoogleMap and records it in GeoFragment.polylines. A JSONException keeps
 * the points gathered so far, and an empty list or a missing map draws nothing.
 */
package helper;

import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import fragment.GeoFragment;

import java.util.ArrayList;
import java.util.List;

import objects.Planning;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lit l'itinéraire (JSON d'itinéraire : routes, legs, steps, polyline encodée) que DownloadTask a
 * téléchargé vers un planning, puis le trace sur la carte dans la couleur de l'état du planning.
 */
public class ParserTask extends AsyncTask<String, Integer, List<LatLng>> {

    /**
     * Only onPostExecute reads this planning, to choose the line colour from its state.
     */
    Planning pla;

    public ParserTask(Planning p) {
        pla = p;
    }

    // Parsing the data in non-ui thread
    @Override
    protected List<LatLng> doInBackground(String... jsonData) {
        List<LatLng> points = new ArrayList<>();
        try {
            JSONArray routes = new JSONObject(jsonData[0]).getJSONArray("routes");
            if (routes.length() > 0) {
                JSONArray legs = routes.getJSONObject(0).getJSONArray("legs");
                for (int i = 0; i < legs.length(); i++) {
                    JSONArray steps = legs.getJSONObject(i).getJSONArray("steps");
                    for (int j = 0; j < steps.length(); j++) {
                        String encoded = steps.getJSONObject(j).getJSONObject("polyline").getString("points");
                        points.addAll(decodePoly(encoded));
                    }
                }
            }
        } catch (JSONException e) {
            Log.d("ParserTask", e.toString());
        }
        return points;
    }

    // Executes in UI thread, after the parsing process
    @Override
    protected void onPostExecute(List<LatLng> points) {
        // The map is static and shared, so it may not exist when the background work ends.
        if (points.isEmpty() || GeoFragment.mGoogleMap == null) {
            return;
        }
        int color;
        switch (pla.getEtat()) {
            case Planning.ETAT_THEORIQUE:
                color = Color.parseColor("#077EEC");
                break;
            case Planning.ETAT_REALISE_SANS_CR:
                color = Color.parseColor("#FFCE00");
                break;
            case Planning.ETAT_REALISE:
                color = Color.parseColor("#2FAA49");
                break;
            // ETAT_PREVISIONNEL and any unknown state share this colour.
            default:
                color = Color.parseColor("#FF0000");
        }
        Polyline polyline = GeoFragment.mGoogleMap.addPolyline(new PolylineOptions()
                .addAll(points)
                .width(12)
                .color(color));
        // Kept with the routes drawn before it, in the shared list.
        GeoFragment.polylines.add(polyline);
    }

    /**
     * Décode une polyline encodée (format des itinéraires : différences de coordonnées en 1e-5
     * degré, par groupes de 5 bits).
     */
    private static List<LatLng> decodePoly(String encoded) {
        List<LatLng> poly = new ArrayList<>();
        int index = 0, len = encoded.length();
        int lat = 0, lng = 0;
        while (index < len) {
            int b, shift = 0, result = 0;
            do {
                // Each character minus 63 gives six bits: the low five are data, and 0x20 says
                // another chunk follows.
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            // The low bit marks a negative value, and the running total makes each pair a
            // difference from the previous point. For example, 'A' gives 2, which is even, so +1.
            // '@' gives 1, which is odd, so ~0 = -1.
            lat += ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            shift = 0;
            result = 0;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            lng += ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            // The integer totals count units of 1e-5 degree, so 1 becomes 0.00001.
            poly.add(new LatLng(lat / 1E5, lng / 1E5));
        }
        return poly;
    }
}
