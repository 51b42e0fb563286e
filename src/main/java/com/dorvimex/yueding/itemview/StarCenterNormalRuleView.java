/*
 * Inflates a rule block with one image and one text into this LinearLayout and exposes both for a
 * caller to fill.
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

public class StarCenterNormalRuleView extends LinearLayout {
	public View rootView;
	public ImageView img;
	public TextView rule;

	private LayoutInflater inflater;
	private Context context;

	public StarCenterNormalRuleView(Context context) {
		this(context, null);
	}

	public StarCenterNormalRuleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The inflater must exist before initView. The context is stored as well, though initView
		// reads only the inflater.
		inflater = LayoutInflater.from(context);
		this.context = context;
		initView();
	}

	private void initView() {
		// With this as root, rootView is this view and the two lookups search its new children.
		rootView = inflater.inflate(
				R.layout.star_center_view_normal_rule_view, this);
		img = (ImageView) rootView.findViewById(R.id.star_center_view_normal_img);
		rule = (TextView) rootView.findViewById(R.id.star_center_view_normal_rule_view);
	}

}
