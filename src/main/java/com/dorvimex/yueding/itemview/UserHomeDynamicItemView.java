/*
 * Inflates userhome_item_dynamic into this RelativeLayout and exposes its container, title, title
 * count and SkillGridLayout image area as public fields. Both constructors end in initViews, so
 * the fields are set before any caller can use them.
 */
package com.dorvimex.yueding.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.view.SkillGridLayout;

/** 用户 动态 条目 **/
public class UserHomeDynamicItemView extends RelativeLayout {

	private Context context;
	private LayoutInflater inflater;
	public View rootView;
	
	public RelativeLayout dynamicLayout;
	public TextView titleView;
	public TextView titleCountView;
	
	public SkillGridLayout imgLayout;
	
	public UserHomeDynamicItemView(Context context) {
		this(context, null);
	}
	
	public UserHomeDynamicItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflater = LayoutInflater.from(context);
		initViews();
	}
	
	private void initViews() {
		// Attaching to this makes the returned rootView this same view; the findViewById calls
		// rely on the inflate happening first, or they return null.
		rootView = inflater.inflate(R.layout.userhome_item_dynamic, this);
		dynamicLayout = (RelativeLayout)rootView.findViewById(R.id.userhome_item_dynamic_layout);
		titleView = (TextView)rootView.findViewById(R.id.userhome_item_dynamic_title);
		titleCountView = (TextView)rootView.findViewById(R.id.userhome_item_dynamic_title_count);
		imgLayout = (SkillGridLayout)rootView.findViewById(R.id.userhome_item_dynamic_img_layout);
	}

}
