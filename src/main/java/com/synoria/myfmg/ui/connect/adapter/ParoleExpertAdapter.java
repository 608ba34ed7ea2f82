/*
 * Shows expert entries as rows with an image decoded from Base64 and a description. Tapping a row
 * passes the entry's pex_id to the EventListener instead of navigating from the adapter. The image
 * the layout starts with, captured when each row is inflated, is put back for entries without an
 * image. submitList replaces the list and redraws all rows.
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
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.model.ParoleExpert;
import com.synoria.myfmg.ui.connect.viewmodel.UserViewModel;

import java.util.ArrayList;

public class ParoleExpertAdapter extends RecyclerView.Adapter<ParoleExpertAdapter.ParoleExpertViewHolder> {

    private ArrayList<ParoleExpert> mDataset;
    private Context mContext;
    private LayoutInflater mInflater;
    private EventListener mListener;
    private UserViewModel mUserViewModel;
    private LifecycleOwner lifecycleOwner;

    public static class ParoleExpertViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout layoutView;
        public TextView textView;
        public ImageView imgView;
        /**
         * The drawable the inflated layout had before any binding, kept so rows without an image
         * can return to it after recycling.
         */
        public Drawable defaultImage;

        public ParoleExpertViewHolder(View v) {
            super(v);
            layoutView = v.findViewById(R.id.parole_expert_item_layout);
            imgView = v.findViewById(R.id.image_parole_expert_item);
            // Read right after inflation, because once the row is bound the ImageView may hold a
            // decoded bitmap instead.
            defaultImage = imgView.getDrawable();
            textView = v.findViewById(R.id.text_parole_expert_item);
        }
    }

    /**
     * Implemented by the host to handle a tapped entry by its id.
     */
    public interface EventListener {
        void onSelectParoleExpert(int pex_id);
    }

    public ParoleExpertAdapter(Context context, ArrayList<ParoleExpert> myDataset, UserViewModel uvm,
                         LifecycleOwner owner, EventListener listener) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDataset = myDataset;
        mListener = listener;
        mUserViewModel = uvm;
        lifecycleOwner = owner;
    }

    @Override
    public ParoleExpertAdapter.ParoleExpertViewHolder onCreateViewHolder(ViewGroup parent,
                                                         int viewType) {
        View view = mInflater.inflate(R.layout.connect_parole_expert_list_item, parent, false);
        return new ParoleExpertAdapter.ParoleExpertViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ParoleExpertViewHolder holder, int position) {
        final ParoleExpert obj = mDataset.get(position);

        // A fresh listener is set on every bind, so a recycled row reports the id of the entry it
        // shows now.
        holder.layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onSelectParoleExpert(obj.pex_id);
            }
        });

        // Both null and empty pex_image skip decoding and put back the layout's image.
        if (obj.pex_image != null && !obj.pex_image.equals("")){
            // Removes an optional "data:image/...;base64," prefix so only the payload reaches
            // Base64.decode. The decoding runs on the main thread during binding.
            String pureBase64Encoded = obj.pex_image.replaceAll("^data:image/[^;]*;base64,?", "");
            byte[] img = Base64.decode(pureBase64Encoded, Base64.DEFAULT);
            // For bytes that are not an image this is null, which leaves the ImageView empty
            // rather than showing defaultImage.
            Bitmap image = BitmapFactory.decodeByteArray(img, 0, img.length);

            holder.imgView.setImageBitmap(image);
        } else {
            holder.imgView.setImageDrawable(holder.defaultImage);
        }

        holder.textView.setText(obj.pex_description);

    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * Keeps the new list by reference and redraws every row with notifyDataSetChanged.
     */
    public void submitList(ArrayList<ParoleExpert> paroles){
        mDataset = paroles;
        notifyDataSetChanged();
    }


}
