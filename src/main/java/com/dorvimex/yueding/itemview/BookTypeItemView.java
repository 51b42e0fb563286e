/*
 * Exposes the image, name and touch-mask layout of one book type cell, found after XML inflation
 * rather than inflated by the class.
 */
package com.dorvimex.yueding.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.view.TouchMaskRelativeLayout;

public class BookTypeItemView extends RelativeLayout {
	private Context context;
	public ImageView imageView;
	public TextView nameText;
	public TouchMaskRelativeLayout touchLayout;
	public View extraView;
	
	public BookTypeItemView(Context cxt, AttributeSet attrs) {
		super(cxt, attrs);
		context = cxt;
	}
	
	/**
	 * Fields stay null until the inflater finishes this view's child tags; a view built in code
	 * without children never sets them.
	 */
	@Override
	protected void onFinishInflate() {
		imageView = (ImageView)findViewById(R.id.book_type_img);
		nameText = (TextView)findViewById(R.id.book_type_name);
		touchLayout = (TouchMaskRelativeLayout)findViewById(R.id.book_type_layout);
	}
}
