/*
 * Shows communication cards, each with a description and an optional Base64 picture. Tapping a
 * card builds a document-viewer address around com_fichier and asks MainActivity to display a
 * WebViewFragment for it, passing "Communication" as the second argument. submitList replaces the
 * list and redraws every card.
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
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.activity.MainActivity;
import com.synoria.myfmg.ui.connect.fragment.WebViewFragment;
import com.synoria.myfmg.ui.connect.model.Communication;

import java.util.ArrayList;

public class CommunicationAdapter extends RecyclerView.Adapter<CommunicationAdapter.CommunicationViewHolder> {

    private Context mContext;
    private ArrayList<Communication> mDataset;
    private LayoutInflater mInflater;

    public static class CommunicationViewHolder extends RecyclerView.ViewHolder {
        public CardView layoutView;
        public TextView textView;
        public ImageView iconView;
        /**
         * The picture the layout gives the icon view. It is restored on cards whose com_image is
         * empty, so a recycled card does not keep another card's image.
         */
        private final Drawable defaultIcon;

        public CommunicationViewHolder(View v) {
            super(v);
            layoutView = (CardView) v.findViewById(R.id.communication_card_item_layout);
            textView = (TextView) v.findViewById(R.id.communication_text);
            iconView = (ImageView) v.findViewById(R.id.communication_image);
            defaultIcon = iconView.getDrawable();
        }
    }

    public CommunicationAdapter(Context context, ArrayList<Communication> myDataset) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDataset = myDataset;
    }

    @Override
    public CommunicationAdapter.CommunicationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = mInflater.inflate(R.layout.connect_communication_list_item, parent, false);
        CommunicationViewHolder vh = new CommunicationViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(CommunicationViewHolder holder, int position) {

        // - get element from your dataset at this position
        // - replace the contents of the view with that element

        final Communication obj = mDataset.get(position);
        holder.textView.setText(obj.com_description);
        if (!obj.com_image.equals("")) {
            // Strips a leading header such as "data:image/png;base64," (the comma is optional) so
            // only the Base64 text is decoded. Base64.decode throws IllegalArgumentException on
            // text it cannot parse.
            String base64String = obj.com_image.replaceAll("^data:image/[^;]*;base64,?", "");
            byte[] decodedString = Base64.decode(base64String, Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            // If the bytes are not a readable image, decodeByteArray returns null and the icon
            // view is left empty.
            holder.iconView.setImageBitmap(decodedByte);
        } else {
            holder.iconView.setImageDrawable(holder.defaultIcon);
        }

        // The handler casts mContext to MainActivity, so the adapter must be built with that
        // activity as its context or a tap throws ClassCastException.
        holder.layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // com_fichier is appended unchanged after the viewer's url= parameter, and the
                // viewer loads the file from that address.
                String url = "https://docs.google.com/viewer?url=" + obj.com_fichier;
                ((MainActivity)mContext).displayFragment(WebViewFragment.newInstance(url), "Communication");
            }
        });
    }


    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public void submitList(ArrayList<Communication> coms) {
        mDataset = coms;
        // The new list becomes the adapter's data as is, and every card is rebound from it.
        notifyDataSetChanged();
    }
}
