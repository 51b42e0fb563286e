/*
 * Inflates one clothes category cell into a FrameLayout and exposes its content area, image,
 * title, selection label and fee text for binding.
 */
package com.dorvimex.yueding.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;

public class ClothesCategoryItemView extends FrameLayout {
	private View rootView;
	private Context context;
	public RelativeLayout contentLayout;
	public ImageView imageView;
	public TextView titleText;
	public ImageView selectLabel;
	public TextView feeText;

	/**
	 * Only the XML-style constructor exists; code must pass null attributes.
	 */
	public ClothesCategoryItemView(Context cxt, AttributeSet atts) {
		super(cxt, atts);
		context = cxt;
		initViews();
	}

	private void initViews() {
		// Attached to this view, so lookups on rootView search this view's own children and all
		// fields are set before the constructor returns.
		rootView = View.inflate(context, R.layout.clothes_category_item, this);
		contentLayout = (RelativeLayout) rootView
				.findViewById(R.id.clothes_category_cnt);
		imageView = (ImageView) rootView
				.findViewById(R.id.clothes_category_img);
		titleText = (TextView) rootView
				.findViewById(R.id.clothes_category_title);
		selectLabel = (ImageView) rootView
				.findViewById(R.id.clothes_category_sel_label);
		feeText = (TextView) rootView.findViewById(R.id.clothes_category_fee);
	}
}
