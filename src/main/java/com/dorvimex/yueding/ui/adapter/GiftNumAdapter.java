/*
 * Lists the gift quantity choices from a price list, showing each item's number and its comment.
 * An item whose fee is -1000 is the "other quantity" entry: its number cell shows that label and
 * its comment cell is hidden. Clicks go through GiftNumClickListener to the listener set with
 * setOnItemClickListener.
 */
package com.dorvimex.yueding.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.ConfigResponse.PriceItem;
import com.dorvimex.yueding.itemview.GiftNumItemView;

import java.util.ArrayList;
import java.util.List;

public class GiftNumAdapter extends BaseAdapter {
	
	private ArrayList<PriceItem> items;
	private Context context;
	private Resources resources;
	AdapterView.OnItemClickListener itemClickListener;

	public GiftNumAdapter(Context context, List<PriceItem> list) {
		this.context = context;
		// The cast needs the caller to pass an ArrayList or null; any other List type throws here.
		// The list is kept by reference, not copied.
		this.items = (ArrayList<PriceItem>) list;
		resources = this.context.getResources();
	}
	
	/**
	 * Replaces the whole list, unlike the appending setters of the other adapters here.
	 */
	public void setItems(ArrayList<PriceItem> serverPriceList) {
		this.items = serverPriceList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int arg0) {
		if (items != null && arg0 >= 0 && arg0 < getCount()) {
			return items.get(arg0);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		GiftNumItemView itemView = null;
		if (convertView == null) {
			itemView = new GiftNumItemView(context, null);
		} else {
			itemView = (GiftNumItemView) convertView;
		}
		
		PriceItem tv = (PriceItem) getItem(position);
		if (tv != null) {
			if (tv.getFee() == -1000) {  //others
				itemView.num.setText(context.getString(R.string.other_quantity));
				// INVISIBLE keeps the comment's space so every cell has the same size; the else
				// branch must make it visible again because a reused cell may come from the
				// "other" row.
				itemView.name.setVisibility(View.INVISIBLE);
			} else {
				itemView.num.setText("" + tv.getFee());
				itemView.name.setVisibility(View.VISIBLE);
				itemView.name.setText(tv.getComment());
			}
		}
		
		// Bound on every call so a reused cell reports its current position.
		itemView.setOnClickListener(new GiftNumClickListener(this, parent, itemView, position));
		
		return itemView;
	}
	
	public void clear() {
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}
}
