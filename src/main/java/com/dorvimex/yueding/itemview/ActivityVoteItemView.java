/*
 * Holds the child views of one vote entry in public fields so an adapter can bind data into them.
 * It inflates nothing itself: it must be the root tag of a layout, and the fields stay null until
 * that layout's children exist and onFinishInflate runs.
 */
package com.dorvimex.yueding.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.view.RoundRectImageView;

public class ActivityVoteItemView extends  LinearLayout {
	private Context context;
	public RoundRectImageView coverImage;
	public TextView nameText;
	public TextView ageText;
	public TextView commentText;
	public TextView voteButton;
	public TextView rankVoteText;
	public TextView shareButton;
	public TextView rankNumberText;
	public TextView joinButton;
	public ActivityVoteItemView(Context cxt){
		this(cxt, null);
	}
	public ActivityVoteItemView(Context cxt, AttributeSet atts){
		super(cxt, atts);
		context = cxt;
	}
	
	@Override
	protected void onFinishInflate() {
		// Runs once the inflater has built all child tags; a missing id gives null here and fails
		// at setRoundMode, and a wrong view type throws ClassCastException.
		coverImage = (RoundRectImageView)findViewById(R.id.vote_item_view_img);
		coverImage.setRoundMode(0);
		nameText = (TextView)findViewById(R.id.vote_item_view_name);
		ageText = (TextView)findViewById(R.id.vote_item_view_age);
		commentText = (TextView)findViewById(R.id.vote_item_view_comment);
		voteButton = (TextView)findViewById(R.id.vote_item_view_vote_btn);
		rankVoteText = (TextView)findViewById(R.id.vote_item_view_rank_vote);
		shareButton = (TextView)findViewById(R.id.vote_item_view_share_btn);
		rankNumberText = (TextView)findViewById(R.id.vote_item_view_rank_number);
		joinButton = (TextView)findViewById(R.id.vote_item_view_join_btn);
		super.onFinishInflate();
	}
}
