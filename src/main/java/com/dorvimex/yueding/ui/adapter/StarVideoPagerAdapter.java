/*
 * Pages through a list of detail bundles, one page per bundle. Each page shows a profile's name,
 * age badge, signature and video, with chat and booking buttons. Pages are built fresh in
 * instantiateItem and removed in destroyItem, and getItemPosition forces every page to be rebuilt
 * after setItems. setPrimaryItem tracks the shown page in currentView and currentPosition and
 * reports page changes to pageChangeListener. The image request queue is cancelled through
 * cancelRequests.
 */
package com.dorvimex.yueding.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorvimex.yueding.bean2.DetailBundle;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.bean2.VideoInfo;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;
import com.dorvimex.yueding.itemview.NewStarPageItemView;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.ScreenUtils;
import com.dorvimex.yueding.video.widget.VideoPlayView;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播页 视频ViewPager
 *
 */
public class StarVideoPagerAdapter extends PagerAdapter {
	Context context;
	private LayoutInflater inflater;
	/**
	 * Starts as the list passed to the constructor, which setItems later changes in place.
	 */
	private ArrayList<DetailBundle> items;
	/**
	 * Null-checked before each call from setPrimaryItem.
	 */
	private PageEvents.PageSelectListener pageChangeListener;
	private Dialog dialog;
	private View currentView;
	// 记录当前选中项索引
	private int currentPosition = 0;

	private ImageRequestQueue requestQueue = new ImageRequestQueue();
	
	private static final float widthRatio = 0.95f;

	
	public StarVideoPagerAdapter(Context context, ArrayList<DetailBundle> items) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	public void setItems(List<DetailBundle> items) {
		if (this.items == null) {
			this.items = new ArrayList<DetailBundle>();
		}

		// A null list leaves the pages as they are and skips the refresh.
		if (items != null) {
			// The input is copied before clearing, so passing this adapter's own list does not
			// empty it.
			ArrayList<DetailBundle> newItems = new ArrayList<DetailBundle>(items);
			this.items.clear();
			this.items.addAll(newItems);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		// Null and empty both give 0 pages.
		return items == null || items.size() == 0 ? 0 : items.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are identified by their own root views, because instantiateItem returns the view
		// it adds.
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	/**
	 * 返回POSITION_NONE，使notifyDataSetChanged后重建所有页面
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A new page is built every time and nothing is reused across positions; the view is
		// inserted at child index 0 of the pager.
		View view = createItemView(position);
		((ViewPager) container).addView(view, 0);
		return view;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		// 记录当前View，设置选中项
		if (position != currentPosition) {
			// The page listener fires only when the position differs from the last one, while the
			// current view is refreshed on every call.
			currentPosition = position;
			currentView = (View) object;
			if (pageChangeListener != null) {
				pageChangeListener.onPageSelected(position);
			}
		} else {
			currentView = (View) object;
		}
	}

	/** 获取当前View **/
	public View getCurrentView() {
		return currentView;
	}
	
	private void adjustVideoHeight(VideoPlayView videoPlayView) {
		// Height is the screen width minus 40dp. For example, 1080px minus 120px at 3px per dp
		// gives 960. The added 0.5 makes the int cast round to the nearest value.
		float height = (float) ScreenUtils.screenWidth
				- ScreenUtils.dpToPx(40f);
		height += 0.5f;

		android.view.ViewGroup.LayoutParams params = videoPlayView
				.getLayoutParams();
		params.height = (int) height;
		videoPlayView.setLayoutParams(params);
	}

	private View createItemView(int position) {
		// A new page view each time, so its video view is sized on every creation.
		NewStarPageItemView itemView = new NewStarPageItemView(context);
		adjustVideoHeight(itemView.videoView);
		
		// The position must be in range for items.get. A null bundle leaves the page with only the
		// resized video view.
		if (items != null && items.get(position) != null) {
			UserProfile starInfoBean = items.get(position).getStarInfo();
			if (starInfoBean != null) {
				itemView.nameView.setText(starInfoBean.getName());
				AppUtils.setGenderBadge(itemView.ageView, starInfoBean.getAge(), starInfoBean.getSex());
				// A missing or empty signature shows "~~~".
				if (starInfoBean.getComment() == null || "".equals(starInfoBean.getComment())) {
					itemView.signView.setText("~~~");
				} else {
					itemView.signView.setText(starInfoBean.getComment());
				}
			}
			
			if (items.get(position) != null) {
				if (items.get(position).getVideoInfo() != null) {
						VideoInfo videoInfo = items.get(position).getVideoInfo();
						itemView.videoView.setVideo(videoInfo);
				}
			}
			
			// 聊一聊
			itemView.chatButton.setTag(Integer
					.valueOf(position));
			// Both listeners are bound even when the profile is null, and they receive it as null.
			itemView.chatButton
					.setOnClickListener(new StarChatClickListener(this, starInfoBean));

			itemView.bookButton.setTag(Integer
					.valueOf(position));
			itemView.bookButton
					.setOnClickListener(new StarBookClickListener(this, starInfoBean));
		}
		
		return itemView;
	}// end createItemView

	
	public void cancelRequests() {
		if (requestQueue != null) {
			requestQueue.cancelAll();
		}
	}

	/**
	 * 加载图片
	 */
	private void loadImage(final ImageView aview, String url, int defaultResId) {		
		// The tag is set before loading so StarImageLoadListener accepts only the response for
		// this URL.
		aview.setTag(url);
		ImageContainer imageContainer = ImageLoader.getInstance().load(
				url,
				new StarImageLoadListener(this, aview, defaultResId),
				true, false);

		requestQueue.add(imageContainer);
	}
}
