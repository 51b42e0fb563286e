/*
 * Lists TitleCard entries in recycled StarWelfareItemView rows, filling in the title and comment
 * text and loading each card's picture. Picture loads are tagged with their URL and kept in
 * imageTracker. That lets StarWelfareImageListener discard results for rebound views and lets
 * cancelImageLoads stop them.
 */
package com.dorvimex.yueding.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorvimex.yueding.bean2.TitleCard;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;
import com.dorvimex.yueding.itemview.StarWelfareItemView;

import java.util.List;

/**
* 类描述：星福利列表adapter
*/
public class StarWelfareListAdapter extends BaseAdapter {
	private Context context;
	private List<TitleCard> items;
	private ImageRequestQueue imageTracker = new ImageRequestQueue();

	public StarWelfareListAdapter(Context context, List<TitleCard> items) {
		this.context = context;
		// The caller's list is kept by reference, so outside changes show up after
		// notifyDataSetChanged; a null list counts as empty.
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}
	
	@Override
	public Object getItem(int position) {
		return (getCount() == 0 || (position >= getCount() || position < 0)) ? null : items.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return (getCount() == 0 || (position >= getCount() || position < 0)) ? 0 : position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StarWelfareItemView itemView = null;
		if (convertView == null) {
			itemView = new StarWelfareItemView(context);
		} else {
			itemView = (StarWelfareItemView) convertView;
		}
		TitleCard bean = (TitleCard) getItem(position);
		// A null bean leaves a recycled view showing its previous card.
		if (bean != null) {
			itemView.contentView.setText(bean.getComment());
			itemView.titleView.setText(bean.getTitle());
			
			loadImage(itemView.imageView, bean.getPic());
		}
		return itemView;
	}
	
	private void loadImage(final ImageView imageView, String url) {
		// Set before loading so the listener can compare it with the response URL.
		imageView.setTag(url);
		imageTracker.add(ImageLoader.getInstance(). load(url, new StarWelfareImageListener(this, imageView), true, true));
	}
	
	public void cancelImageLoads() {
		if (imageTracker != null) {
			imageTracker.cancelAll();
		}
	}
}
