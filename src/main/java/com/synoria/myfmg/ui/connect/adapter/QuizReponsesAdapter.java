/*
 * Shows ReponseOld answers as a label with a checkbox, and keeps which ones are ticked in
 * mChecked, a set held by the adapter rather than by the rows. Each bind clears the checkbox
 * listener, sets the box from mChecked, then installs a listener that adds or removes the answer.
 * Because of that order, ticks survive row recycling and are never written to the wrong answer.
 * Tapping the label only toggles the box and lets that listener record the change.
 */
package com.synoria.myfmg.ui.connect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.model.ReponseOld;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public class QuizReponsesAdapter extends RecyclerView.Adapter<QuizReponsesAdapter.QuizReponsesViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<ReponseOld> mDataset;
    /**
     * Backed by an IdentityHashMap, so membership is by object identity: two ReponseOld instances
     * that are equal() still count as separate answers, and their equals and hashCode are never
     * called.
     */
    private final Set<ReponseOld> mChecked = Collections.newSetFromMap(new IdentityHashMap<ReponseOld, Boolean>());

    public static class QuizReponsesViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public CheckBox checkView;

        public QuizReponsesViewHolder(View v) {
            super(v);
            textView =  v.findViewById(R.id.quiz_reponses_text_item);
            checkView = v.findViewById(R.id.quiz_reponses_checkbox_item);            
        }
    }

    public QuizReponsesAdapter(Context context, ArrayList<ReponseOld> myDataset) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDataset = myDataset;
    }

    @Override
    public QuizReponsesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = mInflater.inflate(R.layout.connect_quiz_reponses_item, parent, false);
        QuizReponsesViewHolder vh = new QuizReponsesViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final QuizReponsesViewHolder holder, int position) {
        final ReponseOld obj = mDataset.get(position);
        holder.textView.setText(obj.getLibelle());
        // Cleared first so that setChecked does not fire the previous bind's listener, which would
        // add or remove the answer that holder showed before.
        holder.checkView.setOnCheckedChangeListener(null);
        // The box state comes from mChecked, not from the view, so a recycled checkbox shows this
        // answer's own tick.
        holder.checkView.setChecked(mChecked.contains(obj));
        // Installed after the box is set, so only user changes from here on update mChecked.
        holder.checkView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mChecked.add(obj);
                } else {
                    mChecked.remove(obj);
                }
            }
        });
        // Tapping the label toggles the checkbox. The choice is kept in the adapter for each
        // answer.
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setChecked fires the listener installed above, so the label tap updates mChecked
                // through the same path as a tap on the box.
                if(!holder.checkView.isChecked()) {
                    holder.checkView.setChecked(true);
                } else {
                    holder.checkView.setChecked(false);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}
