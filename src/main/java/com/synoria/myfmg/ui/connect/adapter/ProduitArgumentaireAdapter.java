/*
 * Shows a list of argument sheets, each row taking its title and image from the product it points
 * to. For each row, onBindViewHolder asks the ProduitViewModel for the product by prd_id and
 * observes the returned LiveData, so the title and image update whenever that product emits a new
 * value. observeForHolder keeps at most one observer per holder, so a recycled row only follows
 * the product of the row it now shows. Tapping the image opens the sheet's par_fiche_argu, either
 * in a WebViewFragment hosted by MainActivity or in ImageFullScreenActivity. submitList swaps the
 * whole list and redraws every row.
 */
package com.synoria.myfmg.ui.connect.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.activity.ImageFullScreenActivity;
import com.synoria.myfmg.ui.connect.activity.MainActivity;
import com.synoria.myfmg.ui.connect.fragment.WebViewFragment;
import com.synoria.myfmg.ui.connect.model.ProduitArgumentaire;
import com.synoria.myfmg.ui.connect.viewmodel.ProduitViewModel;

import java.util.ArrayList;

public class ProduitArgumentaireAdapter extends RecyclerView.Adapter<ProduitArgumentaireAdapter.ProduitArgumentaireViewHolder> {
    private Context mContext;
    /**
     * Owner passed to LiveData.observe: observers added for rows receive values only while this
     * owner is at least started, and are removed when it is destroyed.
     */
    private LifecycleOwner lifecycleOwner;
    private LayoutInflater mInflater;
    /**
     * Replaced by reference in submitList; adapter positions index straight into it.
     */
    private ArrayList<ProduitArgumentaire> mDataset;
    private ProduitViewModel mProduitViewModel;

    public static class ProduitArgumentaireViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView imgView;
        /**
         * The LiveData and Observer currently attached for this holder, kept so the next bind can
         * detach them first; both are null until the holder is bound once.
         */
        public LiveData boundData;
        public Observer boundObserver;

        public ProduitArgumentaireViewHolder(View v) {
            super(v);
            titleView =  v.findViewById(R.id.produit_argumentaire_title_item);
            imgView = v.findViewById(R.id.produit_argumentaire_image_item);            
        }
    }

    /**
     * The context must be a MainActivity, because the PDF branch of the image click casts it to
     * reach displayFragment.
     */
    public ProduitArgumentaireAdapter(Context context, ArrayList<ProduitArgumentaire> myDataset, ProduitViewModel pvm, LifecycleOwner o) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDataset = myDataset;
        mProduitViewModel = pvm;
        lifecycleOwner = o;
    }

    @Override
    public ProduitArgumentaireViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = mInflater.inflate(R.layout.connect_produit_argumentaire_list_item, parent, false);
        ProduitArgumentaireViewHolder vh = new ProduitArgumentaireViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ProduitArgumentaireViewHolder holder, int position) {
        final ProduitArgumentaire obj = mDataset.get(position);
        // The lambda can run several times per bind, once for each value the product LiveData
        // emits, and it writes into this holder's views.
        observeForHolder(holder, mProduitViewModel.findById(obj.prd_id), produit -> {
            holder.titleView.setText(produit.prd_libelle);
            // An empty prd_image clears the image view.
            if(!produit.prd_image.equals("")) {
                // Removes a data-URI header such as "data:image/png;base64," so only the Base64
                // payload is left; a bare Base64 string matches nothing and passes through
                // unchanged.
                String pureBase64Encoded = produit.prd_image.replaceAll("^data:image/[^;]*;base64,?","");
                byte[] decodedString = android.util.Base64.decode(pureBase64Encoded, android.util.Base64.DEFAULT);
                // BitmapFactory returns null when the bytes are not a decodable image, and
                // setImageBitmap(null) then shows no image.
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                holder.imgView.setImageBitmap(decodedByte);
            } else {
                holder.imgView.setImageDrawable(null);
            }            
        });

        // Set again on every bind because it captures this row's obj; a recycled holder would
        // otherwise open the sheet of the row it showed before.
        holder.imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The test ignores case, so a sheet ending in ".PDF" also takes the web-view path.
                if(obj.par_fiche_argu.toLowerCase().endsWith(".pdf")) {
                    // The sheet address is appended to a viewer address and shown in a
                    // WebViewFragment with the title "Argumentaire".
                    String url = "https://docs.google.com/viewer?url=" + obj.par_fiche_argu;
                    ((MainActivity) mContext).displayFragment(WebViewFragment.newInstance(url), "Argumentaire");
                } else {
                    Intent i = new Intent(mContext, ImageFullScreenActivity.class);
                    Bundle bundle = new Bundle();
                    // Any other sheet is passed as its raw par_fiche_argu string under the key
                    // img_encoded; the product image is not involved here.
                    bundle.putString("img_encoded", obj.par_fiche_argu);
                    i.putExtras(bundle);
                    mContext.startActivity(i);
                }
            }
        });
    }

    /**
     * Detaches the holder's previous observer before recording and attaching the new pair. Without
     * the removal, a holder reused for several rows would keep observing each earlier product, and
     * a late emission from one of them would overwrite the current row's title and image.
     */
    private <T> void observeForHolder(ProduitArgumentaireViewHolder holder, LiveData<T> data, Observer<T> observer) {
        if (holder.boundData != null) {
            holder.boundData.removeObserver(holder.boundObserver);
        }
        holder.boundData = data;
        holder.boundObserver = observer;
        data.observe(lifecycleOwner, observer);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * The new list replaces the old one by reference; notifyDataSetChanged rebinds every row,
     * which also moves each holder's observer to its new product.
     */
    public void submitList(ArrayList<ProduitArgumentaire> produits) {
        this.mDataset = produits;
        notifyDataSetChanged();
    }
}
