/*
 * Inflates one horizontal list cell with an image, title, selection label, pin progress button and
 * download label, and exposes them for binding.
 */
package com.dorvimex.yueding.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.ui.widget.PinProgressButton;

public class DefaultHorItemView extends  FrameLayout{
	private Context context;
	/**
	 * Public, but it refers to this view itself, because View.inflate with a root returns that
	 * root.
	 */
	public View rootView;
	public ImageView imageView;
	public TextView titleText;
	public ImageView selectLabel;
	public PinProgressButton pinProgressButton;
	public ImageView downloadLabel;

	public DefaultHorItemView(Context cxt, AttributeSet atts) {
		super(cxt, atts);
		context = cxt;
		initViews();
	}

	/**
	 * Runs from the only constructor, so all fields are set before it returns; a wrong view type
	 * under any id throws ClassCastException here.
	 */
	private void initViews() {
		rootView = View.inflate(context, R.layout.default_hor_item, this);
		imageView = (ImageView) rootView
				.findViewById(R.id.default_hor_item_img);
		titleText = (TextView) rootView
				.findViewById(R.id.default_hor_item_title);
		selectLabel = (ImageView) rootView
				.findViewById(R.id.default_hor_item_sel_label);
		pinProgressButton = (PinProgressButton) rootView
				.findViewById(R.id.default_hor_item_pin_progress);
		downloadLabel = (ImageView) rootView
				.findViewById(R.id.default_hor_item_download_label);
	}
}
