/*
 * Inflates the header of a match report into this LinearLayout and exposes its count, content and
 * two button TextViews, share and detail. The class registers no click handling, so callers attach
 * listeners to those TextViews themselves.
 */
package com.dorvimex.yueding.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;

public class MatchReportTopView extends LinearLayout {

	private LayoutInflater inflater;
	public View rootView;
	public TextView content;
	public TextView shareBtn;
	public TextView detailBtn;
	public TextView count;
	private Context context;

	public MatchReportTopView(Context context) {
		this(context, null);
	}

	public MatchReportTopView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The context is saved before initView runs; initView itself inflates through the inflater
		// field.
		this.context = context;
		inflater = LayoutInflater.from(context);
		initView();
	}

	private void initView(){
		// With this as root, rootView is this view and the lookups search the attached children.
		rootView = inflater.inflate(
				R.layout.match_report_top_view, this);
		count = (TextView) rootView
				.findViewById(R.id.match_report_top_count);
		content = (TextView) rootView
				.findViewById(R.id.match_report_top_content);
		shareBtn = (TextView) rootView.findViewById(R.id.match_report_top_share_btn);
		detailBtn = (TextView) rootView.findViewById(R.id.match_report_top_detail_btn);

	}
}
