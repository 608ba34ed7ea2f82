/*
 * Shows the ranking types as selectable rows and tells an EventListener which type is chosen.
 * selectedId holds the chosen clt_id, with 0 meaning none, and every bind colours its row from it.
 * A tap stores the row's id, redraws all rows and calls the listener. When nothing is chosen yet,
 * binding position 0 selects the first type and then simulates a tap on it, so the listener also
 * fires for this default choice.
 */
package com.synoria.myfmg.ui.connect.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.model.ClassementType;

import java.util.ArrayList;

public class ClassementTypeAdapter extends RecyclerView.Adapter<ClassementTypeAdapter.ClassementTypeViewHolder> {

    private Context mContext;
    private ArrayList<ClassementType> mDataset;
    private LayoutInflater mInflater;
    private EventListener mListener;
    /**
     * 0 means no type has been chosen yet; any other value is the clt_id of the highlighted row.
     */
    private int selectedId = 0;

    public interface EventListener {

        void onSelectClassementType(int type_id);
    }

    public static class ClassementTypeViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout layoutView;
        public TextView textView;

        public ClassementTypeViewHolder(View v) {
            super(v);
            layoutView = (RelativeLayout) v.findViewById(R.id.classement_type_item_layout);
            textView = (TextView) v.findViewById(R.id.text_classement_type_item);
        }
    }

    public ClassementTypeAdapter(Context context, ArrayList<ClassementType> myDataset, EventListener listener) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDataset = myDataset;
        mListener = listener;
    }

    @Override
    public ClassementTypeAdapter.ClassementTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = mInflater.inflate(R.layout.connect_classement_type_list_item, parent, false);
        ClassementTypeViewHolder vh = new ClassementTypeViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ClassementTypeViewHolder holder, int position) {

        // - get element from your dataset at this position
        // - replace the contents of the view with that element

        final ClassementType obj = mDataset.get(position);

        holder.layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedId = obj.clt_id;
                // Redraws every row so the previously chosen row goes back to white and this one
                // takes the primary colour. The listener runs afterwards.
                notifyDataSetChanged();
                mListener.onSelectClassementType(obj.clt_id);
            }
        });
        if(selectedId == 0) {
            // While nothing is chosen, rows other than position 0 are not restyled in this branch
            // and keep whatever colours they had.
            if(position == 0) {
                // Nothing selected yet: select the first type and trigger its click once laid out
                selectedId = obj.clt_id;
                holder.layoutView.setBackgroundColor(mContext.getColor(R.color.colorPrimary));
                holder.textView.setTextColor(Color.WHITE);
                // The delayed performClick runs the same onClick as a real tap, so the listener
                // receives the first type's id. Posting it moves notifyDataSetChanged out of the
                // current bind pass, where RecyclerView does not allow it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holder.layoutView.performClick();
                    }
                }, 100);
            }
        } else {
            // Example: with selectedId 7, the row whose clt_id is 7 gets the primary background
            // and white text; every other row gets a white background and accent text.
            if (selectedId == obj.clt_id) {
                holder.layoutView.setBackgroundColor(mContext.getColor(R.color.colorPrimary));
                holder.textView.setTextColor(Color.WHITE);
            } else {
                holder.layoutView.setBackgroundColor(Color.WHITE);
                holder.textView.setTextColor(mContext.getColor(R.color.colorAccent));
            }
        }
        holder.textView.setText(obj.clt_libelle);


    }


    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public void submitList(ArrayList<ClassementType> categories) {
        mDataset = categories;
        notifyDataSetChanged();
    }
}
