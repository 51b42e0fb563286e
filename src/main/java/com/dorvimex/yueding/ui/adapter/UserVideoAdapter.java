/*
 * Lists a user's orders as UserHomeListItemView rows showing the order comment, the time elapsed
 * since it finished, the actor's name, the video picture and a private marker. Pictures load
 * through loadImage into UserVideoImageCallback, and each container is kept in imageRequests so
 * cancelImageRequests can stop them together. Taps go to UserVideoClickListener, which opens the
 * video only for orders that are not private.
 */
package com.dorvimex.yueding.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorvimex.yueding.bean2.RushOrder;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;
import com.dorvimex.yueding.itemview.UserHomeListItemView;
import com.dorvimex.yueding.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class UserVideoAdapter extends BaseAdapter {

	Context context;
	private LayoutInflater inflater;
	private List<RushOrder> items;

	private ImageRequestQueue imageRequests = new ImageRequestQueue();

	public UserVideoAdapter(Context context, List<RushOrder> videoList) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		// items is still null at construction, so a list is always made; a null videoList leaves
		// it empty.
		if (items == null) {
			items = new ArrayList<RushOrder>();
		}
		if (videoList != null) {
			items.addAll(videoList);
		}
	}

	public void replaceItems(List<RushOrder> list) {
		// A null list is ignored; otherwise the items are swapped and the view is notified.
		if (list != null) {
			if (items == null) {
				items = new ArrayList<RushOrder>();
			} else {
				items.clear();
			}
			items.addAll(list);
			notifyDataSetChanged();
		}
	}

	public void appendItems(List<RushOrder> list) {
		if (list != null) {
			if (items == null) {
				items = new ArrayList<RushOrder>();
			}
			items.addAll(list);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getCount() == 0 || position < 0 || position >= items.size() ? null
				: items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// An out-of-range position gives id 0, the same as position 0.
		return getCount() == 0 || position < 0 || position >= items.size() ? 0
				: position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup paren) {

		UserHomeListItemView view = (UserHomeListItemView) convertView;

		if (view == null) {
			view = new UserHomeListItemView(context);
		}
		final RushOrder item = (RushOrder) getItem(position);
		view.contentView.setText(item.getCustominfo().getComment());

		// formatTimeOfDay receives the milliseconds elapsed since the order's finish time, not a
		// clock time: an order that finished 90 s ago passes 90000.
		view.dateView.setText(AppUtils.formatTimeOfDay(context,System.currentTimeMillis()-item.getCustominfo().getFinishTime()));

		view.dateView.setVisibility(View.VISIBLE);
		view.titleView.setText(item.getActorInfo().getName());
		loadImage(view.picImage, item.getVideoInfo().getBigPic());

		// isPrivate equal to 1 shows the extra image, and any other value hides it; both branches
		// run on every bind, so recycled rows are reset.
		if (item.getCustominfo().getIsPrivate() == 1) {
			view.setImageVisibility(View.VISIBLE);
		} else {
			view.setImageVisibility(View.GONE);
		}

		view.rootView.setOnClickListener(new UserVideoClickListener(this,item));
		return view;
	}

	private void loadImage(ImageView view, String url) {

		// The tag must be set before load because UserVideoImageCallback compares it with the
		// response url.
		view.setTag(url);
		ImageContainer container = ImageLoader.getInstance().load(url,
				new UserVideoImageCallback(this,view), true, false);
		imageRequests.add(container);
	}



	public void cancelImageRequests() {
		if (imageRequests != null) {
			imageRequests.cancelAll();
		}
	}

}
