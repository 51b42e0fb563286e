/*
 * Inflates a ranking row layout into this RelativeLayout and exposes its image, name, vote, rank
 * and divider children as public fields, so a caller such as a list adapter can fill them in
 * directly. Every constructor ends in initView, so all fields are set once construction returns.
 */
package com.dorvimex.yueding.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.view.RoundRectImageView;

public class EnteringCompetitionStarItemView extends RelativeLayout {

	private LayoutInflater inflater;
	public View rootView;
	public RoundRectImageView img;
	public TextView name;
	public TextView vote;
	public TextView rank;
	public TextView divider;

	/**
	 * Code-created rows pass null attributes to the two-argument constructor, which runs the same
	 * setup.
	 */
	public EnteringCompetitionStarItemView(Context context) {
		this(context, null);
	}

	public EnteringCompetitionStarItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflater = LayoutInflater.from(context);
		initView();
	}

	private void initView() {
		// Because this is passed as root, the layout's views are attached here and the returned
		// view is this layout itself, so the lookups below search the new children.
		rootView = inflater.inflate(
				R.layout.entring_competition_user_item_view, this);
		img = (RoundRectImageView) rootView
				.findViewById(R.id.entring_competition_item_view_img);
		name = (TextView) rootView
				.findViewById(R.id.entring_competition_item_view_name);
		vote = (TextView) rootView
				.findViewById(R.id.entring_competition_item_view_vote);
		rank = (TextView) rootView
				.findViewById(R.id.entring_competition_item_view_rank);
		divider = (TextView) rootView
				.findViewById(R.id.entring_competition_item_view_divider);
		// This must follow the img lookup because it dereferences img; a layout without that id
		// would make findViewById return null and this call throw.
		img.setRoundMode(0);
	}
}
