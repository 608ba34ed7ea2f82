/*
 * Lists selectable avatars in a RecyclerView. Each avatar carries its image as a base64 string,
 * which is decoded into a bitmap every time its row is bound. A tap on a row reports that avatar's
 * id to the EventListener given at construction. submitList swaps the whole backing list and
 * redraws every row.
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
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.model.Avatar;

import java.util.ArrayList;

public class AvatarAdapter extends RecyclerView.Adapter<AvatarAdapter.AvatarViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<Avatar> mDataset;
    private EventListener mListener;

    public static class AvatarViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout layoutView;
        public ImageView imgView;
        public Drawable defaultImage;

        public AvatarViewHolder(View v) {

            super(v);
            layoutView = v.findViewById(R.id.avatar_item_layout);
            imgView = v.findViewById(R.id.avatar_image_item);
            // The drawable is captured once per holder, so a recycled row can be reset to the
            // layout's placeholder when the next avatar has no image.
            defaultImage = imgView.getDrawable();

        }
    }

    public AvatarAdapter(Context context, ArrayList<Avatar> myDataset, EventListener l) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDataset = myDataset;
        mListener = l;
    }

    @NonNull
    @Override
    public AvatarAdapter.AvatarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.connect_avatar_list_item, parent, false);
        return new AvatarAdapter.AvatarViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull final AvatarAdapter.AvatarViewHolder holder, final int position) {

        final Avatar obj = mDataset.get(position);

        // An empty string skips decoding and puts back the layout's image.
        if(!obj.ava_content.equals("")) {

            // Any data URI header such as "data:image/jpeg;base64," is removed before decoding,
            // and the decode runs on each bind.
            byte[] decodedString = Base64.decode(obj.ava_content.replaceAll("^data:image/[^;]*;base64,?",""), Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            holder.imgView.setImageBitmap(decodedByte);

        } else {
            holder.imgView.setImageDrawable(holder.defaultImage);
        }

        // The listener is replaced on each bind and closes over this bind's avatar, so a recycled
        // row reports the id of the avatar it currently shows.
        holder.layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    mListener.onSelectAvatar(obj.ava_id);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public void submitList(ArrayList<Avatar> avatars) {
        // The caller's list itself becomes the dataset. notifyDataSetChanged then rebinds every
        // row, because no per-item difference is computed.
        this.mDataset = avatars;
        notifyDataSetChanged();
    }

    public interface EventListener {
        void onSelectAvatar(int avatarId);
    }

}
