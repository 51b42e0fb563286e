/*
 * Builds a two-slot banner row from banner_couple_view and exposes both halves and their images
 * for callers to fill.
 */
package com.dorvimex.yueding.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.view.RoundRectImageView;

public class BannerCoupleItemView extends LinearLayout {
	private LayoutInflater inflater;
	private View rootView;
	public View leftView;
	public View rightView;
	public RoundRectImageView leftImage;
	public RoundRectImageView rightImage;

	public BannerCoupleItemView(Context context) {
		this(context, null);
	}

	public BannerCoupleItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflater = LayoutInflater.from(context);
		initViews();
	}

	private void initViews() {
		rootView = inflater.inflate(R.layout.banner_couple_view, this);
		leftView = rootView.findViewById(R.id.banner_couple_left_view);
		rightView = rootView.findViewById(R.id.banner_couple_right_view);
		// Both halves reuse the child id banner_item_img, so each image is looked up inside its
		// own half; a search from rootView would find only one of them.
		leftImage = (RoundRectImageView) leftView
				.findViewById(R.id.banner_item_img);
		// The same round mode is set on both images before any caller binds them.
		leftImage.setRoundMode(1);
		rightImage = (RoundRectImageView) rightView
				.findViewById(R.id.banner_item_img);
		rightImage.setRoundMode(1);
	}

}
