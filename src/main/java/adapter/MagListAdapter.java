/*
 * Feeds a RecyclerView of plannings. Each row shows the store, address, date with hours, distance
 * from the device and a colour strip for the planning's state. The constructor splits the given
 * list by state code into four buckets. The hide and show methods remove a bucket's items from the
 * shared list or add them back and re-sort, then refresh the view. Creating a view holder
 * recomputes every distance, sorts the list by date and picks the next planning that has not yet
 * ended, asking MagListFragment to scroll to it. The list is the one passed in, so every change
 * here also changes the caller's list.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.synoria.myfmg.R;
import com.google.android.gms.maps.model.LatLng;

import fragment.GeoFragment;
import fragment.MagListFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import objects.Planning;

public class MagListAdapter extends RecyclerView.Adapter<MagListAdapter.ViewHolder>{

    /**
     * Reference point for distances. It is refreshed from GeoFragment each time a view holder is
     * created.
     */
    private LatLng mPosition;
    private Context mContext;
    private LayoutInflater mInflater;
    private List<Planning> mPlannings;
    /**
     * Points to the same list object as mPlannings, not a copy.
     */
    private List<Planning> mTmpPlannings;
    private ItemClickListener mClickListener;

    public int nearestPos = -1;

    /**
     * Set in onCreateViewHolder to the planning the list scrolls to. It is null when every
     * planning has already ended.
     */
    public Planning nearestPlanning;

    /* On separe les planning par couleur d'etat pour
    pouvoir cacher facilement certaines tables */
    private List<Planning> blueItems;
    private List<Planning> redItems;
    private List<Planning> yellowItems;
    private List<Planning> greenItems;

    /**
     * Row width saved at the last bind and reused by ViewHolder.setVisibility when a row is shown
     * again. It stays 0 until a bound row has been laid out.
     */
    private int minWidth = 0;

    public MagListAdapter(Context context, List<Planning> plannings) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mPlannings = plannings;
        this.mTmpPlannings = plannings;

        if (GeoFragment.getLastKnownLocation(context) != null) {
            mPosition = new LatLng(
                    GeoFragment.getLastKnownLocation(context).getLatitude(),
                    GeoFragment.getLastKnownLocation(context).getLongitude()
            );
        } else {
            // Without a known location, distances are measured from latitude 0, longitude 0.
            mPosition = new LatLng(0,0);
        }

        // on ajoute les plannings dans les listes correspondantes
        blueItems = new ArrayList<>();
        redItems = new ArrayList<>();
        yellowItems = new ArrayList<>();
        greenItems = new ArrayList<>();

        for (Planning item :
                mTmpPlannings) {
            // Only the codes 1 to 4 are bucketed. A planning with any other state code stays in
            // the list, but no hide or show method touches it.
            switch (item.getEtat()) {
                case "1":
                    blueItems.add(item);
                    break;
                case "2":
                    redItems.add(item);
                    break;
                case "3":
                    yellowItems.add(item);
                    break;
                case "4":
                    greenItems.add(item);
                    break;
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.mag_list_item, parent, false);
        // This runs for each new view holder, not once. The position, distances, order and scroll
        // target are therefore refreshed as holders are created.
        if (GeoFragment.getLastKnownLocation(mContext) != null) {
            mPosition = new LatLng(
                    GeoFragment.getLastKnownLocation(mContext).getLatitude(),
                    GeoFragment.getLastKnownLocation(mContext).getLongitude()
            );
        }

        Location fLocation = new Location("");
        fLocation.setLatitude(mPosition.latitude);
        fLocation.setLongitude(mPosition.longitude);

        for (Planning mPlanning : mPlannings) {
            Location location = new Location("");
            // Coordinates arrive as strings, and the literal text null marks a missing value. Such
            // plannings are measured against latitude 0, longitude 0.
            if (!mPlanning.getLatitude().equals("null") && !mPlanning.getLongitude().equals("null")) {
                location.setLatitude(Double.parseDouble(mPlanning.getLatitude()));
                location.setLongitude(Double.parseDouble(mPlanning.getLongitude()));
            } else {
                location.setLatitude(0);
                location.setLongitude(0);
            }
            // distanceTo gives metres as a float. Dividing by 1000 and rounding gives whole
            // kilometres, e.g. 12,600 m becomes 12.6 and then 13.
            mPlanning.setDistance(Math.round(fLocation.distanceTo(location) / 1000));
        }

        // Sorts by dateprev in ascending order. If either date is null or fails to parse, the pair
        // compares as equal.
        Collections.sort(mPlannings, new Comparator<Planning>() {
            @Override
            public int compare(Planning lhs, Planning rhs) {
                Date date1;
                Date date2 = null;
                if (lhs.getDateprev() != null && rhs.getDateprev() != null) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        date1 = sdf.parse(lhs.getDateprev());
                        date2 = sdf.parse(rhs.getDateprev());
                        return date1.compareTo(date2);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                return 0;
            }
        });

        try {
            nearestPlanning = null;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar now = Calendar.getInstance();
            Calendar cal1 = Calendar.getInstance();
            for (Planning planning : mPlannings) {
                try {
                    // Tests whether the planning has not yet ended, using its day from dateprev
                    // with the clock set to heurefin given as HH:mm.
                    cal1.setTime(sdf.parse(planning.getDateprev()));
                    // A heurefin without a colon makes formatHours[1] throw, and the inner catch
                    // then skips that planning. An empty hour or minute part leaves the time taken
                    // from dateprev.
                    String[] formatHours = planning.getHeurefin().split(":");
                    if (!formatHours[0].equals("") && !formatHours[1].equals("")) {
                        cal1.set(Calendar.HOUR_OF_DAY, Integer.parseInt(formatHours[0]));
                        cal1.set(Calendar.MINUTE, Integer.parseInt(formatHours[1]));
                    }
                    // Plannings whose end is at or after now are candidates, and the one with the
                    // earliest start (dateprev plus heuredeb) wins. On equal starts, the later
                    // planning in the list replaces the earlier one. Example with now at 14:00 on
                    // one day: A ends at 13:00 and is skipped; B runs 12:00 to 15:00 and is taken;
                    // C runs 16:00 to 18:00 but starts after B, so B stays.
                    if (!cal1.getTime().before(now.getTime())) {
                        if (nearestPlanning != null) {
                            // cal1 is reused here: its time is overwritten with this planning's
                            // start so it can be compared with the current candidate's start.
                            formatHours = planning.getHeuredeb().split(":");
                            if (formatHours.length > 1 && !formatHours[0].equals("") && !formatHours[1].equals("")) {
                                cal1.set(Calendar.HOUR_OF_DAY, Integer.parseInt(formatHours[0]));
                                cal1.set(Calendar.MINUTE, Integer.parseInt(formatHours[1]));
                            }
                            Calendar cal2 = Calendar.getInstance();
                            cal2.setTime(sdf.parse(nearestPlanning.getDateprev()));
                            formatHours = nearestPlanning.getHeuredeb().split(":");
                            if (formatHours.length > 1 && !formatHours[0].equals("") && !formatHours[1].equals("")) {
                                cal2.set(Calendar.HOUR_OF_DAY, Integer.parseInt(formatHours[0]));
                                cal2.set(Calendar.MINUTE, Integer.parseInt(formatHours[1]));
                            }
                            if (!cal1.after(cal2)) {
                                nearestPlanning = planning;
                            }
                        } else {
                            nearestPlanning = planning;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (nearestPlanning != null) {
                int counter = -1;
                // The row index is found by matching reference, so the first planning that shares
                // the chosen one's reference gets the scroll.
                for (Planning planning : mPlannings) {
                    counter++;
                    if (planning.getReference().equals(nearestPlanning.getReference())) {
                        MagListFragment.scrollToPlanning(counter);
                        break;
                    }
                }
            } else {
                // When every planning has already ended, the list scrolls to its last row. With an
                // empty list this passes -1.
                MagListFragment.scrollToPlanning(mPlannings.size() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        Planning mPlanning = mPlannings.get(position);

        holder.titleView.setText(mPlanning.getMagasin() + " " + mPlanning.getVille());

        holder.adresseView.setText(mPlanning.getAdresse() + ", " + mPlanning.getCp() + " " + mPlanning.getVille());

        // If dateprev does not match yyyy-MM-dd HH:mm:ss, the row shows N/A in place of the date
        // but still shows the hours.
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = parser.parse(mPlanning.getDateprev());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy");
        if (date != null) {
            String dateprev = formatter.format(date);
            holder.dateView.setText(dateprev + " | " + mPlanning.getHeuredeb() + " - " + mPlanning.getHeurefin());
        } else {
            holder.dateView.setText("N/A" + " | " + mPlanning.getHeuredeb() + " - " + mPlanning.getHeurefin());
        }

        // The distance shown is the value computed in onCreateViewHolder, in whole kilometres.
        holder.distanceView.setText(mPlanning.getDistance() + " km");

        // The strip colour follows the same state codes as the buckets: 1 blue, 2 red, 3 yellow, 4
        // green. Any other code sets no colour here.
        switch (mPlanning.getEtat()) {
            case "2":
                holder.etatView.setBackgroundColor(Color.parseColor("#FF0000"));
                break;
            case "4":
                holder.etatView.setBackgroundColor(Color.parseColor("#2FAA49"));
                break;
            case "3":
                holder.etatView.setBackgroundColor(Color.parseColor("#FFCE00"));
                break;
            case "1":
                holder.etatView.setBackgroundColor(Color.parseColor("#077EEC"));
                break;
        }

        // Both branches set a background, so a reused row takes the look of the planning now bound
        // to it.
        if (mPlanning.getIsPreloaded()) {
            holder.cardView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.gradient_background));
        }else{
            holder.cardView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        // Stores this holder on the planning, linking the model to the row now showing it.
        mPlanning.setHolder(holder);

        minWidth = holder.itemView.getWidth();

    }

    @Override
    public int getItemCount() {
        return mPlannings.size();
    }

    /**
     * Returns the planning's toString text, not the Planning itself.
     */
    public String getItem(int id) {
        return mPlannings.get(id).toString();
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        RelativeLayout cardView;
        TextView titleView;
        TextView adresseView;
        TextView dateView;
        TextView distanceView;
        View etatView;

        ViewHolder(View view) {
            super(view);
            cardView = view.findViewById(R.id.card);
            titleView = view.findViewById(R.id.title);
            adresseView = view.findViewById(R.id.adress);
            dateView = view.findViewById(R.id.dateprev);
            distanceView = view.findViewById(R.id.distance);
            etatView = view.findViewById(R.id.etat);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Clicks are dropped while no listener is set. Otherwise the listener receives the
            // row's current adapter position.
            if (mClickListener != null) {
                mClickListener.onItemClick(view, getAdapterPosition());
            }
        }

        /**
         * Hiding sets the row to GONE and sizes it 0 by 0 so it takes no space. Showing restores
         * MATCH_PARENT height and the width saved in minWidth.
         */
        void setVisibility(boolean b) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();

            if (b){
                layoutParams.height = RecyclerView.LayoutParams.MATCH_PARENT;
                layoutParams.width = minWidth;
                itemView.setVisibility(View.VISIBLE);
            }else {
                itemView.setVisibility(View.GONE);
                layoutParams.height = 0;
                layoutParams.width = 0;
            }

            itemView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Removes from the shared list each blue-bucket planning whose state still equals
     * ETAT_THEORIQUE at call time. List.remove goes by equals and takes out only the first
     * matching entry per item.
     */
    public void hideBlueItems() {
        for (Planning item : blueItems) {
            if (item.getEtat().equals(Planning.ETAT_THEORIQUE)) {
                mPlannings.remove(item);
            }
        }
        // notifyDataSetChanged rebinds the rows. The re-sort and scroll in onCreateViewHolder run
        // again only if RecyclerView needs a new holder.
        notifyDataSetChanged();
    }

    public void showBlueItems() {
        // Adds the whole bucket back, so it expects the matching hide to have run first; if the
        // items are still shown, they appear twice. The re-sort by dateprev then restores date
        // order among all rows.
        mPlannings.addAll(blueItems);
        Collections.sort(mPlannings, new Comparator<Planning>() {
            @Override
            public int compare(Planning lhs, Planning rhs) {
                Date date1;
                Date date2 = null;
                if (lhs.getDateprev() != null && rhs.getDateprev() != null) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        date1 = sdf.parse(lhs.getDateprev());
                        date2 = sdf.parse(rhs.getDateprev());
                        return date1.compareTo(date2);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                return 0;
            }
        });
        notifyDataSetChanged();
    }

    public void hideRedItems() {
        // Same removal as for the blue bucket, here checking each red item against
        // ETAT_PREVISIONNEL.
        for (Planning item : redItems) {
            if (item.getEtat().equals(Planning.ETAT_PREVISIONNEL)) {
                mPlannings.remove(item);
            }
        }
        notifyDataSetChanged();
    }

    public void showRedItems() {
        // Restores the red bucket and re-sorts it into date order, under the same rule: call only
        // after hideRedItems.
        mPlannings.addAll(redItems);
        Collections.sort(mPlannings, new Comparator<Planning>() {
            @Override
            public int compare(Planning lhs, Planning rhs) {
                Date date1;
                Date date2 = null;
                if (lhs.getDateprev() != null && rhs.getDateprev() != null) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        date1 = sdf.parse(lhs.getDateprev());
                        date2 = sdf.parse(rhs.getDateprev());
                        return date1.compareTo(date2);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                return 0;
            }
        });
        notifyDataSetChanged();
    }

    public void hideYellowItems() {
        // Yellow items are removed only while their state equals ETAT_REALISE_SANS_CR.
        for (Planning item : yellowItems) {
            if (item.getEtat().equals(Planning.ETAT_REALISE_SANS_CR)) {
                mPlannings.remove(item);
            }
        }
        notifyDataSetChanged();
    }

    public void showYellowItems() {
        // Adds the yellow bucket back and re-sorts; calling it without a prior hide duplicates
        // those rows.
        mPlannings.addAll(yellowItems);
        Collections.sort(mPlannings, new Comparator<Planning>() {
            @Override
            public int compare(Planning lhs, Planning rhs) {
                Date date1;
                Date date2 = null;
                if (lhs.getDateprev() != null && rhs.getDateprev() != null) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        date1 = sdf.parse(lhs.getDateprev());
                        date2 = sdf.parse(rhs.getDateprev());
                        return date1.compareTo(date2);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                return 0;
            }
        });
        notifyDataSetChanged();
    }

    public void hideGreenItems() {
        // Green items are removed only while their state equals ETAT_REALISE.
        for (Planning item : greenItems) {
            if (item.getEtat().equals(Planning.ETAT_REALISE)) {
                mPlannings.remove(item);
            }
        }
        notifyDataSetChanged();
    }

    public void showGreenItems() {
        // Adds the green bucket back and re-sorts by date. The buckets were fixed in the
        // constructor, so plannings added to the list afterwards are never part of them.
        mPlannings.addAll(greenItems);
        Collections.sort(mPlannings, new Comparator<Planning>() {
            @Override
            public int compare(Planning lhs, Planning rhs) {
                Date date1;
                Date date2 = null;
                if (lhs.getDateprev() != null && rhs.getDateprev() != null) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        date1 = sdf.parse(lhs.getDateprev());
                        date2 = sdf.parse(rhs.getDateprev());
                        return date1.compareTo(date2);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                return 0;
            }
        });
        notifyDataSetChanged();
    }
}
