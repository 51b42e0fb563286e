/*
 * Inflates book_star_list_item into itself and exposes the outer layout and its two entry views so
 * a caller can fill one row of two items.
 */
package com.dorvimex.yueding.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dorvimex.yueding.R;

public class BookStarListItemView extends LinearLayout {
	private LayoutInflater inflater;
	private Context context;
	private View rootView;
	public View layoutView;
	public View firstView;
	public View secondView;

	/**
	 * The only constructor takes an AttributeSet, so code must pass null or the view must be
	 * declared in XML.
	 */
	public BookStarListItemView(Context cxt, AttributeSet attrs) {
		super(cxt, attrs);
		context = cxt;
		inflater = LayoutInflater.from(context);
		initViews();
	}

	private void initViews() {
		rootView = inflater.inflate(R.layout.book_star_list_item, this);
		this.layoutView = rootView
				.findViewById(R.id.book_star_list_item_layout);
		this.firstView = rootView.findViewById(R.id.book_star_list_item_first);
		this.secondView = rootView
				.findViewById(R.id.book_star_list_item_second);
	}

}
