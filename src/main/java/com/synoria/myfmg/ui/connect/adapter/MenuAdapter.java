/*
 * Binds a list of AppMenuItem entries into rows inflated from connect_menu_list_item, each row
 * showing the item's title and icon. The adapter keeps the list it was given at construction by
 * reference and has no method to replace it. What a tap does is carried by each item's own
 * listener, not decided here.
 */
package com.synoria.myfmg.ui.connect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.model.AppMenuItem;

import java.util.ArrayList;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {

    private ArrayList<AppMenuItem> mDataset;
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Looks up the row's layout, text and icon once per inflated row, so binding does not call
     * findViewById again.
     */
    public static class MenuViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout layoutView;
        public TextView textView;
        public ImageView iconView;

        public MenuViewHolder(View v) {
            super(v);
            layoutView = v.findViewById(R.id.menu_item_layout);
            textView = v.findViewById(R.id.text_menu_item);
            iconView = v.findViewById(R.id.icon_menu_item);
        }
    }

    public MenuAdapter(Context context, ArrayList<AppMenuItem> myDataset) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDataset = myDataset;
    }

    @Override
    public MenuAdapter.MenuViewHolder onCreateViewHolder(ViewGroup parent,
                                                         int viewType) {
        View view = mInflater.inflate(R.layout.connect_menu_list_item, parent, false);
        return new MenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, final int position) {

        AppMenuItem item = mDataset.get(position);
        holder.textView.setText(item.title);
        holder.iconView.setImageDrawable(item.icon);
        // The title is compared exactly with the literal "Déconnexion", and only that row gets
        // colorPrimary. Every other row is set back to colorAccent, so a recycled row never keeps
        // the wrong color.
        if (item.title.equals("Déconnexion")) holder.textView.setTextColor(mContext.getColor(R.color.colorPrimary));
        else holder.textView.setTextColor(mContext.getColor(R.color.colorAccent));

        // The item's listener is passed straight through, so an item with a null listener removes
        // the handler left by the row's previous item.
        holder.layoutView.setOnClickListener(item.listener);

    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }


}
