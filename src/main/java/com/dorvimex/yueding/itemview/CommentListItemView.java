/*
 * Inflates one comment row and exposes its layout, photo, author, date, comment text and delete
 * icon so an adapter can bind one comment.
 */
package com.dorvimex.yueding.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;

public class CommentListItemView extends LinearLayout {
	private Context context;
	private View rootView;
	public RelativeLayout layout;
	public ImageView photo;
	public TextView whoText;
	public TextView dateText;
	public TextView commentText;
	public ImageView deleteIcon;

	/**
	 * Only the XML-style constructor exists, so code creating the row passes null attributes; the
	 * layout is attached before it returns.
	 */
	public CommentListItemView(Context cxt, AttributeSet atts) {
		super(cxt, atts);
		context = cxt;
		initViews();
	}

	private void initViews() {
		rootView = View.inflate(context, R.layout.comment_list_item, this);
		photo = (ImageView) rootView.findViewById(R.id.comment_list_item_photo);
		whoText = (TextView) rootView.findViewById(R.id.comment_list_item_who);
		dateText = (TextView) rootView
				.findViewById(R.id.comment_list_item_date);
		commentText = (TextView) rootView
				.findViewById(R.id.comment_list_item_comment);
		deleteIcon = (ImageView) rootView
				.findViewById(R.id.comment_list_item_del);
		// The outer layout is looked up last, but order does not matter since all lookups search
		// the already inflated subtree.
		layout = (RelativeLayout) rootView
				.findViewById(R.id.comment_list_item_layout);
	}
}
