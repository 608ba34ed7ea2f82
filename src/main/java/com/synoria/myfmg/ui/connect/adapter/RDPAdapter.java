/*
 * Shows press review entries as cards with a description, date, source, tags and an image decoded
 * from Base64. The tags arrive as one semicolon-separated string and are rebuilt with spaces; the
 * tags view is hidden when there is nothing to show. Tapping a card asks the hosting MainActivity
 * whether the network is available and, if so, opens the entry's rdp_url in a WebViewFragment
 * titled "Revue de Presse"; otherwise it shows the activity's connection alert. submitList
 * replaces the list and redraws all rows.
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
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.activity.MainActivity;
import com.synoria.myfmg.ui.connect.fragment.WebViewFragment;
import com.synoria.myfmg.ui.connect.model.RDP;

import java.util.ArrayList;

public class RDPAdapter extends RecyclerView.Adapter<RDPAdapter.RDPViewHolder> {
    /**
     * Must be a MainActivity: the card click casts it for the network check, displayFragment and
     * connectionAlert.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<RDP> mDataset;

    public static class RDPViewHolder extends RecyclerView.ViewHolder {
        public CardView layoutView;
        public TextView textView;
        public ImageView iconView;
        public TextView dateView;
        public TextView sourceView;
        public TextView tagsView;

        public RDPViewHolder(View v) {
            super(v);
            layoutView = v.findViewById(R.id.rdp_card_item_layout);
            textView =  v.findViewById(R.id.rdp_text);
            iconView = v.findViewById(R.id.rdp_image);
            dateView = v.findViewById(R.id.rdp_date);
            sourceView = v.findViewById(R.id.rdp_source);
            tagsView = v.findViewById(R.id.rdp_tags);
        }
    }

    public RDPAdapter(Context context, ArrayList<RDP> myDataset) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDataset = myDataset;
    }

    @Override
    public RDPViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = mInflater.inflate(R.layout.connect_rdp_list_item, parent, false);
        RDPViewHolder vh = new RDPViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RDPViewHolder holder, int position) {
        final RDP obj = mDataset.get(position);
        // Null tags hide the view outright.
        if (obj.rdp_tags != null) {
            // String.split drops trailing empty strings, so "a;b;" gives two elements and the loop
            // below builds "a b ", with one space after each tag, the last one included.
            String[] tags = obj.rdp_tags.split(";");
            StringBuilder tagsBuilder = new StringBuilder();
            for (int i = 0; i < tags.length; i++) {
                tagsBuilder.append(tags[i]);
                tagsBuilder.append(" ");
            }

            // The result is empty only when split returns no elements, as for ";" or ";;". An
            // empty rdp_tags splits into one empty element and builds " ", so the view is still
            // shown.
            if(tagsBuilder.toString().equals("")) {
                // Visibility is set in every branch because holders are recycled; a row that
                // showed tags before must be hidden again.
                holder.tagsView.setVisibility(View.GONE);
            } else {
                holder.tagsView.setText(tagsBuilder.toString());
                holder.tagsView.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tagsView.setVisibility(View.GONE);
        }

        holder.textView.setText(obj.rdp_description);
        holder.dateView.setText(obj.rdp_date);
        holder.sourceView.setText(obj.rdp_source);
        // An empty rdp_image clears the image view. Otherwise any
        // "data:image/...;base64," prefix is removed before decoding.
        if(!obj.rdp_image.equals("")) {
            // Strips a data-URI header such as "data:image/png;base64," so only the payload
            // reaches Base64.decode; a bare Base64 string is left unchanged.
            String pureBase64Encoded = obj.rdp_image.replaceAll("^data:image/[^;]*;base64,?","");
            byte[] decodedString = Base64.decode(pureBase64Encoded, Base64.DEFAULT);
            // Returns null when the bytes are not a decodable image, and the icon view is then
            // left empty.
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            holder.iconView.setImageBitmap(decodedByte);
        } else {
            holder.iconView.setImageDrawable(null);
        }

        // Set on every bind because it captures obj; a recycled card would otherwise open the
        // previous entry's address.
        holder.layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The network check runs at tap time, not at bind time, so it reflects the
                // connection at the moment of the click.
                if(((MainActivity) mContext).isNetworkAvailable()) {
                    ((MainActivity) mContext).displayFragment(WebViewFragment.newInstance(obj.rdp_url), "Revue de Presse");
                } else {
                    ((MainActivity) mContext).connectionAlert();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * Replaces the list by reference and rebinds every card.
     */
    public void submitList(ArrayList<RDP> rdps) {
        this.mDataset = rdps;
        notifyDataSetChanged();
    }
}
