package com.synoria.myfmg.ui.connect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.model.SondageReponse;

import java.util.ArrayList;

/**
 * Lists the answers of a poll. While selectedId is 0 each row shows its rank and can be clicked;
 * otherwise every row shows its score and is disabled.
 */
public class SondageAdapter extends RecyclerView.Adapter<SondageAdapter.SondageViewHolder>
{
    private LayoutInflater mInflater;
    private Context mContext;

    private ArrayList<SondageReponse> mDataset;
    private EventListener mListener;
    /**
     * 0 means no answer chosen yet, so an answer whose soa_id is 0 can never be shown as the
     * selected one.
     */
    private int selectedId = 0;


    /**
     * Liste des évènements possibles
     */
    public interface EventListener
    {
        void onSelectSondageReponse(int sondageReponseId);
    }

    // Provide a reference to the views for each data item
    public static class SondageViewHolder extends RecyclerView.ViewHolder
    {
        public LinearLayout layoutView;
        public TextView textView;
        public TextView positionView;

        public SondageViewHolder(View v)
        {
            super(v);

            layoutView = v.findViewById(R.id.sondage_reponse_item_layout);
            positionView = v.findViewById(R.id.text_position_sondage_reponse_item);
            textView = v.findViewById(R.id.text_sondage_reponse_item);
        }
    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public SondageAdapter(Context context, ArrayList<SondageReponse> myDataset, EventListener listener)
    {
        mContext = context;
        mInflater= LayoutInflater.from(mContext);
        mDataset = myDataset;
        mListener = listener;
    }

    // Set selected item for color
    public void setSelectedId(int sondageReponseId)
    {
        // Rows are not redrawn here; the caller must notify the adapter, for example through
        // submitList, before the new mode shows.
        selectedId = sondageReponseId;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public SondageViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // create a new view
        View v = mInflater.inflate(R.layout.connect_sondage_reponse_item, parent, false);

        SondageViewHolder vh = new SondageViewHolder(v);

        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(SondageViewHolder holder, int position)
    {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        final SondageReponse obj = mDataset.get(position);

        holder.textView.setText(obj.soa_libelle);

        if( selectedId == 0)
        {
            // Rank is 1-based: position 0 shows "1.".
            holder.positionView.setText((position+1) + ".");
            // Every branch sets background, enabled state and colours, because a recycled holder
            // keeps the values of its previous bind.
            holder.layoutView.setBackground(mContext.getDrawable(R.drawable.border_cardview));
            holder.layoutView.setEnabled(true);
            holder.positionView.setTextColor(mContext.getColor(R.color.colorAccent));
            holder.textView.setTextColor(mContext.getColor(R.color.colorAccent));
            holder.layoutView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    mListener.onSelectSondageReponse(obj.soa_id);
                }
            });
        }
        else
        {
            // Score is shown as a percentage, e.g. soa_score 42 gives "42%".
            holder.positionView.setText(obj.soa_score+"%");
            if(selectedId == obj.soa_id)
            {
                holder.layoutView.setBackground(mContext.getDrawable(R.drawable.border_cardview_primary));
                // A click listener from an earlier bind may still be attached; disabling the row
                // keeps touches from triggering it.
                holder.layoutView.setEnabled(false);
                holder.positionView.setTextColor(mContext.getColor(R.color.colorAccent));
                holder.textView.setTextColor(mContext.getColor(R.color.colorAccent));
            }
            else
            {
                holder.layoutView.setEnabled(false);
                // Clears any border left on a recycled holder.
                holder.layoutView.setBackground(null);
                holder.positionView.setTextColor(mContext.getColor(R.color.colorInactive));
                holder.textView.setTextColor(mContext.getColor(R.color.colorInactive));
            }
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount()
    {
        return mDataset.size();
    }

    /**
     * Update the recyclerview
     * @param data
     */
    public void submitList(ArrayList<SondageReponse> data)
    {
        // The list is kept by reference, not copied, and every row is rebound.
        mDataset = data;
        notifyDataSetChanged();
    }
}
