/*
 * Inflates user_home_skill_item_view into this RelativeLayout and exposes the touch layout, image
 * area, text label, image and title row as public fields. UserHomeHorizontalItemView sizes these
 * tiles and switches between textView and titleLayout, so only one label style shows at a time.
 */
package com.dorvimex.yueding.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.view.TouchMaskRelativeLayout;

/** 用户主页 方块 条目 **/
public class UserHomeMatchItemView extends RelativeLayout {

	private Context context;
	private LayoutInflater inflater;
	public View rootView;
	
	public RelativeLayout imageLayout;
	public TextView textView;
	public ImageView imageView;
	
	/**
	 * Holds titleValueView; its visibility is swapped against textView by the showFirstLabel and
	 * showSecondLabel methods of UserHomeHorizontalItemView.
	 */
	public LinearLayout titleLayout;
	public TextView titleValueView;
	
	public TouchMaskRelativeLayout touchLayout;
	
	public UserHomeMatchItemView(Context context) {
		this(context, null);
	}
	
	public UserHomeMatchItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflater = LayoutInflater.from(context);
		initViews();
	}
	
	private void initViews() {
		rootView = inflater.inflate(R.layout.user_home_skill_item_view, this);
		
		// Typed as TouchMaskRelativeLayout, so the layout's view with this id must be that class
		// or the cast fails.
		touchLayout = (TouchMaskRelativeLayout)rootView.findViewById(R.id.userhome_skill_item_view);
		
		imageLayout = (RelativeLayout)rootView.findViewById(R.id.user_home_skill_item_view_image_layout);
		textView = (TextView)rootView.findViewById(R.id.user_home_skill_item_view_text);
		imageView = (ImageView)rootView.findViewById(R.id.user_home_skill_item_view_image);
		
		titleLayout = (LinearLayout)rootView.findViewById(R.id.user_home_skill_item_view_title_layout);
		titleValueView = (TextView)rootView.findViewById(R.id.user_home_skill_item_view_title_value);
	}

}
