/*
 * Shows product categories as rows with a label and an image decoded from the category's Base64
 * prc_image string, and reports taps to an EventListener. A tap stores the category id in
 * selectedId, redraws every row, then calls onSelectCategory with that id. The image is decoded
 * again on each bind, straight from the model string. submitList replaces the list and redraws all
 * rows.
 */
package com.synoria.myfmg.ui.connect.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.synoria.myfmg.ui.connect.model.ProduitCategorie;

import java.util.ArrayList;

public class ProduitCategoriesAdapter extends RecyclerView.Adapter<ProduitCategoriesAdapter.ProduitCategoriesViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<ProduitCategorie> mDataset;
    private EventListener mListener;
    private LifecycleOwner lifecycleOwner;
    /**
     * Starts at 0 before any tap; each tap sets it to the tapped category's prc_id.
     */
    private int selectedId = 0;

    /**
     * Given to the constructor and called on each row tap, so it must not be null.
     */
    public interface EventListener {
        void onSelectCategory(int id);
    }

    public static class ProduitCategoriesViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout layoutView;
        public ImageView imgView;
        public TextView textView;

        public ProduitCategoriesViewHolder(View v) {
            super(v);
            layoutView = v.findViewById(R.id.produit_categories_item_layout);
            imgView = v.findViewById(R.id.categorie_image_item);
            textView =  v.findViewById(R.id.text_produit_categories_item);            
        }
    }

    public ProduitCategoriesAdapter(Context context, ArrayList<ProduitCategorie> myDataset, LifecycleOwner o, EventListener l) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDataset = myDataset;
        lifecycleOwner = o;
        mListener = l;
    }

    @Override
    public ProduitCategoriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = mInflater.inflate(R.layout.connect_produit_categories_list_item, parent, false);
        ProduitCategoriesViewHolder vh = new ProduitCategoriesViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ProduitCategoriesViewHolder holder, int position) {
        final ProduitCategorie obj = mDataset.get(position);

        // Set on every bind because it captures obj; a recycled row would otherwise report the
        // category it showed before.
        holder.layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is stored and rows are redrawn before the listener runs, so the listener
                // already sees the adapter updated for the new selection.
                selectedId = obj.prc_id;
                notifyDataSetChanged();
                mListener.onSelectCategory(obj.prc_id);
            }
        });

        // An empty prc_image clears the image view. Otherwise any
        // "data:image/...;base64," prefix is removed before decoding.
        if(!obj.prc_image.equals("")) {
            String pureBase64Encoded = obj.prc_image.replaceAll("^data:image/[^;]*;base64,?","");
            // Base64.DEFAULT tolerates line breaks in the payload; a string that is not valid
            // Base64 makes decode throw IllegalArgumentException.
            byte[] decodedString = android.util.Base64.decode(pureBase64Encoded, android.util.Base64.DEFAULT);
            // Yields null when the bytes are not a decodable image, which leaves the image view
            // empty.
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            holder.imgView.setImageBitmap(decodedByte);
        } else {
            holder.imgView.setImageDrawable(null);
        }
        // Set on each bind because holders are reused across categories.
        holder.textView.setText(obj.prc_libelle);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * The new list replaces the old one by reference, and every row is rebound.
     */
    public void submitList(ArrayList<ProduitCategorie> categories) {
        this.mDataset = categories;
        notifyDataSetChanged();
    }
}
