/*
 * Holds a titled, stacked list of three UserHomeListItemView rows inflated from
 * userhome_item_vertical, with the title bar, title, title count and content container exposed as
 * public fields for callers to fill.
 */
package com.dorvimex.yueding.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;

/** 用户 竖直的 条目 **/
public class UserHomeVerticalItemView extends LinearLayout {

	private Context context;
	private LayoutInflater inflater;
	public View rootView;
	
	public LinearLayout contentLayout;
	
	public View titleBar;
	public TextView titleView;
	public TextView titleCountView;
	
	public UserHomeListItemView oneItem;
	public UserHomeListItemView twoItem;
	public UserHomeListItemView threeItem;
	
	public UserHomeVerticalItemView(Context context) {
		this(context, null);
	}
	
	public UserHomeVerticalItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflater = LayoutInflater.from(context);
		initViews();
	}
	
	private void initViews() {
		// Attaching to this returns this view as rootView; any UserHomeListItemView in the layout
		// runs its own (Context, AttributeSet) constructor during this inflate.
		rootView = inflater.inflate(R.layout.userhome_item_vertical, this);
		
		contentLayout = (LinearLayout)rootView.findViewById(R.id.userhome_item_vertical);
		
		titleView = (TextView)rootView.findViewById(R.id.userhome_item_vetical_title);
		titleCountView = (TextView)rootView.findViewById(R.id.userhome_item_vetical_title_count);
		titleBar = rootView.findViewById(R.id.userhome_item_vetical_title_bar);
		
		// The casts require these ids to be UserHomeListItemView instances in the layout,
		// otherwise construction fails with ClassCastException.
		oneItem = (UserHomeListItemView)rootView.findViewById(R.id.userhome_item_vetical_one_item);
		twoItem = (UserHomeListItemView)rootView.findViewById(R.id.userhome_item_vetical_two_item);
		threeItem = (UserHomeListItemView)rootView.findViewById(R.id.userhome_item_vetical_three_item);
	}
	
}
