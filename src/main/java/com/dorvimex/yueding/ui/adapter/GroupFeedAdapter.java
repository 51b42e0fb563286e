/*
 * Shows up to seven feed items from a star room response as picture cells. Items are copied from
 * the response's news list into a local list at construction and can be swapped with setItems, and
 * getCount caps at seven, so later items are never drawn. Each cell loads the picture from its
 * video bean's getMidPic through FeedImageCallback, with requests queued so clear can cancel them.
 * Clicks go through GroupFeedClickListener to the FeedItemClickListener with the position and
 * item.
 */
package com.dorvimex.yueding.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.FeedItem;
import com.dorvimex.yueding.bean.StarRoomResponse;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;

import java.util.ArrayList;
import java.util.List;

public class GroupFeedAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;

	private ArrayList<FeedItem> items;
	private StarRoomResponse data;
	FeedItemClickListener listener;
	/**
	 * Starts at -1 for no selection; only stored and returned here, and not read when drawing
	 * cells.
	 */
	private int selectedPosition = -1;
	private ImageRequestQueue imageLoader;

	public GroupFeedAdapter(Context context, StarRoomResponse response) {
		this.imageLoader = new ImageLoader2.ImageRequestQueue();
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.data = response;
		items = new ArrayList<FeedItem>();
		// A null response or news list leaves the adapter empty instead of failing.
		if (response != null && response.getNewsList() != null) {
			items.addAll(response.getNewsList());
		}
	}

	@Override
	public int getCount() {
		// 最多显示 7 条
		if (items != null && items.size() != 0) {
			// E.g. with 10 items this returns 7, and getItem(8) returns null because it checks
			// against the capped count.
			if (items.size() > 7) {
				return 7;
			} else {
				return items.size();
			}
		}

		return 0;
	}

	@Override
	public Object getItem(int position) {
		if (items != null && position >= 0 && position < getCount()) {
			return items.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView,
			ViewGroup parent) {
		getItemViewType(position);
		FeedViewHolder vHolder = null;
		// A new cell is inflated once, its views are looked up and kept in a holder stored as the
		// view's tag; reused cells take the holder back from the tag.
		if (convertView == null) {
			vHolder = new FeedViewHolder();
			convertView = View.inflate(context, R.layout.group_chat_feed_item,
					null);
			vHolder.container = convertView
					.findViewById(R.id.group_chat_feed_item_view);
			vHolder.photo = (ImageView) convertView
					.findViewById(R.id.group_chat_feed_item_photo);
			convertView.setTag(vHolder);
		} else {
			vHolder = (FeedViewHolder) convertView.getTag();
		}

		final FeedItem item = (FeedItem) getItem(position);
		// Reset on every bind because a reused cell keeps the visibility its earlier item left.
		vHolder.photo.setVisibility(View.VISIBLE);
		// No load starts for an item without a video bean, so a reused cell keeps the picture of
		// its earlier item.
		if (item.getVideoBean() != null) {
			loadImage(vHolder.photo, item.getVideoBean().getMidPic());
		}
		// The item is captured now, so the click reports the item bound here even if the list
		// changes later.
		vHolder.container.setOnClickListener(new GroupFeedClickListener(this, position, item));
		return convertView;
	}

	class FeedViewHolder {
		View container;
		ImageView photo;
	}

	public static interface FeedItemClickListener {
		void onItemClick(int position, FeedItem feed);
	}

	public void setOnFeedItemClickListener(FeedItemClickListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Unlike the other adapters, no tag is set on the view before loading; FeedImageCallback does
	 * not check one.
	 */
	private void loadImage(ImageView imageView, String remoteUrl) {
		ImageContainer container = ImageLoader.getInstance().load(remoteUrl, new FeedImageCallback(this, imageView), true, false);
		imageLoader.add(container);
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	/**
	 * Clears and refills the same list object; the argument must be non-null because addAll throws
	 * on null.
	 */
	public void setItems(List<FeedItem> items) {
		if (this.items == null) {
			this.items = new ArrayList<FeedItem>();
		}
		this.items.clear();
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	/**
	 * Cancels pending loads and empties the list but does not call notifyDataSetChanged, so an
	 * attached view changes only on its next refresh.
	 */
	public void clear() {
		if (imageLoader != null) {
			imageLoader.cancelAll();
		}
		if (items != null) {
			items.clear();
		}
	}
}
