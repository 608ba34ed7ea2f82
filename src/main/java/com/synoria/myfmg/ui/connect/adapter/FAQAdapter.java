/*
 * Lists FAQ entries as collapsible question-and-answer rows. Every bind shows the question with
 * the answer hidden and a right chevron. Tapping the question toggles the answer and switches the
 * chevron to point down or right. The expanded state lives only in the views, so it is lost
 * whenever a row is rebound. submitList replaces the list.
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
import com.synoria.myfmg.ui.connect.model.FAQ;

import java.util.ArrayList;

public class FAQAdapter extends RecyclerView.Adapter<FAQAdapter.FAQViewHolder> {
    private ArrayList<FAQ> mDataset;
    private ArrayList<String> mDatasetOld;
    // infalter de conteuxte pour creer le view holder
    private LayoutInflater mInflater;
    private Context mContext;

    public FAQAdapter(Context context, ArrayList<FAQ> myDataset) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mDataset = myDataset;
    }

    /**
     * Holds the question row, which takes the clicks, and the chevron and answer views that the
     * click toggles.
     */
    public static class FAQViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout layoutView;
        public RelativeLayout questionLayoutView;
        public TextView questionView;
        public ImageView openView;
        public TextView answerView;

        public FAQViewHolder(View v) {
            super(v);
            layoutView = (RelativeLayout) v.findViewById(R.id.faq_item_layout);
            questionLayoutView = (RelativeLayout) v.findViewById(R.id.question_faq_layout);
            questionView = (TextView) v.findViewById(R.id.question_faq_item);
            openView = (ImageView) v.findViewById(R.id.question_faq_open);
            answerView = (TextView) v.findViewById(R.id.answer_faq_item);
        }
    }

    // creer un nouveau view holder
    @NonNull
    @Override
    public FAQViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.connect_faq_list_item, parent, false);
        FAQViewHolder vh = new FAQViewHolder(v);
        return vh;
    }

    // remplacer le contenu du view holder
    @Override
    public void onBindViewHolder(@NonNull FAQViewHolder holder, int position) {
        FAQ faq = mDataset.get(position);

        // The listener reads the answer's current visibility instead of a stored flag, so it
        // toggles correctly however many times it is pressed.
        holder.questionLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // GONE means collapsed, so this branch expands the row; any other visibility
                // collapses it.
                if (holder.answerView.getVisibility() == View.GONE){
                    holder.openView.setImageDrawable(mContext.getDrawable(R.drawable.ic_chevron_down));
                    holder.answerView.setVisibility(View.VISIBLE);
                }else{
                    holder.openView.setImageDrawable(mContext.getDrawable(R.drawable.ic_chevron_right_black));
                    holder.answerView.setVisibility(View.GONE);
                }
            }
        });

        holder.questionView.setText(faq.faq_question);
        holder.answerView.setText(faq.faq_answer);
        // Every bind starts collapsed, so a recycled holder left open by another question does not
        // show an answer that was never tapped.
        holder.openView.setImageDrawable(mContext.getDrawable(R.drawable.ic_chevron_right_black));
        holder.answerView.setVisibility(View.GONE);
    }

    // return la taille du dataset
    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * Replaces the list and redraws every row; any expanded rows close again.
     */
    public void submitList(ArrayList<FAQ> faqs) {
        this.mDataset = faqs;
        notifyDataSetChanged();
    }
}
