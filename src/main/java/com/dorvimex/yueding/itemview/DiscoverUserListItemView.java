/*
 * Inflates one discovered-user row and wraps its views with setters, so callers fill name, gender
 * and age badge, order and reward line and time without touching the TextViews, and attach
 * separate click handlers to the picture and the whole row.
 */
package com.dorvimex.yueding.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.view.RoundRectImageView;

public class DiscoverUserListItemView extends RelativeLayout {
	private Context context;
	private LayoutInflater inflater;
	private View rootView;
	public TextView nameText;
	public TextView ageText;
	public TextView orderInfoText;
	public TextView timeText;
	public RoundRectImageView imageView;
	public RelativeLayout itemLayout;

	public DiscoverUserListItemView(Context context) {
		this(context, null);
	}

	public DiscoverUserListItemView(Context cxt, AttributeSet attrs) {
		super(cxt, attrs);
		context = cxt;
		inflater = LayoutInflater.from(context);
		initViews();
	}

	private void initViews() {
		rootView = inflater.inflate(R.layout.discover_user_item_view, this);
		nameText = (TextView) rootView.findViewById(R.id.discover_user_item_name);
		ageText = (TextView) rootView.findViewById(R.id.discover_user_item_age);
		orderInfoText = (TextView) rootView.findViewById(R.id.discover_user_item_order_info);
		timeText = (TextView) rootView.findViewById(R.id.discover_user_item_time);
		imageView = (RoundRectImageView) rootView.findViewById(R.id.discover_user_item_img);
		itemLayout = (RelativeLayout) rootView.findViewById(R.id.discover_user_item_view);
		imageView.setRoundMode(0);

	}
	
	public void setName(String name){
		nameText.setText(name);
	}
	
	public void setAge(int gender, int age){
		// Delegates to AppUtils with padding 2; this view does no formatting of gender or age
		// itself.
		AppUtils.setGenderBadgeWithPadding(ageText, gender, age, 2);
	}
	
	public void setOrderInfo(int order, int reward){
		// Joins two string resources with the numbers, e.g. order 3 and reward 50 give the
		// mine_order text followed by 3, then " | ", then the operate_item_reward text followed by
		// 50.
		orderInfoText.setText(context.getString(R.string.mine_order)+""+order + " | " + context.getString(R.string.operate_item_reward)+""+ reward);
	}
	
	public void setTime(String time){
		timeText.setText(time);
	}

	/**
	 * Listener goes on the picture alone; setItemClickListener targets the surrounding item
	 * layout, so the two clicks can lead to different actions.
	 */
	public void setImageClickListener(android.view.View.OnClickListener listener){
		imageView.setOnClickListener(listener);
	}

	
	public void setItemClickListener(android.view.View.OnClickListener listener){
		itemLayout.setOnClickListener(listener);
	}
}
