/*
 * Binds each ConcoursNational entry into a row that shows its rank, with odd rows painted white
 * and even rows keeping the layout's own background. The user's name and picture are fetched
 * asynchronously through UserViewModel.findById. Until that LiveData emits, the row shows a
 * placeholder icon and an empty name. The result is applied only if the holder is still bound to
 * the same entry. submitList swaps in a whole new list and redraws every row.
 */
package com.synoria.myfmg.ui.connect.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.model.ConcoursNational;
import com.synoria.myfmg.ui.connect.model.User;
import com.synoria.myfmg.ui.connect.viewmodel.UserViewModel;

import java.util.ArrayList;

public class ConcoursNationalAdapter extends RecyclerView.Adapter<ConcoursNationalAdapter.ConcoursNationalHolder> {
    /**
     * Read by getItemCount and onBindViewHolder; submitList replaces the whole reference rather
     * than editing it.
     */
    private ArrayList<ConcoursNational> mDataset;
    private UserViewModel mUserViewModel;
    /**
     * Lifecycle that scopes the one-shot user observers registered in onBindViewHolder.
     */
    private LifecycleOwner lifecycleOwner;
    // infalter de conteuxte pour creer le view holder
    private LayoutInflater mInflater;
    private Context mContext;

    public ConcoursNationalAdapter(Context context, ArrayList<ConcoursNational> myDataset, UserViewModel uvm, LifecycleOwner owner) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mDataset = myDataset;
        this.mUserViewModel = uvm;
        this.lifecycleOwner = owner;
    }

    public static class ConcoursNationalHolder extends RecyclerView.ViewHolder {
        public RelativeLayout layoutView;
        public ImageView imgView;
        public TextView nameView;
        public TextView rangView;
        /**
         * Captured once per holder so that even rows can restore the layout background after the
         * holder served an odd, white-painted row; newDrawable gives each bind its own drawable
         * instead of sharing one instance.
         */
        public Drawable.ConstantState defaultBackground;

        public ConcoursNationalHolder(View v) {
            super(v);
            layoutView = (RelativeLayout) v.findViewById(R.id.concours_national_item_layout);
            defaultBackground = layoutView.getBackground() == null ? null : layoutView.getBackground().getConstantState();
            imgView = (ImageView) v.findViewById(R.id.concours_national_image_item);
            nameView = (TextView) v.findViewById(R.id.concours_national_name_item);
            rangView = (TextView) v.findViewById(R.id.concours_national_rang_item);
        }
    }

    // creer un nouveau view holder
    @NonNull
    @Override
    public ConcoursNationalHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.connect_concours_national_list_item, parent, false);
        ConcoursNationalHolder vh = new ConcoursNationalHolder(v);
        return vh;
    }

    // remplacer le contenu du view holder
    @Override
    public void onBindViewHolder(@NonNull ConcoursNationalHolder holder, int position) {

        ConcoursNational obj = mDataset.get(position);

        // For example position 3 is painted white and position 4 gets the layout background back;
        // both branches set a background, so a recycled holder never keeps the previous row's
        // colour.
        if (position % 2 != 0) {
            holder.layoutView.setBackgroundColor(Color.WHITE);
        } else {
            holder.layoutView.setBackground(holder.defaultBackground == null ? null : holder.defaultBackground.newDrawable());
        }

        // Reset to the placeholder before the lookup, so a recycled holder does not show the
        // previous user while the new one loads.
        holder.imgView.setImageDrawable(mContext.getDrawable(R.drawable.ic_person_black));
        holder.nameView.setText("");
        // The tag records which entry this holder now shows; the observer compares it by reference
        // to drop results that arrive after the holder was rebound to another row.
        holder.itemView.setTag(obj);

        // Raw LiveData; the observer below casts it to Observer<User>.
        LiveData data = this.mUserViewModel.findById(obj.usr_id);
        data.observe(lifecycleOwner, (Observer<User>) user -> {
            // A null user, or a holder now tagged with another entry, leaves the row as it is.
            if (null != user && holder.itemView.getTag() == obj) {
                holder.nameView.setText(user.usr_fname + " " + user.usr_lname);
                if (!user.usr_image.equals("")) {
                    // Strips an optional data-URI prefix before decoding, e.g.
                    // "data:image/png;base64,AAAA" becomes "AAAA".
                    byte[] decodedString = Base64.decode(user.usr_image.replaceAll("^data:image/[^;]*;base64,?", ""), Base64.DEFAULT);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    holder.imgView.setImageBitmap(decodedByte);
                }else{
                    holder.imgView.setImageDrawable(mContext.getDrawable(R.drawable.ic_person_black));
                }
            }
            // Runs on every emission, including ones that were discarded, so each lookup acts as
            // one-shot and observers do not pile up as rows are rebound.
            data.removeObservers(lifecycleOwner);
        });

        holder.rangView.setText(String.valueOf(obj.cls_rang));
    }

    // return la taille du dataset
    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * Replaces the list and redraws every row, with no per-item diffing.
     */
    public void submitList(ArrayList<ConcoursNational> cls) {
        this.mDataset = cls;
        notifyDataSetChanged();
    }
}
