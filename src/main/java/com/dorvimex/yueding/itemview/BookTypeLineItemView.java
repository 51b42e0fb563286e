/*
 * Inflates one row of three BookTypeItemView cells and exposes them with the row layout so a
 * caller can bind three types at once.
 */
package com.dorvimex.yueding.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dorvimex.yueding.R;

public class BookTypeLineItemView extends LinearLayout {
	private Context context;
	private LayoutInflater inflater;
	private View rootView;
	public View layoutView;
	public BookTypeItemView firstItem;
	public BookTypeItemView secondItem;
	public BookTypeItemView thirdItem;

	public BookTypeLineItemView(Context cxt, AttributeSet attrs) {
		super(cxt, attrs);
		context = cxt;
		inflater = LayoutInflater.from(context);
		initViews();
	}

	private void initViews() {
		rootView = inflater.inflate(R.layout.book_type_line_item, this);
		this.layoutView = rootView.findViewById(R.id.book_type_line_item_layout);
		// Each cell's own fields are set by its onFinishInflate during the inflate call above, so
		// they are ready once initViews returns; the cast fails if these ids hold another view
		// type.
		this.firstItem = (BookTypeItemView) rootView
				.findViewById(R.id.book_type_line_item_first);
		this.secondItem = (BookTypeItemView) rootView
				.findViewById(R.id.book_type_line_item_second);
		this.thirdItem = (BookTypeItemView) rootView
				.findViewById(R.id.book_type_line_item_third);
	}

}
