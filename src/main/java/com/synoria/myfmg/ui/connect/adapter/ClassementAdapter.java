/*
 * Shows a ranking table where each row gives a rank, a user's name and a points total. Rows
 * alternate between white and the layout's own background according to their position. The name
 * arrives later: binding clears it, tags the name view with the LiveData from
 * UserViewModel.findById, and the observer writes the name only while that tag is still the same
 * LiveData. submitList replaces the list and redraws every row.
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

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.model.Classement;
import com.synoria.myfmg.ui.connect.model.User;
import com.synoria.myfmg.ui.connect.viewmodel.UserViewModel;

import java.util.ArrayList;

public class ClassementAdapter extends RecyclerView.Adapter<ClassementAdapter.ClassementViewHolder> {

    private Context mContext;
    private ArrayList<Classement> mDataset;
    private LayoutInflater mInflater;
    private UserViewModel mUserViewModel;
    private LifecycleOwner lifecycleOwner;

    public static class ClassementViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout layoutView;
        public TextView rangView;
        public TextView nameView;
        public TextView pointsView;
        /**
         * Kept as a ConstantState rather than a Drawable so each even row can get a fresh Drawable
         * from it. It is null when the layout row has no background, and even rows are then given
         * no background.
         */
        public Drawable.ConstantState defaultBackground;

        public ClassementViewHolder(View v) {
            super(v);
            layoutView = (RelativeLayout) v.findViewById(R.id.classement_item_layout);
            rangView = (TextView) v.findViewById(R.id.classement_rang_item);
            nameView = (TextView) v.findViewById(R.id.classement_name_item);
            pointsView = (TextView) v.findViewById(R.id.classement_points_item);
            Drawable bg = layoutView.getBackground();
            defaultBackground = bg != null ? bg.getConstantState() : null;
        }
    }

    public ClassementAdapter(Context context, ArrayList<Classement> myDataset, UserViewModel uvm, LifecycleOwner owner) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDataset = myDataset;
        mUserViewModel = uvm;
        lifecycleOwner = owner;
    }

    @Override
    public ClassementAdapter.ClassementViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = mInflater.inflate(R.layout.connect_classement_list_item, parent, false);
        ClassementViewHolder vh = new ClassementViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ClassementViewHolder holder, int position) {

        // - get element from your dataset at this position
        // - replace the contents of the view with that element

        final Classement cls = mDataset.get(position);
        // Odd positions are painted white, even ones get the layout's background.
        if(position % 2 != 0)  {
            // Example: position 3 gives 3 % 2 = 1 and is white; position 4 gives 0 and takes the
            // default background.
            holder.layoutView.setBackgroundColor(Color.WHITE);
        } else {
            // newDrawable hands each row its own Drawable instance built from the shared state.
            holder.layoutView.setBackground(holder.defaultBackground != null ? holder.defaultBackground.newDrawable() : null);
        }
        // The rank comes from cls_rang in the data, not from the position, so the shown rank need
        // not match the row index.
        holder.rangView.setText(String.valueOf(cls.cls_rang));

        final LiveData data = mUserViewModel.findById(cls.usr_id);
        // Clearing first keeps a recycled row from showing the previous user's name while the new
        // lookup is pending.
        holder.nameView.setText("");
        // The tag is the LiveData object itself. The observer checks it by identity to tell this
        // binding's lookup from an older one.
        holder.nameView.setTag(data);
        data.observe(lifecycleOwner, (Observer<User>) u -> {
            // A missing user leaves the name view empty; a lookup from an earlier binding is ignored.
            if (u != null && holder.nameView.getTag() == data) {
                holder.nameView.setText(u.usr_fname + " " + u.usr_lname);
            }
            // Removes all observers this owner has on that LiveData after the first value, null or
            // not, so each lookup sets the name at most once.
            data.removeObservers(lifecycleOwner);
        });
        holder.pointsView.setText(String.valueOf(cls.cls_points));
    }


    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public void submitList(ArrayList<Classement> cls) {
        mDataset = cls;
        notifyDataSetChanged();
    }
}
