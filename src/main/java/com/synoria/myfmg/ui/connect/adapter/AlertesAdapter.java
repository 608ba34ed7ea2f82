package com.synoria.myfmg.ui.connect.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.activity.MainActivity;
import com.synoria.myfmg.ui.connect.fragment.WebViewFragment;
import com.synoria.myfmg.ui.connect.model.Notification;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class AlertesAdapter extends RecyclerView.Adapter<AlertesAdapter.AlertesViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<Notification> mDataset;

    public static class AlertesViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout layoutView;
        public TextView textView;
        public TextView dateView;
        public ImageView iconView;
        public ImageView openView;
        public Drawable.ConstantState defaultBackground;

        public AlertesViewHolder(View v) {

            super(v);
            layoutView = v.findViewById(R.id.alertes_item_layout);
            defaultBackground = layoutView.getBackground() == null ? null : layoutView.getBackground().getConstantState();
            textView = v.findViewById(R.id.text_alertes_item);
            dateView = v.findViewById(R.id.date_alertes_item);
            iconView = v.findViewById(R.id.icon_alertes_item);
            openView = v.findViewById(R.id.open_alertes_item);

        }
    }

    public AlertesAdapter(Context context, ArrayList<Notification> myDataset) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDataset = myDataset;
    }

    @NonNull
    @Override
    public AlertesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.connect_alertes_list_item, parent, false);
        return new AlertesViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull final AlertesViewHolder holder, final int position) {

        // Odd positions are painted white; even ones get the layout's background back.
        if(position % 2 != 0)
        {
            holder.layoutView.setBackgroundColor(Color.WHITE);
        }
        else
        {
            holder.layoutView.setBackground(holder.defaultBackground == null ? null : holder.defaultBackground.newDrawable());
        }

        final Notification curr_notif = mDataset.get(position);
        holder.textView.setText(curr_notif.not_message);

        // "n" marks an unread notification. Its icon stays visible for 1 s, fades out over 2 s,
        // and is then hidden.
        if(curr_notif.not_lu.equals("n")) {

            holder.iconView.setVisibility(View.VISIBLE);

            Animation animation1 = new AlphaAnimation(1.0f, 0.0f);
            animation1.setInterpolator(new AccelerateInterpolator());

            animation1.setStartOffset(1000);
            animation1.setDuration(2000);
            animation1.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    holder.iconView.setVisibility(View.INVISIBLE);
                }

            });

            // setAnimation does not start the animation immediately. It runs the next time the
            // icon is drawn.
            holder.iconView.setAnimation(animation1);

        }
        else {
            holder.iconView.setVisibility(View.INVISIBLE);
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1 = null;
        try {

            // The date must match "yyyy-MM-dd HH:mm:ss". A ParseException leaves dateView with
            // whatever text it already had.
            d1 = simpleDateFormat.parse(curr_notif.not_sent_date);
            Date d2 = new Date();
            Calendar cal1 = Calendar.getInstance();
            Calendar cal2 = Calendar.getInstance();

            cal1.setTime(d1);
            cal2.setTime(d2);

            // Compares calendar day and year in the default time zone, so "Aujourd'hui" means the
            // same calendar date, not the last 24 hours.
            if (cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR) &&
                    cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)) {
                holder.dateView.setText("Aujourd'hui");
            } else {

                // Whole days, truncated. For example, sent yesterday at 23:00 and shown today at
                // 08:00 gives a 9 h difference, which displays "0j". A date 49 h back shows "2j".
                long diff = d2.getTime() - d1.getTime();
                long daysDiff = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
                holder.dateView.setText(daysDiff + "j");

            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        if(!curr_notif.not_url.equals("")) {

            holder.openView.setVisibility(View.VISIBLE);
            holder.layoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Assumes the adapter's context is a MainActivity. Any other context throws
                    // ClassCastException on click.
                    if(((MainActivity) mContext).isNetworkAvailable()) {
                        ((MainActivity) mContext).displayFragment(WebViewFragment.newInstance(curr_notif.not_url), "Notification");
                    }
                    else
                        ((MainActivity) mContext).connectionAlert();
                }
            });

        }
        else {
            holder.openView.setVisibility(View.INVISIBLE);
            // A recycled row may still carry the listener of a previous notification
            holder.layoutView.setOnClickListener(null);
        }

    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * Replaces the whole list and redraws every row. The list passed in is used as given, not
     * copied.
     */
    public void submitList(ArrayList<Notification> notifs) {
        this.mDataset = notifs;
        notifyDataSetChanged();
    }
}
