/*
 * Wraps a bottom tab bar, inflated from XML, with mine, book and message items; mine and message
 * each carry a red dot. After inflation it finds the items, sets the icon and label for mine and
 * message, and, for a logged-in user, restores each dot from the state saved under its key.
 * setRedDot shows or hides a dot and saves the new state, so dot visibility carries over to later
 * instances; hideRedDots clears both. One click listener is shared by all three items, and
 * isMineView and isMsgView let it tell which item was tapped.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.utils.AppUtils;

public class BottomBar extends LinearLayout {

	public final static int TAB_MINE = 1;
	public final static int TAB_MSG = 2;
	public final static String RED_DOT_MINE_KEY = "bottom_mine_red_dot";
	public final static String RED_DOT_MSG_KEY = "bottom_msg_red_dot";

	private View mineButton;
	private ImageView mineRedDot;
	private View bookButton;
	private View msgButton;
	private ImageView msgRedDot;
	private LayoutInflater inflater = null;

	private Context context;

	public BottomBar(Context context) {
		this(context, null);
	}
	
	public BottomBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mineButton = this.findViewById(R.id.bottom_mine_btn);
		bookButton = this.findViewById(R.id.bottom_book_btn);
		msgButton = this.findViewById(R.id.bottom_msg_btn);
		
		// Both dots use the id bottom_item_red_dot, so each lookup is scoped to its own item
		// rather than to the whole bar.
		msgRedDot = (ImageView) msgButton.findViewById(R.id.bottom_item_red_dot);
		mineRedDot = (ImageView) mineButton.findViewById(R.id.bottom_item_red_dot);
		
		initItems();
	}
	
	public void setOnItemClickListener(View.OnClickListener listener) {
		bookButton.setOnClickListener(listener);
		msgButton.setOnClickListener(listener);
		mineButton.setOnClickListener(listener);
	}

	public void initItems() {
		// Type 0 with a null colour makes setupItem use the bottombar text selector colour list.
		setupItem(mineButton, R.drawable.bottombar_mine_selector, getStringById(R.string.bottombar_mine), 0, null);
		setupItem(msgButton, R.drawable.bottombar_msg_selector, getStringById(R.string.titleBar_message), 0, null);
		
		refreshRedDots();
	}
	
	private void refreshRedDots() {
		// When logged out, the dots keep whatever visibility the layout gives them.
		if (AppUtils.isUserLoggedIn(context)) {
			final boolean msgDot = AppUtils.getRedDotState(this.context, RED_DOT_MSG_KEY, false);
			setRedDot(TAB_MSG, msgDot);
			
			final boolean mineDot = AppUtils.getRedDotState(this.context, RED_DOT_MINE_KEY, false);
			setRedDot(TAB_MINE, mineDot);
		}
	}

	private String getStringById(int id) {
		return this.context.getResources().getString(id);
	}

	/**
	 * Returns without changes if the view or the text is null. Both child ids must exist inside
	 * the item.
	 */
	public void setupItem(View view, int iconId, String text, int type, String colorString) {
		if (view == null || text == null)
			return;

		ImageView icon = (ImageView) view.findViewById(R.id.bottom_item_icon);
		TextView textView = (TextView) view.findViewById(R.id.bottom_item_text);
		icon.setBackgroundResource(iconId);
		textView.setText(text);

		// Only type 1 with a colour string uses Color.parseColor, which accepts strings such as
		// "#ff2100" and throws IllegalArgumentException for ones it cannot parse.
		if (type == 1 && colorString != null) {
			textView.setTextColor(Color.parseColor(colorString));
		} else {
			textView.setTextColor(context.getResources().getColorStateList(R.color.bottombar_text_selector));
		}
	}
	
	public boolean isMineView(View view) {
		return (view == this.mineButton);
	}
	
	public boolean isMsgView(View view) {
		return (view == this.msgButton);
	}
	
	/**
	 * 设置红点是否显示
	 * @param type
	 * @param isShown
	 */
	public void setRedDot(final int type, final boolean isShown) {
		// Types other than TAB_MINE and TAB_MSG match no case and change nothing.
		switch(type) {
		case BottomBar.TAB_MINE:
			AppUtils.setImageVisible(mineRedDot, isShown);
			// 缓存状态
			AppUtils.saveRedDotState(RED_DOT_MINE_KEY, isShown);
			// After the requested mine state is saved, a true "order_red_dot" state forces the
			// mine dot visible and saved as true. So setRedDot(TAB_MINE, false) and hideRedDots
			// leave it shown while that state is true.
			if (AppUtils.getRedDotState(context, "order_red_dot", false)) {
				AppUtils.setImageVisible(mineRedDot, true);
				AppUtils.saveRedDotState(RED_DOT_MINE_KEY, true);
			}
			break;
		case BottomBar.TAB_MSG:
			AppUtils.setImageVisible(msgRedDot, isShown);
			// 缓存状态
			AppUtils.saveRedDotState(RED_DOT_MSG_KEY, isShown);
			break;
		}
	}
	
	/**
	 * Hides and saves both dots through setRedDot, so the "order_red_dot" rule for the mine dot
	 * still applies.
	 */
	public void hideRedDots() {
		setRedDot(BottomBar.TAB_MINE, false);
		setRedDot(BottomBar.TAB_MSG, false);
	}
}
