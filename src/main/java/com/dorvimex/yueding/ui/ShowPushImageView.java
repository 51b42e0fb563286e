/*
 * Shows one rounded image loaded from a URL. setImageUrl hands the request to the ImageLoader
 * singleton with a callback, and every request container is kept so that cancelLoad can cancel
 * them together.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;
import com.dorvimex.yueding.view.RoundRectImageView;

public class ShowPushImageView extends RelativeLayout {

	private Context context;
	private LayoutInflater inflater;
	private ImageRequestQueue imageRequest = new ImageRequestQueue();
	private View rootView;
	private RoundRectImageView pushImageView;
	
	/**
	 * This is the only constructor, so the view can only be built with an AttributeSet, as XML
	 * inflation supplies.
	 */
	public ShowPushImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		initView();
	}
	
	private void initView() {
		rootView = inflater.inflate(R.layout.show_push_image_view, this);
		pushImageView = (RoundRectImageView) rootView.findViewById(R.id.show_push_image_view);
		pushImageView.setRoundMode(0);
	}
	
	public void setImageUrl(String imageUrl) {
		loadImage(pushImageView, imageUrl, R.drawable.transparent_bg);
	}

	private void loadImage(ImageView iv, String url, int defaultResId) {
		// The URL is stored as the view's tag before loading starts, so it is already in place by
		// the time the callback can run.
		iv.setTag(url);

		ImageContainer container = ImageLoader.getInstance().load(url,
				new ImageLoadCallback3(this, iv, defaultResId),
				true, false);
		// Containers accumulate here until cancelLoad, and cancelAll covers loads started by every
		// earlier setImageUrl call.
		imageRequest.add(container);
	}
	
	public void cancelLoad() {
		if (imageRequest != null) {
			imageRequest.cancelAll();
		}
	}
}
