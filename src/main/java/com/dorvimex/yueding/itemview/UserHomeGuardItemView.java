/*
 * Inflates userhome_item_guard into this LinearLayout and exposes its title bar, title, title
 * count and SkillGridLayout image area as public fields.
 */
package com.dorvimex.yueding.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.view.SkillGridLayout;

/** 用户 我的护卫团 条目 **/
public class UserHomeGuardItemView extends LinearLayout {

	private Context context;
	private LayoutInflater inflater;
	public View rootView;
	
	/**
	 * Typed as a plain View, so callers get only generic View methods, such as visibility or click
	 * listeners, without a cast.
	 */
	public View titleBar;
	public TextView titleView;
	public TextView titleCountView;
	
	public SkillGridLayout imgLayout;
	
	public UserHomeGuardItemView(Context context) {
		this(context, null);
	}
	
	public UserHomeGuardItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflater = LayoutInflater.from(context);
		initViews();
	}
	
	private void initViews() {
		// The lookups below must follow this inflate; before it, this view has no children to
		// find.
		rootView = inflater.inflate(R.layout.userhome_item_guard, this);
		titleView = (TextView)rootView.findViewById(R.id.userhome_item_guard_title);
		titleCountView = (TextView)rootView.findViewById(R.id.userhome_item_guard_title_count);
		titleBar = rootView.findViewById(R.id.userhome_item_guard_title_bar);
		imgLayout = (SkillGridLayout)rootView.findViewById(R.id.userhome_item_guard_img_layout);
	}

}
