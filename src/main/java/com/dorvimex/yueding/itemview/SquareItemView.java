/*
 * Inflates one square feed card into this LinearLayout and exposes its children as public fields.
 * These are the touch-mask root; the initiator's image, name and reward; a second person's name
 * and age; an event comment; an entry section with its title and image container; and a bottom bar
 * of remaining time, prize, watch count and share. Only the initiator image is configured here,
 * and everything else is filled by the caller.
 */
package com.dorvimex.yueding.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.view.RoundRectImageView;
import com.dorvimex.yueding.view.TouchMaskLinearLayout;

public class SquareItemView extends LinearLayout {

	private LayoutInflater inflater;
	private Context context;
	public View rootView;
	public RoundRectImageView initiatorImg;
	public TextView rewardValue;
	public TextView initiatorName;
	public TextView entrepreneurName;
	public TextView entrepreneurAge;
	public TextView eventComment;
	/**
	 * The entry section container is exposed apart from its title and image container, so the
	 * section can be handled as one view.
	 */
	public LinearLayout entryStarView;
	public TextView entryStarTitle;
	/**
	 * Exposed as a LinearLayout so a caller can add child views to it at run time.
	 */
	public LinearLayout entryStarImgLayout;
	public TextView remainingTime;
	public TextView prizeInfo;
	public TextView watchCount;
	public TextView share;
	/**
	 * This is the card's root wrapper from the layout. It is distinct from rootView, which is this
	 * view itself.
	 */
	public TouchMaskLinearLayout touchMaskRoot;

	public SquareItemView(Context context) {
		this(context, null);
	}

	public SquareItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflater = LayoutInflater.from(context);
		initView();
	}

	private void initView() {
		rootView = inflater.inflate(
				R.layout.square_item_view, this);
		// The cast to TouchMaskLinearLayout fails if the root node in the layout has another type.
		touchMaskRoot = (TouchMaskLinearLayout) rootView
				.findViewById(R.id.square_item_rootview);
		initiatorImg = (RoundRectImageView) rootView
				.findViewById(R.id.square_item_view_initiator_img);
		rewardValue = (TextView) rootView.findViewById(R.id.square_item_view_reward_value);
		initiatorName = (TextView) rootView
				.findViewById(R.id.square_item_view_initiator_name);
		entrepreneurName = (TextView) rootView
				.findViewById(R.id.square_item_view_initiator_entrepreneur_name);
		entrepreneurAge = (TextView) rootView
				.findViewById(R.id.square_item_view_initiator_entrepreneur_age);
		eventComment = (TextView) rootView
				.findViewById(R.id.square_item_view_event_comment);
		entryStarView = (LinearLayout) rootView.findViewById(R.id.square_item_view_entry_star_view);
		entryStarTitle = (TextView) rootView
				.findViewById(R.id.square_item_view_entry_star_title);
		entryStarImgLayout = (LinearLayout) rootView
				.findViewById(R.id.square_item_view_entry_star_img_layout);
		remainingTime = (TextView) rootView
				.findViewById(R.id.square_item_view_bottom_remaining_time);
		prizeInfo = (TextView)rootView.findViewById(R.id.square_item_view_bottom_prize_info);
		watchCount = (TextView)rootView.findViewById(R.id.square_item_view_bottom_watch_count);
		share = (TextView)rootView.findViewById(R.id.square_item_view_bottom_share);
		// This runs last, after every lookup, and needs initiatorImg to be non-null.
		initiatorImg.setRoundMode(0);
	}

}
