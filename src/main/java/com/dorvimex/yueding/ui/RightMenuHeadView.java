/*
 * A header row for a right-side menu that inflates its own layout into itself and exposes setters
 * for the icon, title and unread-message badge. Clicks on the inner item view go to a
 * RightMenuHeadClickListener built around this view, and that class can reach the package-visible
 * listener field.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;

public class RightMenuHeadView extends RelativeLayout {

	private Context context;
	private LayoutInflater inflater;
	private View rootView;
	private TextView titleView;
	private ImageView iconView;
	private RelativeLayout messageBgView;
	private TextView messageCountView;
	private View itemView;
	
	/**
	 * Package-private and null until setOnHeadClickListener is called.
	 */
	OnHeadClickListener listener;
	
	public RightMenuHeadView(Context context) {
		this(context, null);
	}
	
	public RightMenuHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		initView();
	}
	
	private void initView() {
		// Passing this as the root attaches the layout directly, so the returned rootView is this
		// view itself and every lookup below searches its children.
		rootView = inflater.inflate(R.layout.right_menu_head_view, this);
		titleView = (TextView) rootView.findViewById(R.id.right_menu_head_view_title);
		iconView = (ImageView) rootView.findViewById(R.id.right_menu_head_view_img);
		messageBgView = (RelativeLayout) rootView.findViewById(R.id.right_menu_head_view_msg_count_bg);
		messageCountView = (TextView) rootView.findViewById(R.id.right_menu_head_view_msg_count);
		itemView = rootView.findViewById(R.id.right_menu_head_view_item);
		
		itemView.setOnClickListener(new RightMenuHeadClickListener(this));
	}
	
	public void setIconResource(int iconResource) {
		iconView.setImageResource(iconResource);
	}
	
	public void setTitle(String title) {
		titleView.setText(title);
	}
	
	public void setOnHeadClickListener(OnHeadClickListener listener) {
		this.listener = listener;
	}
	
	/**
	 * bgVisibility is applied first, and a count of zero or less then overrides it with GONE. For
	 * example, (0, VISIBLE) hides the badge, while (3, VISIBLE) shows it with the text "3".
	 */
	public void setMessageCount(int msgCount, int bgVisibility) {
		messageBgView.setVisibility(bgVisibility);
		if (msgCount > 0) {
			messageCountView.setText(msgCount + "");
		} else {
			messageBgView.setVisibility(View.GONE);
		}
	}
	
	public static interface OnHeadClickListener {
		public void onHeadClick();
	}
}
