/*
 * Inflates a single-label grid cell into this RelativeLayout and exposes its TextView for a caller
 * to set.
 */
package com.dorvimex.yueding.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;

public class SkillGridItemView extends RelativeLayout {

	private LayoutInflater inflater;
	public View rootView;
	public TextView label;

	/**
	 * Code-created cells pass null attributes, and both constructors run initView.
	 */
	public SkillGridItemView(Context context) {
		this(context, null);
	}

	public SkillGridItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflater = LayoutInflater.from(context);
		initView();
	}

	private void initView() {
		// Passing this as root attaches the cell's views here, so the label lookup searches them.
		rootView = inflater.inflate(
				R.layout.skill_gridview_item, this);

		label = (TextView) rootView
				.findViewById(R.id.skill_gridview_item_tv);
	}
}
