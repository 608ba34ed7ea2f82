/*
 * Supplies a fixed four-entry side menu to a list view, building each entry from a resource id and
 * its localized title in the constructor. getView inflates a row on first use and keeps a Holder
 * in the row's tag, so recycled rows skip the view lookups, and each bind copies the entry's id
 * and title into the row. setItemSelected moves a single selected flag across the shared entry
 * list.
 */
package com.synoria.myfmg.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.adapter.item.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class LeftMenuAdapter extends BaseAdapter {

	private final LayoutInflater mLayoutInflater;
	private final List<MenuItem> mItemsLeftMenu;
	private Context ctx;

	public LeftMenuAdapter(Context context) {
		this.mLayoutInflater = LayoutInflater.from(context);
		this.ctx = context;
		Resources r = context.getResources();
		mItemsLeftMenu = new ArrayList<>();
		// The order of these adds fixes menu positions: position 0 is menu_accueil and position 3
		// is menu_info. getItemId returns the resource id, not the position.
		mItemsLeftMenu.add(new MenuItem(R.id.menu_accueil, r.getString(R.string.menu_accueil)));
		mItemsLeftMenu.add(new MenuItem(R.id.menu_profil, r.getString(R.string.menu_profil)));
		mItemsLeftMenu.add(new MenuItem(R.id.menu_notif, r.getString(R.string.menu_notif)));
		mItemsLeftMenu.add(new MenuItem(R.id.menu_info, r.getString(R.string.menu_info)));
	}

	@Override
	public int getCount() {
		return mItemsLeftMenu.size();
	}

	@Override
	public Object getItem(int position) {
		return mItemsLeftMenu.get(position);
	}

	@Override
	public long getItemId(int position) {
		return mItemsLeftMenu.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder h;
		View out;
		if (convertView == null) {
			out = mLayoutInflater.inflate(R.layout.item_left_menu, null);
			h = new Holder(out);
		} else {
			out = convertView;
			// Every row here was inflated by the branch above, whose Holder constructor stored
			// itself in the tag, so the cast finds a Holder.
			h = (Holder) out.getTag();
		}
		h.setItem(mItemsLeftMenu.get(position));
		return out;
	}

	public void setItemSelected(final int position)
	{
		for (MenuItem l : mItemsLeftMenu) {
			l.setIsSelected(false);
		}

		// All flags are cleared before the get, so an out-of-range position leaves every entry
		// unselected before get throws.
		mItemsLeftMenu.get(position).setIsSelected(true);
	}

	private class Holder {

		public Holder(View v) {
			this.mContainer = v.findViewById(R.id.item_menu_container);
			this.mTitle = v.findViewById(R.id.item_menu_title);
			v.setTag(this);
		}

		RelativeLayout mContainer;
		TextView mTitle;

		public void setItem(MenuItem item) {
			// On every bind the container's view id is replaced by the menu item's resource id.
			this.mContainer.setId(item.getId());
			this.mTitle.setText(item.getTitle());
		}
	}

}
