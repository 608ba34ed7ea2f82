/*
 * Lists Contact entries as cards showing label, shop and address, with an icon decoded from a
 * Base64 string or else the layout's own icon. Tapping a card passes that contact's ctc_id to the
 * EventListener given at construction. submitList replaces the list and redraws every card.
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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.model.Contact;

import java.util.ArrayList;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactViewHolder> {
    private ArrayList<Contact> mDataset;
    // infalter de conteuxte pour creer le view holder
    private LayoutInflater mInflater;
    private Context mContext;
    private EventListener mListener;

    /**
     * Callback through which the hosting screen learns which contact was tapped.
     */
    public interface EventListener {
        void onSelectContact(int ctc_id);
    }

    public ContactAdapter(Context context, ArrayList<Contact> myDataset, EventListener listener) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mDataset = myDataset;
        this.mListener = listener;
    }

    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        public CardView layoutView;
        public TextView nomView;
        public ImageView iconView;
        public TextView magasinView;
        public TextView adresseView;
        /**
         * Taken from the inflated layout when the holder is created, so a holder whose icon was
         * replaced by a decoded bitmap can go back to it for a contact without an image.
         */
        public Drawable defaultIcon;

        public ContactViewHolder(View v) {
            super(v);
            layoutView = (CardView) v.findViewById(R.id.contact_card_item_layout);
            nomView = (TextView) v.findViewById(R.id.contact_nom);
            iconView = (ImageView) v.findViewById(R.id.contact_image);
            magasinView = (TextView) v.findViewById(R.id.contact_magasin);
            adresseView = (TextView) v.findViewById(R.id.contact_adresse);
            defaultIcon = iconView.getDrawable();
        }
    }

    // creer un nouveau view holder
    @NonNull
    @Override
    public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.connect_contact_list_item, parent, false);
        ContactViewHolder vh = new ContactViewHolder(v);
        return vh;
    }

    // remplacer le contenu du view holder
    @Override
    public void onBindViewHolder(@NonNull ContactViewHolder holder, int position) {
        Contact obj = mDataset.get(position);

        holder.nomView.setText(obj.ctc_libelle);
        holder.magasinView.setText(obj.ctc_magasin);
        holder.adresseView.setText(obj.ctc_adresse);
        // An empty ctc_image restores the layout's default icon. A non-empty one may carry a data-URI
        // prefix, which is stripped, e.g. "data:image/jpeg;base64,AAAA" becomes "AAAA".
        if (!obj.ctc_image.equals("")) {
            // The trailing "?" makes the comma after "base64" optional, so the prefix is removed
            // with or without it.
            byte[] decodedString = Base64.decode(obj.ctc_image.replaceAll("^data:image/[^;]*;base64,?", ""), Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            holder.iconView.setImageBitmap(decodedByte);
        } else {
            holder.iconView.setImageDrawable(holder.defaultIcon);
        }

        // Set again at every bind so the click reports the contact now shown, not one the recycled
        // holder showed earlier.
        holder.layoutView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onSelectContact(obj.ctc_id);
            }
        });
    }

    // return la taille du dataset
    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * Replaces the list and redraws every card.
     */
    public void submitList(ArrayList<Contact> ctcs) {
        this.mDataset = ctcs;
        notifyDataSetChanged();
    }
}
