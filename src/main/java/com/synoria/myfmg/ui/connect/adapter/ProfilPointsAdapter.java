/*
 * Shows a points history, one row per entry with its date, reason and points, in alternating row
 * backgrounds. Each view holder saves the layout's own background when it is created. Each bind
 * then either paints the row white or restores a fresh copy of that saved background, so a
 * recycled row never keeps the look of its previous position. submitList swaps the list and
 * redraws all rows.
 */
package com.synoria.myfmg.ui.connect.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.model.ProfilPoints;

import java.util.ArrayList;

public class ProfilPointsAdapter extends RecyclerView.Adapter<ProfilPointsAdapter.ProfilPointsViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<ProfilPoints> mDataset;

    public static class ProfilPointsViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout layoutView;
        public TextView dateView;
        public TextView motifView;
        public TextView pointsView;
        /**
         * Keeps the ConstantState rather than the Drawable so each even row gets its own
         * newDrawable() copy instead of views sharing one drawable; null when the layout has no
         * background.
         */
        private final Drawable.ConstantState defaultBackground;

        public ProfilPointsViewHolder(View v) {
            super(v);
            layoutView = v.findViewById(R.id.profil_points_item_layout);
            dateView =  v.findViewById(R.id.profil_points_date_item);
            motifView = v.findViewById(R.id.profil_points_motif_item);
            pointsView = v.findViewById(R.id.profil_points_points_item);            
            defaultBackground = layoutView.getBackground() == null ? null : layoutView.getBackground().getConstantState();
        }
    }

    public ProfilPointsAdapter(Context context, ArrayList<ProfilPoints> myDataset) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDataset = myDataset;
    }

    @Override
    public ProfilPointsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = mInflater.inflate(R.layout.connect_profil_points_item, parent, false);
        ProfilPointsViewHolder vh = new ProfilPointsViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ProfilPointsViewHolder holder, int position) {
        final ProfilPoints obj = mDataset.get(position);

        // Odd positions (1, 3, 5 …) are painted white to stripe the list. Even positions get back
        // the background from the layout.
        if(position%2 != 0) {
            // Position 1, 3, 5 and so on land here.
            holder.layoutView.setBackgroundColor(Color.WHITE);
        } else {
            // Both branches must set a background: a holder moved from position 3 to position 4
            // would otherwise stay white. Positions 0, 2, 4 and so on get the layout background
            // back.
            holder.layoutView.setBackground(holder.defaultBackground == null ? null : holder.defaultBackground.newDrawable());
        }

        // The points value is turned into text with String.valueOf before it is shown.
        holder.pointsView.setText(String.valueOf(obj.ppt_points));
        holder.dateView.setText(obj.ppt_date);
        holder.motifView.setText(obj.ppt_motif);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * Replaces the list by reference and rebinds every row, which reapplies the striping for the
     * new positions.
     */
    public void submitList(ArrayList<ProfilPoints> cls) {
        this.mDataset = cls;
        notifyDataSetChanged();
    }
}
