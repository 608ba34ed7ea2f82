/*
 * Builds the contents of a Google Maps marker info window from the JSON stored in the marker's
 * snippet. The profil_data preference fdv_vue_map chooses the layout. When that preference is
 * missing or equals plannings, the snippet is read as a Planning, and the window shows the store,
 * address, date, hours and reference. Any other value reads the snippet as a Magasin, and the
 * window shows the name, full address and sector label. The preference is read on every call, so a
 * change applies to the next window that opens.
 */
package adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.synoria.myfmg.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import objects.Magasin;
import objects.Planning;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    private LayoutInflater _layoutInflater = null;

    public SharedPreferences sharedPref;

    public CustomInfoWindowAdapter(Context context, LayoutInflater layoutInflater) {
        _layoutInflater = layoutInflater;
        sharedPref = context.getSharedPreferences("profil_data", Context.MODE_PRIVATE);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null makes the map keep its default window frame and ask getInfoContents for
        // the inner view.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        View view;
        TextView mTitle;
        TextView mAdress;
        TextView mDate;
        TextView mHours;
        TextView mRef;
        // With plannings as the default, a missing preference is treated as the planning view.
        if (sharedPref.getString("fdv_vue_map", "plannings").equals("plannings")) {
            view = _layoutInflater.inflate(R.layout.map_info_window, null);
            mTitle = view.findViewById(R.id.title);
            mAdress = view.findViewById(R.id.adress);
            mDate = view.findViewById(R.id.dateprev);
            mHours = view.findViewById(R.id.hours);
            mRef = view.findViewById(R.id.ref);
            try {
                // The snippet must hold a JSON object. If it does not, the JSONException is caught
                // and the inflated view is returned with its text fields as the layout left them.
                Planning mPlanning = new Planning(new JSONObject(marker.getSnippet()));
                mTitle.setText(mPlanning.getMagasin() + " " + mPlanning.getVille());
                mAdress.setText(mPlanning.getAdresse());
                SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = null;
                try {
                    // dateprev is expected as yyyy-MM-dd HH:mm:ss and is shown as day, short month
                    // name and year.
                    date = parser.parse(mPlanning.getDateprev());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // An unparseable dateprev leaves date null, so only the date field keeps its
                // layout text, while the hours and reference are still filled.
                if (date != null) {
                    SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy");
                    String dateprev = formatter.format(date);
                    mDate.setText(dateprev);
                }
                mHours.setText(mPlanning.getHeuredeb() + " - " + mPlanning.getHeurefin());
                mRef.setText(mPlanning.getReference());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            view = _layoutInflater.inflate(R.layout.map_info_window_magasin, null);
            mTitle = view.findViewById(R.id.title);
            mAdress = view.findViewById(R.id.adress);
            TextView mSecteur = view.findViewById(R.id.secteur);

            try {
                Magasin mMagasin = new Magasin(new JSONObject(marker.getSnippet()));
                mTitle.setText(mMagasin.get_mag_name());
                // The address line is built as street, comma, then postal code and city.
                mAdress.setText(mMagasin.get_mag_address() + ", " + mMagasin.get_mag_postal_code() + " " + mMagasin.get_mag_city());
                mSecteur.setText(mMagasin.get_sec_libelle());
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return view;
    }
}
