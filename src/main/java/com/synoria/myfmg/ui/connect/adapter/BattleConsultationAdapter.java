/*
 * Shows a list of duels; each row has both players' pictures, a winner badge, and five round
 * markers per player tinted by answer correctness. The current user's id is read from the "profil"
 * shared preferences. Rows involving that user get a different background, and the EventListener
 * is told the duel id on each bind of such a row. Round markers are filled asynchronously: each
 * bind asks BattleDuelReponseViewModel for each player's responses in that duel and observes the
 * LiveData under the given LifecycleOwner, detaching after the first result.
 */
package com.synoria.myfmg.ui.connect.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.model.BattleDuel;
import com.synoria.myfmg.ui.connect.model.BattleDuelReponse;
import com.synoria.myfmg.ui.connect.viewmodel.BattleDuelReponseViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.UserViewModel;

import java.util.ArrayList;
import java.util.List;

public class BattleConsultationAdapter extends RecyclerView.Adapter<BattleConsultationAdapter.BattleConsultationViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<BattleDuel> mDataset;
    private UserViewModel mUserViewModel;
    private BattleDuelReponseViewModel mBattleDuelReponseViewModel;
    private LifecycleOwner lifecycleOwner;
    private EventListener mListener;
    private SharedPreferences sharedPref;

    public static class BattleConsultationViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout layoutView;
        public FrameLayout winner_1_layout;
        public FrameLayout winner_2_layout;
        public ImageView userView;
        public ImageView rivalView;
        public ImageView user_manche_1;
        public ImageView user_manche_2;
        public ImageView user_manche_3;
        public ImageView user_manche_4;
        public ImageView user_manche_5;
        public ImageView rival_manche_1;
        public ImageView rival_manche_2;
        public ImageView rival_manche_3;
        public ImageView rival_manche_4;
        public ImageView rival_manche_5;

        public BattleConsultationViewHolder(View v) {

            super(v);
            layoutView = v.findViewById(R.id.battle_item_layout);
            winner_1_layout = v.findViewById(R.id.battle_item_winner_1_layout);
            winner_2_layout = v.findViewById(R.id.battle_item_winner_2_layout);
            userView = v.findViewById(R.id.battle_item_user_image);
            rivalView = v.findViewById(R.id.battle_item_rival_image);
            user_manche_1 = v.findViewById(R.id.battle_item_user_manche_1);
            user_manche_2 = v.findViewById(R.id.battle_item_user_manche_2);
            user_manche_3 = v.findViewById(R.id.battle_item_user_manche_3);
            user_manche_4 = v.findViewById(R.id.battle_item_user_manche_4);
            user_manche_5 = v.findViewById(R.id.battle_item_user_manche_5);
            rival_manche_1 = v.findViewById(R.id.battle_item_rival_manche_1);
            rival_manche_2 = v.findViewById(R.id.battle_item_rival_manche_2);
            rival_manche_3 = v.findViewById(R.id.battle_item_rival_manche_3);
            rival_manche_4 = v.findViewById(R.id.battle_item_rival_manche_4);
            rival_manche_5 = v.findViewById(R.id.battle_item_rival_manche_5);

        }
    }

    public BattleConsultationAdapter(Context context, ArrayList<BattleDuel> myDataset, UserViewModel uvm, BattleDuelReponseViewModel bdrvm, LifecycleOwner lo, EventListener l) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDataset = myDataset;
        mUserViewModel = uvm;
        mBattleDuelReponseViewModel = bdrvm;
        lifecycleOwner = lo;
        mListener = l;
        sharedPref = mContext.getSharedPreferences("profil",Context.MODE_PRIVATE);
    }

    @NonNull
    @Override
    public BattleConsultationAdapter.BattleConsultationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.connect_battle_list_item, parent, false);
        return new BattleConsultationAdapter.BattleConsultationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final BattleConsultationAdapter.BattleConsultationViewHolder holder, final int position) {

        BattleDuel b = mDataset.get(position);

        // With no stored id, the default 0 is compared instead. A duel counts as the user's only
        // when one of its two player ids equals the stored value.
        if(b.usr_1_id != sharedPref.getInt("user_id",0) && b.usr_2_id != sharedPref.getInt("user_id",0))
            holder.layoutView.setBackgroundColor(mContext.getColor(R.color.colorPrimaryDarkTransparent));
        else {
            holder.layoutView.setBackgroundColor(mContext.getColor(R.color.colorPrimaryTransparent));
            // This fires on every bind of such a row, including rebinds after scrolling, so the
            // listener can receive the same duel id more than once.
            mListener.onUserBattleFound(b.btd_id);
        }

        // A value of -1 marks a duel with no winner yet. Otherwise, the badge beside the matching
        // player, first or second, is shown and the other is hidden.
        if(b.btd_vainqueur_id != -1) {
            if(b.btd_vainqueur_id == b.usr_1_id) {
                holder.winner_1_layout.setVisibility(View.VISIBLE);
                holder.winner_2_layout.setVisibility(View.INVISIBLE);
            }
            else if(b.btd_vainqueur_id == b.usr_2_id) {
                holder.winner_1_layout.setVisibility(View.INVISIBLE);
                holder.winner_2_layout.setVisibility(View.VISIBLE);
            }
        }
        else {
            holder.winner_1_layout.setVisibility(View.INVISIBLE);
            holder.winner_2_layout.setVisibility(View.INVISIBLE);
        }

        // A non-empty value is a base64 picture, possibly with a data URI header that the regex
        // strips. An empty value falls back to the generic person icon.
        if(!b.usr_1_image.equals("")) {

            byte[] decodedString = Base64.decode(b.usr_1_image.replaceAll("^data:image/[^;]*;base64,?",""), Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            holder.userView.setImageBitmap(decodedByte);

        }
        else
            holder.userView.setImageDrawable(mContext.getDrawable(R.drawable.ic_person_black));


        if(!b.usr_2_image.equals("")) {

            byte[] decodedString = Base64.decode(b.usr_2_image.replaceAll("^data:image/[^;]*;base64,?",""), Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            holder.rivalView.setImageBitmap(decodedByte);

        }
        else
            holder.rivalView.setImageDrawable(mContext.getDrawable(R.drawable.ic_person_black));

        // Holders are recycled, so tints left from a previous duel are cleared before the
        // responses for this duel arrive.
        for(ImageView m : new ImageView[]{holder.user_manche_1, holder.user_manche_2, holder.user_manche_3, holder.user_manche_4, holder.user_manche_5,
                holder.rival_manche_1, holder.rival_manche_2, holder.rival_manche_3, holder.rival_manche_4, holder.rival_manche_5})
            m.clearColorFilter();

        // Responses for the first player come back through LiveData, so these markers are tinted
        // only after onBindViewHolder has returned.
        final LiveData<List<BattleDuelReponse>> userData = mBattleDuelReponseViewModel.findByDuelAndUser(b.btd_id, b.usr_1_id);
        userData.observe(lifecycleOwner, reponses -> {

            // Responses map to markers in list order. For example, correct flags 1 then 0 tint
            // round 1 green and round 2 red and leave rounds 3 to 5 untinted. A sixth or later
            // response matches no case and changes nothing.
            if(reponses.size() > 0) {

                int manche = 1;

                for(BattleDuelReponse reponse:reponses) {

                    int color_manche;

                    // Only the value 1 counts as correct; any other value gives red.
                    if(reponse.bdr_correct== 1)
                        color_manche = R.color.greenProgress;
                    else
                        color_manche = R.color.redProgress;

                    switch(manche) {
                        case 1:
                            holder.user_manche_1.setColorFilter(mContext.getColor(color_manche)); break;
                        case 2:
                            holder.user_manche_2.setColorFilter(mContext.getColor(color_manche)); break;
                        case 3:
                            holder.user_manche_3.setColorFilter(mContext.getColor(color_manche)); break;
                        case 4:
                            holder.user_manche_4.setColorFilter(mContext.getColor(color_manche)); break;
                        case 5:
                            holder.user_manche_5.setColorFilter(mContext.getColor(color_manche)); break;
                    }

                    manche++;

                }

            }

            // Removing the observers after the first delivery stops this callback from firing
            // again when the underlying data changes later.
            userData.removeObservers(lifecycleOwner);

        });

        // The same steps run for the second player and write to the rival markers.
        final LiveData<List<BattleDuelReponse>> RivalData = mBattleDuelReponseViewModel.findByDuelAndUser(b.btd_id, b.usr_2_id);
        RivalData.observe(lifecycleOwner, reponses -> {

            if(reponses.size() > 0) {

                int manche = 1;

                for(BattleDuelReponse reponse:reponses) {

                    int color_manche;

                    if(reponse.bdr_correct== 1)
                        color_manche = R.color.greenProgress;
                    else
                        color_manche = R.color.redProgress;

                    switch(manche) {
                        case 1:
                            holder.rival_manche_1.setColorFilter(mContext.getColor(color_manche)); break;
                        case 2:
                            holder.rival_manche_2.setColorFilter(mContext.getColor(color_manche)); break;
                        case 3:
                            holder.rival_manche_3.setColorFilter(mContext.getColor(color_manche)); break;
                        case 4:
                            holder.rival_manche_4.setColorFilter(mContext.getColor(color_manche)); break;
                        case 5:
                            holder.rival_manche_5.setColorFilter(mContext.getColor(color_manche)); break;
                    }

                    manche++;

                }

            }

            RivalData.removeObservers(lifecycleOwner);

        });

    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public void submitList(ArrayList<BattleDuel> btds) {
        // The caller's list becomes the dataset, and every row is rebound, which also restarts its
        // response lookups.
        this.mDataset = btds;
        notifyDataSetChanged();
    }

    public interface EventListener {
        /**
         * Receives the id of a duel whose first or second player id matches the stored user id.
         */
        void onUserBattleFound(int battleId);
    }

}
