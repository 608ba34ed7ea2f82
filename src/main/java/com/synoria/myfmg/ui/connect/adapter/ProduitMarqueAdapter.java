/*
 * Lists product brands by their label. Tapping a row asks the hosting MainActivity to show a
 * ProduitArgumentaireFragment for that brand's pma_id, with the title "Argumentaires". Binding
 * only sets the label and the click listener, and submitList replaces the backing list and redraws
 * every row.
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
import com.synoria.myfmg.ui.connect.fragment.ProduitArgumentaireFragment;
import com.synoria.myfmg.ui.connect.model.ProduitMarque;

import java.util.ArrayList;

public class ProduitMarqueAdapter extends RecyclerView.Adapter<ProduitMarqueAdapter.ProduitMarqueViewHolder> {
    /**
     * Must be a MainActivity: the row click casts it to reach displayFragment, and any other
     * context makes the tap throw ClassCastException.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<ProduitMarque> mDataset;

    public static class ProduitMarqueViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout layoutView;
        public TextView textView;

        public ProduitMarqueViewHolder(View v) {
            super(v);
            layoutView = v.findViewById(R.id.produit_marque_item_layout);
            textView =  v.findViewById(R.id.text_produit_marque_item);            
        }
    }

    public ProduitMarqueAdapter(Context context, ArrayList<ProduitMarque> myDataset) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDataset = myDataset;
    }

    @Override
    public ProduitMarqueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = mInflater.inflate(R.layout.connect_produit_marque_list_item, parent, false);
        ProduitMarqueViewHolder vh = new ProduitMarqueViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ProduitMarqueViewHolder holder, int position) {
        final ProduitMarque obj = mDataset.get(position);

        holder.textView.setText(obj.pma_libelle);

        // Set again on every bind because it captures obj; a recycled row would otherwise open the
        // argument sheets of the brand it showed before.
        holder.layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) mContext).displayFragment(ProduitArgumentaireFragment.newInstance(obj.pma_id), "Argumentaires");
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * Replaces the list by reference; notifyDataSetChanged rebinds all rows, so the click
     * listeners follow the new brands.
     */
    public void submitList(ArrayList<ProduitMarque> marques) {
        this.mDataset = marques;
        notifyDataSetChanged();
    }

}
