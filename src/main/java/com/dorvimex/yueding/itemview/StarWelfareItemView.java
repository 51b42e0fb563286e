/*
 * Inflates star_welfare_item_view into this LinearLayout and keeps its title, content and image
 * views in public fields that callers fill directly.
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

/** 明星 福利栏 条目 **/
public class StarWelfareItemView extends LinearLayout {

	private LayoutInflater inflater;
	public View rootView;
	
	public TextView titleView;
	public TextView contentView;
	public ImageView imageView;
	
	public StarWelfareItemView(Context context) {
		// Passes a null AttributeSet, so code-built and XML-built instances share one setup path.
		this(context, null);
	}
	
	public StarWelfareItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflater = LayoutInflater.from(context);
		initViews();
	}
	
	private void initViews() {
		// rootView is this view itself, since inflate returns the root when it attaches the layout
		// to it.
		rootView = inflater.inflate(R.layout.star_welfare_item_view, this);
		
		titleView = (TextView)rootView.findViewById(R.id.star_welfare_item_title);
		contentView = (TextView)rootView.findViewById(R.id.star_welfare_item_content);
		imageView = (ImageView)rootView.findViewById(R.id.star_welfare_item_img);
	}

}
