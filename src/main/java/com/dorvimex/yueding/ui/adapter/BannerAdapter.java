/*
 * Supplies the pages of a ViewPager banner, one per JumpAction, each a newly inflated rounded
 * image whose picture comes from the shared ImageLoader and whose clicks go to a
 * PageLinkClickListener. Items only accumulate, and getItemPosition makes the pager rebuild every
 * page after notifyDataSetChanged. All image requests share one queue, so release can cancel the
 * ones still pending.
 */
package com.dorvimex.yueding.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.JumpAction;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.view.RoundRectImageView;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends PagerAdapter {
	Context context;
	OnBannerClickListener listener;

	public interface OnBannerClickListener {
		public void onBannerClick(int position);
	}

	private LayoutInflater inflater;
	private static final int defaultType = 0;

	private List<JumpAction> items;
	private int currentPosition;

	private Handler handler;
	/**
	 * The Handler binds to the looper of the thread that constructs the adapter, so construction
	 * must happen on a thread that has one, normally the main thread.
	 */
	private void initHandler(){
		handler = new Handler(new AdapterRefreshCallback(this));
	}
	public void setCurrentPosition(int position){
		this.currentPosition = position;
	}
	/**
	 * Adds to the items already held instead of replacing them and does not notify the pager; a
	 * null list is ignored.
	 */
	public void setItems(List<JumpAction> items) {
		if (items == null)
			return;
		if (this.items != null) {
			this.items.addAll(items);
		} else {
			this.items = new ArrayList<JumpAction>();
			this.items.addAll(items);
		}
	}

	/**
	 * Same appending as setItems, then notifyDataSetChanged so the pager rebuilds its pages.
	 */
	public void appendItems(List<JumpAction> items) {
		if (items == null)
			return;
		if (this.items == null) {
			this.items = new ArrayList<JumpAction>();
		}
		this.items.addAll(items);
		this.notifyDataSetChanged();
	}

	public BannerAdapter(Context context, List<JumpAction> items) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		initHandler();
		setItems(items);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The inflated view is itself the page key returned to the pager, which is why
		// isViewFromObject compares with equals and destroyItem casts the key back to a View.
		View view = createBannerView(position);
		((ViewPager) container).addView(view, 0);
		return view;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0.equals(arg1);
	}

	@Override
	public int getItemPosition(Object object) {
		// -2 is PagerAdapter.POSITION_NONE, so every existing page counts as gone and all pages
		// are re-instantiated after a data change.
		return -2;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	boolean enabled = false;

	private View createBannerView(final int id) {
		View v = inflater.inflate(R.layout.banner_item, null);

		RoundRectImageView imgv = (RoundRectImageView) v.findViewById(R.id.banner_item_img);

		imgv.setRoundMode(1);
		// A position without an item yields a blank rounded page with no click handler.
		if (id < items.size() && items.get(id) != null) {
			JumpAction temp = items.get(id);
			loadImage(imgv, temp.getUrl());
			imgv.setOnClickListener(new PageLinkClickListener(this, temp));
		}

		return v;
	}

	private ImageRequestQueue imageRequestQueue = new ImageRequestQueue();

	private void loadImage(ImageView imageview, final String url) {
		// The url is stored as the view's tag before the request starts.
		imageview.setTag(url);
		ImageContainer imageItem = ImageLoader.getInstance().load(url, new SkillImageLoadListener2(this, imageview), false, false);
		imageRequestQueue.add(imageItem);
	}

	/**
	 * Cancels pending image loads only; items and pages are left as they are.
	 */
	public void release() {
		if (imageRequestQueue != null)
			imageRequestQueue.cancelAll();
	}

	public void setListener(OnBannerClickListener listener) {
		this.listener = listener;
	}

}
