/*
 * Shows a list of battle ranking entries, each row with a user's name in capitals and that user's
 * picture. Binding a row stores its BattleRanking as the row's tag and asks UserViewModel for the
 * user by usr_id. The observer fills the row from the first value delivered, then detaches.
 * submitList swaps the whole list and redraws every row.
 */
package com.synoria.myfmg.ui.connect.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.model.BattleRanking;
import com.synoria.myfmg.ui.connect.model.User;
import com.synoria.myfmg.ui.connect.viewmodel.UserViewModel;

import java.util.ArrayList;

public class BattleRankingAdapter extends RecyclerView.Adapter<BattleRankingAdapter.BattleRankingViewHolder> {

    private Context mContext;
    private ArrayList<BattleRanking> mDataset;
    private LayoutInflater mInflater;
    private UserViewModel mUserViewModel;
    private LifecycleOwner lifecycleOwner;

    public static class BattleRankingViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout layoutView;
        public ImageView openView;
        public TextView textView;
        public ImageView imgView;
        /**
         * The drawable the layout gave the image view when the holder was created, kept so a
         * recycled row can get the layout's picture back.
         */
        public Drawable defaultImage;

        public BattleRankingViewHolder(View v) {
            super(v);
            layoutView = (LinearLayout) v.findViewById(R.id.battle_ranking_item_layout);
            textView = (TextView) v.findViewById(R.id.battle_ranking_item_title);
            imgView = (ImageView) v.findViewById(R.id.battle_ranking_item_image);
            defaultImage = imgView.getDrawable();
        }
    }

    public BattleRankingAdapter(Context context, ArrayList<BattleRanking> myDataset, UserViewModel uvm, LifecycleOwner owner) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDataset = myDataset;
        mUserViewModel = uvm;
        lifecycleOwner = owner;
    }

    @Override
    public BattleRankingAdapter.BattleRankingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = mInflater.inflate(R.layout.connect_battle_ranking_list_item, parent, false);
        BattleRankingViewHolder vh = new BattleRankingViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(BattleRankingViewHolder holder, int position) {

        // - get element from your dataset at this position
        // - replace the contents of the view with that element

        final BattleRanking brk = mDataset.get(position);
        // The tag records which entry the row currently shows. The observer compares it by
        // identity, so a lookup that finishes after the row was rebound to another entry is
        // dropped.
        holder.itemView.setTag(brk);

        final LiveData data = mUserViewModel.findById(brk.usr_id);
        data.observe(lifecycleOwner, (Observer<User>) user -> {
            // A null user or a changed tag ends the lookup without touching the views.
            // removeObservers detaches every observer this owner has on that LiveData, so each
            // lookup updates the row at most once.
            if (user == null || holder.itemView.getTag() != brk) {
                data.removeObservers(lifecycleOwner);
                return;
            }
            // Example: first name "x" and last name "y" give "X Y".
            holder.textView.setText((user.usr_fname + " " + user.usr_lname).toUpperCase());

            // An empty usr_image puts back the layout's picture.
            if (!user.usr_image.equals("")) {
                // The pattern removes a leading data URI header such as "data:image/png;base64,"
                // (the comma is optional), so only the Base64 payload reaches the decoder. A bare
                // Base64 string passes through unchanged.
                String base64String = user.usr_image.replaceAll("^data:image/[^;]*;base64,?", "");
                byte[] decodedString = Base64.decode(base64String, Base64.DEFAULT);
                // decodeByteArray returns null when the bytes are not an image it can read, and
                // setImageBitmap(null) then leaves the view without a picture.
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                holder.imgView.setImageBitmap(decodedByte);
            } else {
                holder.imgView.setImageDrawable(holder.defaultImage);
            }
            data.removeObservers(lifecycleOwner);
        });

    }


    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public void submitList(ArrayList<BattleRanking> brks) {
        mDataset = brks;
        // The list passed in becomes the adapter's data as is. getItemCount and onBindViewHolder
        // read it directly from then on.
        notifyDataSetChanged();
    }
}
