/*
 * Lists Formation entries with a name, a progress bar tinted according to getEtat, and a star
 * shown at full progress. Each holder keeps the layout's default tint and star visibility. This
 * lets a bind undo values that were set for a different formation the holder showed earlier. The
 * list is fixed at construction.
 */
package com.synoria.myfmg.ui.connect.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.model.Formation;

import java.util.ArrayList;

public class FormationsAdapter extends RecyclerView.Adapter<FormationsAdapter.FormationsViewHolder> {
    private ArrayList<Formation> mDataset;
    // infalter de conteuxte pour creer le view holder
    private LayoutInflater mInflater;
    private Context mContext;

    public FormationsAdapter(Context context, ArrayList<Formation> myDataset) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mDataset = myDataset;
    }

    public static class FormationsViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ProgressBar progressView;
        public ImageView iconView;
        /**
         * Captured from the inflated layout when the holder is created, so the etat 0 case and the
         * non-star case can restore them.
         */
        private final ColorStateList defaultProgressTint;
        private final int defaultIconVisibility;

        public FormationsViewHolder(View v) {
            super(v);
            titleView = (TextView) v.findViewById(R.id.title_formations_item);
            progressView = (ProgressBar) v.findViewById(R.id.progress_formations_item);
            iconView = (ImageView) v.findViewById(R.id.star_icon_formations_item);
            defaultProgressTint = progressView.getProgressTintList();
            defaultIconVisibility = iconView.getVisibility();
        }
    }

    // creer un nouveau view holder
    @NonNull
    @Override
    public FormationsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.connect_formations_list_item, parent, false);
        FormationsViewHolder vh = new FormationsViewHolder(v);
        return vh;
    }

    // remplacer le contenu du view holder
    @Override
    public void onBindViewHolder(@NonNull FormationsViewHolder holder, int position) {
        Formation formation = mDataset.get(position);

        holder.titleView.setText(formation.getName());
        holder.progressView.setProgress(formation.getProgress());
        // Etat 2 is green from 80 up and red below, e.g. 80 is green and 79 is red; etat 0
        // restores the default tint; etat 1 is orange; any other value leaves the tint from the
        // previous bind.
        if (formation.getEtat() == 2) {
            if (formation.getProgress() >= 80) {
                holder.progressView.setProgressTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.greenProgress)));
            } else {
                holder.progressView.setProgressTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.redProgress)));
            }
        } else if (formation.getEtat() == 0) {
            holder.progressView.setProgressTintList(holder.defaultProgressTint);
        } else if (formation.getEtat() == 1) {
            holder.progressView.setProgressTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.orangeProgress)));
        }
        // The star appears only at exactly 100, so 99 shows no star. Otherwise the layout's
        // visibility is restored.
        if (formation.getProgress() == 100){
            holder.iconView.setVisibility(View.VISIBLE);
        } else {
            holder.iconView.setVisibility(holder.defaultIconVisibility);
        }
    }

    // return la taille du dataset
    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}
