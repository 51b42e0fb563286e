/*
 * Lists user profiles as rows with avatar, last login time, name, an age and gender badge, score,
 * order rate and signature. Items can be added without a refresh, replaced, or appended with a
 * refresh. Each avatar load tags the ImageView with its URL and uses DefaultPhotoCallback, which
 * drops replies whose URL no longer matches; requests gather in a queue that cancelLoading
 * cancels. Tapping a row opens that user's homepage through SkillStarClickListener.
 */
package com.dorvimex.yueding.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;
import com.dorvimex.yueding.itemview.SkillStarListItemView;
import com.dorvimex.yueding.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SkillStarAdapter extends BaseAdapter {
	
	private ImageRequestQueue imageLoader;
	
	private static final String TAG = SkillStarAdapter.class.getSimpleName();
	
	/**
	 * Package-private so SkillStarClickListener can start activities with it.
	 */
	Context context;
	private ArrayList<UserProfile> items;
	private LayoutInflater inflater;
	
	public SkillStarAdapter(Context context, List<UserProfile> list) {
		this.imageLoader = new ImageLoader2.ImageRequestQueue();
		this.context = context;
		inflater = LayoutInflater.from(context);
		addItems(list);
	}
	
	/**
	 * Appends without calling notifyDataSetChanged, which suits the constructor; null input is
	 * ignored, and the list is created on first use.
	 */
	public void addItems(List<UserProfile> list) {
		if (list != null) {
			if (items != null) {
				items.addAll(list);
			} else {
				items = new ArrayList<UserProfile>();
				items.addAll(list);
			}
		}
	}
	
	/**
	 * Clears and refills, then refreshes; a null list leaves the adapter empty.
	 */
	public void replaceItems(List<UserProfile> list) {
		if (items != null) {
			items.clear();
		}
		addItems(list);
		notifyDataSetChanged();
	}
	
	/**
	 * Same appending as addItems, followed by a refresh of the attached view.
	 */
	public void appendItems(List<UserProfile> list) {
		if (list != null) {
			if (items != null) {
				items.addAll(list);
				notifyDataSetChanged();
			} else {
				items = new ArrayList<UserProfile>();
				items.addAll(list);
				notifyDataSetChanged();
			}
		}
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
		SkillStarListItemView itemView = null;
		if (convertView == null) {
			itemView = new SkillStarListItemView(context, null);
		} else {
			itemView = (SkillStarListItemView) convertView;
		}
		
		UserProfile tv = (UserProfile) getItem(position);
		if (tv != null) {
			loadAvatar(itemView.photo, tv.getAvatarUrl());
			// Set visible on every bind so the time shows whatever state the reused view arrived
			// with.
			itemView.time.setVisibility(View.VISIBLE);
			itemView.time.setText(tv.getLastLoginTime());
			itemView.name.setText(tv.getName());
			AppUtils.setGenderBadgeWithPadding(itemView.age, tv.getAge(), tv.getSex(), 0);
			itemView.score.setText(context.getString(R.string.score) + tv.getScore());
			itemView.speed.setText(tv.getOrderRate());
			// An empty comment shows a placeholder; a null comment does not equal "" and is passed
			// to setText as it is.
			if (!"".equals(tv.getComment())) {
				itemView.sign.setText(tv.getComment());
			} else {
				itemView.sign.setText("~~~");
			}
			
			// Binds the profile object itself, so a tap opens the user drawn here at bind time.
			itemView.rootView.setOnClickListener(new SkillStarClickListener(this, tv));
		}
		
		return itemView;
	}
	
	private void loadAvatar(ImageView imageView, String remoteUrl) {
		// Must come before load so DefaultPhotoCallback can tell whether this view still wants
		// this URL when the reply arrives.
		imageView.setTag(remoteUrl);
		ImageContainer container = ImageLoader.getInstance().load(remoteUrl, new DefaultPhotoCallback(this, imageView), true, true);
		imageLoader.add(container);
	}
	
	public void cancelLoading() {
		if (imageLoader != null) {
			imageLoader.cancelAll();
		}
	}

}
