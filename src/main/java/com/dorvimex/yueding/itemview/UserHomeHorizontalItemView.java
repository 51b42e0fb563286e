/*
 * Holds a titled row of three UserHomeMatchItemView tiles from userhome_item_horizontal.
 * resizeItem makes a tile square at a third of the screen width minus 36 dp; showFirstLabel and
 * showSecondLabel switch a tile between its plain text label and its title layout.
 */
package com.dorvimex.yueding.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.utils.ScreenUtils;

/** 用户 水平的 条目 **/
public class UserHomeHorizontalItemView extends LinearLayout {

	private Context context;
	private LayoutInflater inflater;
	public View rootView;
	
	public View titleBar;
	public TextView titleView;
	public TextView titleCountView;
	
	public UserHomeMatchItemView oneItem;
	public UserHomeMatchItemView twoItem;
	public UserHomeMatchItemView threeItem;
	
	public UserHomeHorizontalItemView(Context context) {
		this(context, null);
	}
	
	public UserHomeHorizontalItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflater = LayoutInflater.from(context);
		initViews();
	}
	
	private void initViews() {
		rootView = inflater.inflate(R.layout.userhome_item_horizontal, this);
		titleView = (TextView)rootView.findViewById(R.id.userhome_item_horizontal_title);
		titleCountView = (TextView)rootView.findViewById(R.id.userhome_item_horizontal_title_count);
		titleBar = rootView.findViewById(R.id.userhome_item_horizontal_title_bar);
		
		oneItem = (UserHomeMatchItemView)rootView.findViewById(R.id.userhome_item_horizontal_one_item);
		twoItem = (UserHomeMatchItemView)rootView.findViewById(R.id.userhome_item_horizontal_tow_item);
		threeItem = (UserHomeMatchItemView)rootView.findViewById(R.id.userhome_item_horizontal_three_item);
	}
	
	/** 重新调整条目的 大小 **/
	public void resizeItem(UserHomeMatchItemView item) {
		// The cast succeeds only if the tile's parent gives it RelativeLayout.LayoutParams; other
		// params throw ClassCastException.
		RelativeLayout.LayoutParams params
				= (RelativeLayout.LayoutParams)item.getLayoutParams();
		
		// 根据 屏幕宽度分配空间
		int width = ScreenUtils.getScreenWidth(context);
		// With a 1080 px screen and dpToPx(36.0F) at 108, itemWidth is (1080 - 108) / 3 = 324 px;
		// integer division drops any remainder.
		int itemWidth = (
				width - ScreenUtils.dpToPx(36.0F)
			) / 3;
		params.width = itemWidth;
		params.height = itemWidth;
		
		// Re-setting the params requests a new layout; the title below is then capped 30 dp
		// narrower than the tile so it stays inside it.
		item.setLayoutParams(params);
		
		// 设置标题不超过 条目的 宽度
		item.titleValueView.setMaxWidth(
				itemWidth - ScreenUtils.dpToPx(30.0F)
				);
	}
	
	/** 设置第一种标签 **/
	public void showFirstLabel(UserHomeMatchItemView item, String title) {
		item.textView.setText(title);
		item.textView.setVisibility(View.VISIBLE);
		// Hides the title layout so only one label style shows at a time.
		item.titleLayout.setVisibility(View.GONE);
	}
	
	/** 设置第二种标签 **/
	public void showSecondLabel(UserHomeMatchItemView item, String title) {
		// Reverse of showFirstLabel: the text view is hidden and the title value shown.
		item.textView.setVisibility(View.GONE);
		item.titleLayout.setVisibility(View.VISIBLE);
		item.titleValueView.setText(title);
	}

}
