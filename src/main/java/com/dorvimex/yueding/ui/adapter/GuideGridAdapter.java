/*
 * Grid of user avatars. Each cell is inflated anew, sized to a third of the screen width minus 64
 * dp, and filled through a GuideImageCallback. The constructor's list is kept by reference, and
 * all image requests go into one queue that release cancels.
 */
package com.dorvimex.yueding.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.utils.ScreenUtils;

import java.util.List;

public class GuideGridAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<UserProfile> items;
	public GuideGridAdapter(Context c, List<UserProfile> items){
		this.context = c;
		this.items = items;
		inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		if(items != null && position >= 0 && position < getCount()){
			return items.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so each call inflates a fresh cell.
		View v = inflater.inflate(R.layout.guide_view_shiping_grid_view_image, null);
		ImageView img = (ImageView)v.findViewById(R.id.guide_view_shiping_grid_view_image);
		
		UserProfile temp = (UserProfile) getItem(position);
		// A position without a user keeps the layout's size and shows no image.
		if(temp != null){
			loadImage(img, temp.getAvatarUrl());

			// The cast requires the image's parent to be a LinearLayout. On a 1080 px screen where
			// dpToPx(64) is 192, each side is (1080 - 192) / 3 = 296 px.
			LinearLayout.LayoutParams pa = (android.widget.LinearLayout.LayoutParams) img.getLayoutParams();
			pa.width = pa.height = (ScreenUtils.getScreenWidth(context) - ScreenUtils
					.dpToPx(64))
					/ 3;
			img.setLayoutParams(pa);
		}
		
		return v;
	}
	
	private ImageRequestQueue imageRequestQueue = new ImageRequestQueue();
	private void loadImage(ImageView imageView, final String url){
		imageView.setTag(url);
		ImageContainer imageItem = ImageLoader.getInstance().load(url, new GuideImageCallback(this, imageView), true, false);
		imageRequestQueue.add(imageItem);
	}
	/**
	 * Cancels pending avatar loads.
	 */
	public void release(){
		if(imageRequestQueue !=null)
			imageRequestQueue.cancelAll();
	}
}
