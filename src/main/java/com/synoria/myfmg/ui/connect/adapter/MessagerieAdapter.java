/*
 * Shows messages as cards with the question, a theme label and a status worked out from msg_traite
 * and msg_reponse_lu. Only handled messages (msg_traite == 1) respond to a tap, which opens
 * MessagerieDetailFragment for msg_id through the hosting MainActivity; pending cards are made
 * unclickable. A handled message whose answer is unread gets a colored card with white text.
 * submitList swaps the whole list and redraws every card.
 */
package com.synoria.myfmg.ui.connect.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.activity.MainActivity;
import com.synoria.myfmg.ui.connect.fragment.MessagerieDetailFragment;
import com.synoria.myfmg.ui.connect.model.Messagerie;

import java.util.ArrayList;

public class MessagerieAdapter extends RecyclerView.Adapter<MessagerieAdapter.MessagerieViewHolder> {

    private ArrayList<Messagerie> mDataset;
    private Context mContext;
    private LayoutInflater mInflater;

    public static class MessagerieViewHolder extends RecyclerView.ViewHolder {

        public CardView layoutView;
        public TextView questionView;
        public TextView statusView;
        public TextView themeView;

        public MessagerieViewHolder(View v) {
            super(v);
            layoutView = v.findViewById(R.id.messagerie_card_item_layout);
            questionView = v.findViewById(R.id.messagerie_question);
            statusView = v.findViewById(R.id.messagerie_status);
            themeView = v.findViewById(R.id.messagerie_theme);
        }
    }

    public MessagerieAdapter(Context context, ArrayList<Messagerie> myDataset) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDataset = myDataset;
    }

    @Override
    public MessagerieAdapter.MessagerieViewHolder onCreateViewHolder(ViewGroup parent,
                                                         int viewType) {
        View view = mInflater.inflate(R.layout.connect_messagerie_list_item, parent, false);
        return new MessagerieAdapter.MessagerieViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MessagerieViewHolder holder, final int position) {
        final Messagerie obj = mDataset.get(position);
        holder.questionView.setText(obj.msg_question);

        // Only the value 1 counts as handled. For example, 0 and 2 both fall to the pending branch
        // and show "En attente".
        if (obj.msg_traite == 1){
            holder.statusView.setTextColor(mContext.getColor(R.color.greenProgress));
            // msg_reponse_lu == 0 marks an unread answer, shown as a colorAccentSecondary card
            // with white texts. Any other value gives a white card with colored texts.
            if (obj.msg_reponse_lu == 0){
                holder.statusView.setText("Traité - Consultez la réponse");
                holder.layoutView.setBackgroundColor(mContext.getColor(R.color.colorAccentSecondary));
                holder.themeView.setTextColor(Color.WHITE);
                holder.questionView.setTextColor(Color.WHITE);
            }else{
                holder.statusView.setText("Traité");
                holder.layoutView.setBackgroundColor(Color.WHITE);
                holder.themeView.setTextColor(mContext.getColor(R.color.colorAccentSecondary));
                holder.questionView.setTextColor(mContext.getColor(R.color.colorAccentSecondary));
            }
            // A new listener is set on each bind and captures obj, so a recycled card opens the
            // message it shows now. Setting a listener also makes the card clickable again after
            // the pending branch turned that off.
            holder.layoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The detail is looked up by msg_id and shown under the title "Messagerie".
                    // The adapter's Context has to be the MainActivity for this cast.
                    MessagerieDetailFragment fragment = MessagerieDetailFragment.newInstance(obj.msg_id);
                    ((MainActivity) mContext).displayFragment(fragment, "Messagerie");
                }
            });
        }else{
            holder.statusView.setText("En attente");
            holder.statusView.setTextColor(mContext.getColor(R.color.orangeProgress));
            // Every color is set again here because a recycled card may come from an unread
            // handled message with a colored background and white text.
            holder.layoutView.setBackgroundColor(Color.WHITE);
            holder.themeView.setTextColor(mContext.getColor(R.color.colorAccentSecondary));
            holder.questionView.setTextColor(mContext.getColor(R.color.colorAccentSecondary));
            // Clearing the listener and the clickable flag stops a card that once showed a handled
            // message from still opening its detail.
            holder.layoutView.setOnClickListener(null);
            holder.layoutView.setClickable(false);
        }

        holder.themeView.setText(obj.mst_libelle);

    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * Keeps the new list by reference. notifyDataSetChanged rebinds every card because no per-item
     * difference is computed.
     */
    public void submitList(ArrayList<Messagerie> items){
        mDataset = items;
        notifyDataSetChanged();
    }


}
