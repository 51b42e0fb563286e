/*
 * Inflates video_live_gift_view into this LinearLayout and exposes the gift image, name and coin
 * text views as public fields that callers fill directly.
 */
package com.dorvimex.yueding.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;

/** 视频直播页 礼物 信息 条目 **/
public class VideoLiveGiftItemView extends LinearLayout {

	private Context context;
	private LayoutInflater inflater;
	public View rootView;
	
	public ImageView giftImage;
	public TextView nameView;
	public TextView coinView;
	
	public VideoLiveGiftItemView(Context context) {
		// Chains to the two-argument constructor with null attributes, so both paths run initViews
		// once.
		this(context, null);
	}
	
	public VideoLiveGiftItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflater = LayoutInflater.from(context);
		initViews();
	}
	
	private void initViews() {
		// Attaching to this returns this view, so rootView and this are the same object.
		rootView = inflater.inflate(R.layout.video_live_gift_view, this);
		giftImage = (ImageView)rootView.findViewById(R.id.video_live_gift_img);
		
		nameView = (TextView)rootView.findViewById(R.id.video_live_gift_name);
		coinView = (TextView)rootView.findViewById(R.id.video_live_gift_coin);
	}

}
