/*
 * Inflates a match detail message block into this LinearLayout and exposes a vote text plus a join
 * section. The join section is held both as its LinearLayout container and as its title and
 * content texts.
 */
package com.dorvimex.yueding.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;

public class MatchDetailMsgItemView extends LinearLayout {

	private LayoutInflater inflater;
	public View rootView;
	public TextView vote;
	public TextView joinTitle;
	public TextView joinContent;
	public LinearLayout join;

	public MatchDetailMsgItemView(Context context) {
		this(context, null);
	}

	public MatchDetailMsgItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflater = LayoutInflater.from(context);
		// The inflater must exist first because initView inflates through it.
		initView();
	}

	private void initView() {
		rootView = inflater.inflate(
				R.layout.match_detail_msg_item_view, this);
		vote = (TextView) rootView
				.findViewById(R.id.match_detail_msg_item_vote);
		joinContent = (TextView) rootView
				.findViewById(R.id.match_detail_msg_item_join_content);
		joinTitle = (TextView) rootView
				.findViewById(R.id.match_detail_msg_item_join_title);
		// Exposing the container separately from its two texts lets a caller treat the whole join
		// section as one view.
		join = (LinearLayout) rootView
				.findViewById(R.id.match_detail_msg_item_join);
	}
}
