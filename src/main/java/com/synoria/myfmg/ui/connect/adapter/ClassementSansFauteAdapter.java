/*
 * Shows a ranking of users, each row with a picture, a name and the entry's csf_nb in the rank
 * view. Binding paints alternate rows, resets the picture to the default person icon and empties
 * the name, then observes the user LiveData from UserViewModel.findById. The holder's boundData
 * records which LiveData the row last asked for, and only that lookup may fill the name and
 * picture. Each observer detaches after its first value, and submitList swaps the list and redraws
 * all rows.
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

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.model.ClassementSansFaute;
import com.synoria.myfmg.ui.connect.model.User;
import com.synoria.myfmg.ui.connect.viewmodel.UserViewModel;

import java.util.ArrayList;

public class ClassementSansFauteAdapter extends RecyclerView.Adapter<ClassementSansFauteAdapter.ClassementSansFauteHolder> {

    private Context mContext;
    private ArrayList<ClassementSansFaute> mDataset;
    private LayoutInflater mInflater;
    private UserViewModel mUserViewModel;
    private LifecycleOwner lifecycleOwner;

    public static class ClassementSansFauteHolder extends RecyclerView.ViewHolder {
        public RelativeLayout layoutView;
        public ImageView imgView;
        public TextView nameView;
        public TextView rangView;
        /**
         * Captured once from the inflated layout as a ConstantState, so even rows each get a new
         * Drawable via newDrawable. It is null when the layout has no background.
         */
        private final Drawable.ConstantState defaultBackground;
        /**
         * The LiveData of the latest binding. An observer whose LiveData is not this one belongs
         * to an earlier binding and changes nothing.
         */
        private LiveData boundData;


        public ClassementSansFauteHolder(View v) {
            super(v);
            layoutView = (RelativeLayout) v.findViewById(R.id.classement_sans_faute_item_layout);
            defaultBackground = layoutView.getBackground() == null ? null : layoutView.getBackground().getConstantState();
            imgView = (ImageView) v.findViewById(R.id.classement_sans_faute_image_item);
            nameView = (TextView) v.findViewById(R.id.classement_sans_faute_name_item);
            rangView = (TextView) v.findViewById(R.id.classement_sans_faute_rang_item);
        }
    }

    public ClassementSansFauteAdapter(Context context, ArrayList<ClassementSansFaute> myDataset, UserViewModel uvm, LifecycleOwner owner) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDataset = myDataset;
        mUserViewModel = uvm;
        lifecycleOwner = owner;
    }

    @Override
    public ClassementSansFauteAdapter.ClassementSansFauteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = mInflater.inflate(R.layout.connect_classement_sans_faute_list_item, parent, false);
        ClassementSansFauteHolder vh = new ClassementSansFauteHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ClassementSansFauteHolder holder, int position) {

        // - get element from your dataset at this position
        // - replace the contents of the view with that element

        final ClassementSansFaute cls = mDataset.get(position);
        // Odd positions are painted white here, even ones get the layout's own background back.
        if(position % 2 != 0)  {
            holder.layoutView.setBackgroundColor(Color.WHITE);
        } else {
            // Example: position 2 gives 2 % 2 = 0, so it takes the layout background; when none
            // was captured, it gets no background.
            holder.layoutView.setBackground(holder.defaultBackground == null ? null : holder.defaultBackground.newDrawable());
        }
        // Reset before the lookup so a recycled row does not show the previous user's picture or
        // name while the new user loads.
        holder.imgView.setImageDrawable(mContext.getDrawable(R.drawable.ic_person_black));
        holder.nameView.setText("");

        final LiveData data = mUserViewModel.findById(cls.usr_id);
        holder.boundData = data;
        data.observe(lifecycleOwner, (Observer<User>) u -> {
            // A null user keeps the default icon and the empty name set above.
            if (u != null && holder.boundData == data) {
                holder.nameView.setText(u.usr_fname + " " + u.usr_lname);
                if (!u.usr_image.equals("")) {
                    // Strips a leading header such as "data:image/png;base64," (the comma is
                    // optional) so only the Base64 text is decoded. Base64.decode throws
                    // IllegalArgumentException on text it cannot parse.
                    String base64String = u.usr_image.replaceAll("^data:image/[^;]*;base64,?", "");
                    byte[] decodedString = Base64.decode(base64String, Base64.DEFAULT);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    // decodeByteArray returns null for bytes it cannot read as an image, which
                    // leaves the view without a picture.
                    holder.imgView.setImageBitmap(decodedByte);
                } else {
                    // An empty usr_image keeps the default person icon.
                    holder.imgView.setImageDrawable(mContext.getDrawable(R.drawable.ic_person_black));
                }
            }
            // Detaches every observer this owner has on that LiveData once the first value
            // arrives, whether or not the value was used.
            data.removeObservers(lifecycleOwner);
        });

        // The rank view shows csf_nb from the entry, not a value derived from the position.
        holder.rangView.setText(String.valueOf(cls.csf_nb));
    }


    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public void submitList(ArrayList<ClassementSansFaute> cls) {
        mDataset = cls;
        notifyDataSetChanged();
    }
}
