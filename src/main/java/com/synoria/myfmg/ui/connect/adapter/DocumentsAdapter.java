/*
 * Shows each Document as a row holding its name, using the list passed at construction. The
 * adapter has no method to swap that list.
 */
package com.synoria.myfmg.ui.connect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.model.Document;

import java.util.ArrayList;

public class DocumentsAdapter extends RecyclerView.Adapter<DocumentsAdapter.DocumentsViewHolder> {
    /**
     * Read directly at each bind and count, so changes a caller makes to this list show only after
     * it notifies the adapter.
     */
    private ArrayList<Document> mDataset;
    // infalter de conteuxte pour creer le view holder
    private LayoutInflater mInflater;
    private Context mContext;

    public DocumentsAdapter(Context context, ArrayList<Document> myDataset) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mDataset = myDataset;
    }

    /**
     * Looks up the row layout and title view once per holder, so binds do not repeat findViewById.
     */
    public static class DocumentsViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemLayout;
        public TextView titleView;

        public DocumentsViewHolder(View v) {
            super(v);
            itemLayout = (RelativeLayout) v.findViewById(R.id.layout_documents_item);
            titleView = (TextView) v.findViewById(R.id.title_documents_item);
        }
    }

    // creer un nouveau view holder
    @NonNull
    @Override
    public DocumentsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.connect_documents_list_item, parent, false);
        DocumentsViewHolder vh = new DocumentsViewHolder(v);
        return vh;
    }

    // remplacer le contenu du view holder
    @Override
    public void onBindViewHolder(@NonNull DocumentsViewHolder holder, int position) {
        Document document = mDataset.get(position);

        // Only the document name is shown; no other Document field is used here.
        holder.titleView.setText(document.getName());
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    // return la taille du dataset
    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}
