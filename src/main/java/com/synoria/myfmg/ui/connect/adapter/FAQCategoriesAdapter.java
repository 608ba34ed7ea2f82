/*
 * Lists FAQCategorie entries by label. Tapping one asks the hosting MainActivity to show a
 * FAQDetailFragment for that category's fac_id under the tag "FAQ". For that reason the Context
 * given to the constructor must be that MainActivity. submitList replaces the list.
 */
package com.synoria.myfmg.ui.connect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.activity.MainActivity;
import com.synoria.myfmg.ui.connect.fragment.FAQDetailFragment;
import com.synoria.myfmg.ui.connect.model.FAQCategorie;

import java.util.ArrayList;

public class FAQCategoriesAdapter extends RecyclerView.Adapter<FAQCategoriesAdapter.FAQCategoriesViewHolder> {
    private ArrayList<FAQCategorie> mDataset;
    // infalter de conteuxte pour creer le view holder
    private LayoutInflater mInflater;
    /**
     * Used for inflation and, cast to MainActivity, for navigation; any other Context type would
     * throw ClassCastException on the first tap.
     */
    private Context mContext;

    public FAQCategoriesAdapter(Context context, ArrayList<FAQCategorie> myDataset) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mDataset = myDataset;
    }

    public static class FAQCategoriesViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout layoutView;
        public TextView textView;
        public ImageView openView;

        public FAQCategoriesViewHolder(View v) {
            super(v);
            layoutView = (RelativeLayout) v.findViewById(R.id.faq_categories_item_layout);
            textView = (TextView) v.findViewById(R.id.text_faq_categories_item);
            openView = (ImageView) v.findViewById(R.id.open_faq_categories_item);
        }
    }

    // creer un nouveau view holder
    @NonNull
    @Override
    public FAQCategoriesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.connect_faq_categories_list_item, parent, false);
        FAQCategoriesViewHolder vh = new FAQCategoriesViewHolder(v);
        return vh;
    }

    // remplacer le contenu du view holder
    @Override
    public void onBindViewHolder(@NonNull FAQCategoriesViewHolder holder, int position) {
        FAQCategorie obj = mDataset.get(position);

        // Only the label is shown; fac_id is used just for the click.
        holder.textView.setText(obj.fac_libelle);
        // Set again at every bind so a recycled holder opens the category it now shows.
        holder.layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) mContext).displayFragment(FAQDetailFragment.newInstance(obj.fac_id), "FAQ");
            }
        });
    }

    // return la taille du dataset
    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * Replaces the list and redraws every row.
     */
    public void submitList(ArrayList<FAQCategorie> categories) {
        this.mDataset = categories;
        notifyDataSetChanged();
    }
}
