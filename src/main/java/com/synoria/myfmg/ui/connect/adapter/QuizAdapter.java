/*
 * Shows a quiz question's answers as a label and a checkbox, in one of two modes chosen for each
 * answer by its isChecked field. With isChecked at -1 the row is editable: binding resets the box,
 * sets isChecked to 0, and later label taps or box changes write 1 or 0 back into the Reponse. Any
 * other value shows a corrected row: green label when qua_correct is 1, red otherwise, the stored
 * choice in the box, and the box disabled. checkResponses returns the same list, so callers read
 * the choices from the Reponse objects.
 */
package com.synoria.myfmg.ui.connect.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.model.Reponse;

import java.util.ArrayList;

public class QuizAdapter extends RecyclerView.Adapter<QuizAdapter.QuizViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<Reponse> mDataset;

    /**
     * Returns the live list, not a copy, so its isChecked values are whatever the rows last wrote.
     */
    public ArrayList<Reponse> checkResponses() {
        return mDataset;
    }

    public static class QuizViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public CheckBox checkView;
        /**
         * Captured from the layout before any bind recolors the label, so an editable row reused
         * from a corrected one gets its normal color back.
         */
        public ColorStateList defaultTextColors;

        public QuizViewHolder(View v) {
            super(v);
            textView =  v.findViewById(R.id.quiz_reponses_text_item);
            checkView = v.findViewById(R.id.quiz_reponses_checkbox_item);
            defaultTextColors = textView.getTextColors();
        }
    }

    public QuizAdapter(Context context, ArrayList<Reponse> myDataset) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDataset = myDataset;
    }

    @Override
    public QuizViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = mInflater.inflate(R.layout.connect_quiz_reponses_item, parent, false);
        QuizViewHolder vh = new QuizViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final QuizViewHolder holder, final int position) {
        final Reponse rep = mDataset.get(position);
        holder.textView.setText(rep.qua_libelle);

        // -1 selects edit mode; any other value selects the corrected view below.
        if(rep.isChecked == -1) {
            // The old listener is removed before setChecked(false), so this reset does not fire it
            // and write into the Reponse the recycled holder showed before.
            holder.checkView.setOnCheckedChangeListener(null);
            holder.checkView.setChecked(false);
            holder.checkView.setEnabled(true);
            holder.textView.setTextColor(holder.defaultTextColors);
            // Toggling the box here also fires the checkbox listener installed below, which writes
            // the same value, so either path leaves isChecked matching the box.
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!holder.checkView.isChecked()) {
                        holder.checkView.setChecked(true);
                        rep.isChecked = 1;
                    } else {
                        holder.checkView.setChecked(false);
                        rep.isChecked = 0;
                    }
                }
            });

            holder.checkView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if(b) {
                        holder.checkView.setChecked(true);
                        rep.isChecked = 1;
                    } else {
                        holder.checkView.setChecked(false);
                        rep.isChecked = 0;
                    }
                }
            });
            // Once this runs the answer no longer holds -1, so any later bind of it shows the
            // corrected view instead of edit mode.
            rep.isChecked = 0;
        } else {
            // Both listeners are cleared so the corrected row takes no input and no listener from
            // a previous row writes into another Reponse.
            holder.checkView.setOnCheckedChangeListener(null);
            holder.textView.setOnClickListener(null);
            // qua_correct equal to 1 marks a right answer and colors it green; every other value
            // colors it red.
            if(rep.qua_correct == 1) {
                holder.textView.setTextColor(mContext.getResources().getColor(R.color.greenProgress));
            } else {
                holder.textView.setTextColor(mContext.getResources().getColor(R.color.redProgress));
            }
            // A value other than 0 or 1 leaves the box in whatever state the recycled holder had.
            if(rep.isChecked == 0) {
                holder.checkView.setChecked(false);
            } else if(rep.isChecked == 1) {
                holder.checkView.setChecked(true);
            }
            holder.checkView.setEnabled(false);
        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * Replaces the list by reference and rebinds every row, so each answer's isChecked decides its
     * mode again.
     */
    public void submitList(ArrayList<Reponse> reponses) {
        this.mDataset = reponses;
        notifyDataSetChanged();
    }
}
