/*
 * Lists ProduitConcurrent entries as rows labelled with pcc_libelle. Tapping a row asks the
 * hosting MainActivity to show ProduitArgumentaireDetailFragment for that entry's pcc_id under the
 * title "Argumentaires". submitList swaps the list and redraws all rows.
 */
package com.synoria.myfmg.ui.connect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.activity.MainActivity;
import com.synoria.myfmg.ui.connect.fragment.ProduitArgumentaireDetailFragment;
import com.synoria.myfmg.ui.connect.model.ProduitConcurrent;

import java.util.ArrayList;

public class ProduitAdapter extends RecyclerView.Adapter<ProduitAdapter.ProduitViewHolder> {

    private ArrayList<ProduitConcurrent> mDataset;
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Holds the row layout, which receives the tap, and the label text.
     */
    public static class ProduitViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout layoutView;
        public TextView textView;

        public ProduitViewHolder(View v) {
            super(v);
            layoutView = v.findViewById(R.id.produit_item_layout);
            textView = v.findViewById(R.id.text_produit_item);
        }
    }

    /**
     * Keeps the given list by reference, so later edits to it appear only once the adapter is
     * notified.
     */
    public ProduitAdapter(Context context, ArrayList<ProduitConcurrent> myDataset) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDataset = myDataset;
    }

    @Override
    public ProduitAdapter.ProduitViewHolder onCreateViewHolder(ViewGroup parent,
                                                         int viewType) {
        View view = mInflater.inflate(R.layout.connect_produit_list_item, parent, false);
        return new ProduitAdapter.ProduitViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProduitViewHolder holder, int position) {
        final ProduitConcurrent obj = mDataset.get(position);
        holder.textView.setText(obj.pcc_libelle);

        // The listener captures the entry bound now and is replaced on each bind, so a recycled
        // row always opens the entry it currently shows. The adapter's Context has to be the
        // MainActivity for the cast in onClick.
        holder.layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) mContext).displayFragment(ProduitArgumentaireDetailFragment.newInstance(obj.pcc_id), "Argumentaires");
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * Swaps in the new list without copying it. notifyDataSetChanged rebinds every row because no
     * difference is computed.
     */
    public void submitList(ArrayList<ProduitConcurrent> produits){
        mDataset = produits;
        notifyDataSetChanged();
    }
}
