/*
 * Shows a list of comments, each row giving the author and the message read through Commentaire's
 * getters. The list given to the constructor is the only data source, and the adapter has no
 * method to replace it.
 */
package com.synoria.myfmg.ui.connect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.model.Commentaire;

import java.util.ArrayList;

public class CommentairesAdapter extends RecyclerView.Adapter<CommentairesAdapter.CommentairesViewHolder> {

    private Context mContext;
    private ArrayList<Commentaire> mDataset;
    private LayoutInflater mInflater;

    public static class CommentairesViewHolder extends RecyclerView.ViewHolder {
        public TextView auteurView;
        public TextView messageView;

        public CommentairesViewHolder(View v) {
            super(v);
            auteurView = (TextView) v.findViewById(R.id.formation_commentaires_author_item);
            messageView = (TextView) v.findViewById(R.id.formation_commentaires_message_item);
        }
    }

    public CommentairesAdapter(Context context, ArrayList<Commentaire> myDataset) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDataset = myDataset;
    }

    @Override
    public CommentairesAdapter.CommentairesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = mInflater.inflate(R.layout.connect_formation_commentaires_item, parent, false);
        CommentairesViewHolder vh = new CommentairesViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(CommentairesViewHolder holder, int position) {

        // - get element from your dataset at this position
        // - replace the contents of the view with that element

        final Commentaire commentaire = mDataset.get(position);
        // Both views are set on every bind, so a recycled row does not keep text from an earlier
        // comment. A null value shows as empty text.
        holder.auteurView.setText(commentaire.getAuteur());
        holder.messageView.setText(commentaire.getMessage());
    }


    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Counts the constructor's list as it is now. Changes made to that list elsewhere appear
        // only after the caller notifies the adapter.
        return mDataset.size();
    }

}
