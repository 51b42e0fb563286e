/*
 * Inflates the competition empty-state layout into this RelativeLayout at construction; both
 * constructors reach the same inflate call, and because the layout is attached, noDataView holds
 * this view itself.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorvimex.yueding.R;

public class CompetitionNoDataView extends RelativeLayout {

	private Context context;
	private LayoutInflater inflater;
    public View noDataView;
	
	public CompetitionNoDataView(Context context) {
		this(context,null);
	}
	
	public CompetitionNoDataView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflater = LayoutInflater.from(context);
		initView();
	}

	private void initView() {
		noDataView = inflater.inflate(R.layout.competition_nodata_view, this);
	}
}
