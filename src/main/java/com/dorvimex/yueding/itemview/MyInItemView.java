/*
 * Inflates a competition entry row into this LinearLayout and exposes a video image, name, fee,
 * time, ranking, earned fee, sponsor name and gender, plus the TouchMaskRelativeLayout wrapper.
 * All children are found once, in initView during construction, and callers write to the public
 * fields afterwards. The class has no binding logic of its own.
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
import com.dorvimex.yueding.view.TouchMaskRelativeLayout;

public class MyInItemView extends LinearLayout {

	private LayoutInflater inflater;
	private Context context;

	public View rootView;
	public ImageView video;
	public TextView name;
	public TextView fee;
	public TextView time;
	public TextView ranking;
	public TextView getFee;
	public TextView sponsorName;
	public TextView sponsorGender;
	public TouchMaskRelativeLayout touchMask;

	/**
	 * Passes null attributes for code-created rows, which reach the same initView path.
	 */
	public MyInItemView(Context context) {
		this(context, null);
	}

	public MyInItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflater = LayoutInflater.from(context);
		initView();
	}

	private void initView() {
		// With this as root, the layout attaches here and rootView is this view itself.
		rootView = inflater.inflate(
				R.layout.competition_my_in_item, this);
		video = (ImageView) rootView
				.findViewById(R.id.my_in_item_video);
		name = (TextView) rootView
				.findViewById(R.id.my_in_item_name);
		fee = (TextView) rootView
				.findViewById(R.id.my_in_item_fee);
		time = (TextView) rootView
				.findViewById(R.id.my_in_item_time);
		ranking = (TextView) rootView
				.findViewById(R.id.my_in_item_ranking);
		getFee = (TextView) rootView
				.findViewById(R.id.my_in_item_get_fee);
		sponsorName = (TextView) rootView
				.findViewById(R.id.my_in_item_sponsor_name);
		sponsorGender = (TextView) rootView
				.findViewById(R.id.my_in_item_sponsor_gender);
		// This id names the wrapper cell rather than a text. It is cast to
		// TouchMaskRelativeLayout, so changing that node's type in the layout would throw here.
		touchMask = (TouchMaskRelativeLayout) rootView
				.findViewById(R.id.my_in_item);
	}
}
