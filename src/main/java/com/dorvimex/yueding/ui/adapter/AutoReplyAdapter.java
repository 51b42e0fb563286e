/*
 * Binds a list of VideoTag entries to recycled AutoReplyItemView rows. getView fills each row's
 * title, comment, example link and the first attached video's thumbnail, play icon and
 * review-state text, and attaches click listeners built from this adapter and the row's data.
 * Thumbnail requests go through loadImage, which adds each request to one shared queue so that
 * cancelImageLoads can stop them all at once.
 */
package com.dorvimex.yueding.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorvimex.yueding.bean2.VideoInfo;
import com.dorvimex.yueding.bean2.VideoTag;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;
import com.dorvimex.yueding.itemview.AutoReplyItemView;

import java.util.ArrayList;
import java.util.List;

public class AutoReplyAdapter extends BaseAdapter {
	
	Context context;
	private List<VideoTag> rewards = null;
	/**
	 * Holds every image request started by loadImage for any row, so one cancelAll call reaches
	 * all of them.
	 */
	private ImageRequestQueue imageLoader = new ImageRequestQueue();
	
	public AutoReplyAdapter(Context context, List<VideoTag> rewards) {
		
		this.context = context;
		this.rewards = rewards;
	}

	@Override
	public int getCount() {
		return rewards == null ? 0 : rewards.size();
	}

	@Override
	public Object getItem(int position) {
		return rewards == null ? null : rewards.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Gives the position as the id when it lies inside the list, and 0 for a null list or an
		// out-of-range position; getItem has no such range check.
		return position >= 0 && rewards != null && position < rewards.size() ? position
				: 0;
	}

	public void setRewards(List<VideoTag> list) {
		if (rewards == null) {
			rewards = new ArrayList<VideoTag>();
		}
		// The held list is emptied and refilled in place, so a list handed to the constructor is
		// the object that changes.
		rewards.clear();
		rewards.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		AutoReplyItemView itemView;
		// Rows are recycled, so each branch below resets what the other branch sets: the no-video
		// branch clears the state text, play icon, tag, image and click listener left by an
		// earlier video row.
		if (convertView == null) {
			itemView = new AutoReplyItemView(context);
		} else {
			itemView = (AutoReplyItemView) convertView;
		}

		VideoTag reward = (VideoTag) getItem(position);
		if (reward != null) {
			
			itemView.titleText.setText(reward.getName());
			itemView.contentText.setText(reward.getComment());
			
			if(reward.getExampleVideo()!= null){
				itemView.examplesText.setVisibility(View.VISIBLE);
				itemView.examplesText.setOnClickListener(new VideoFullscreenClickListener(this, reward));
			}else{
				itemView.examplesText.setVisibility(View.GONE);
			}
			
			// Only the first VideoInfo is shown, and getVideoInfos() must not return null.
			if(reward.getVideoInfos().size() > 0){
				final VideoInfo video = reward.getVideoInfos().get(0);
				if(video!=null){
					loadImage(itemView.imageView, video.getMidPic());
					
					itemView.playImage.setVisibility(View.VISIBLE);
					itemView.imageView.setEnabled(true);
					itemView.imageView.setOnClickListener(new VideoClickListener(this, video));
					
					// Status 0 shows the under-review text, 1 shows nothing, and any other value
					// shows the rejected text.
					int status = video.getStatus();
					if (status == 0){// 审核中
						itemView.stateText.setText("审核中");
					}else if(status == 1){
						itemView.stateText.setText("");
					}else{
						itemView.stateText.setText("审核未通过");
					}
				}
			}else{
				itemView.stateText.setText("");
				itemView.playImage.setVisibility(View.GONE);
				itemView.imageView.setEnabled(true);
				itemView.imageView.setTag(null);
				itemView.imageView.setImageDrawable(null);
				itemView.imageView.setOnClickListener(null);
				itemView.imageView.setClickable(false);
			}
		}

		itemView.setOnClickListener(new TagClickListener(this, reward));
		return itemView;
	}
	
	private void loadImage(final ImageView view, String url) {
		// The URL tag is set before the request starts, so the view already names its current
		// image when a response for it arrives.
		view.setTag(url);
		ImageContainer container = ImageLoader.getInstance().load(url,
				new AvatarLoadListener(this, view), true, false);
		imageLoader.add(container);
	}
	
	public void cancelImageLoads() {
		if (imageLoader != null) {
			imageLoader.cancelAll();
		}
	}
	
}
