/*
 * Inflates withdrawals_record_item into this RelativeLayout and exposes the create time, fee and
 * state text views as public fields for callers to fill.
 */
package com.dorvimex.yueding.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;

public class WithdrawalsRecordItemView extends RelativeLayout {

	private Context context;
	private LayoutInflater inflater;
	public TextView createTimeView;
	public TextView feeView;
	public TextView stateView;
	
	public WithdrawalsRecordItemView(Context context) {
		this(context, null);
	}
	
	public WithdrawalsRecordItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		initViews();
	}
	
	private void initViews() {
		// Unlike the other item views, the inflated root is kept in a local, not a field; it is
		// this view, since inflate returns the root it attaches to.
		View view = inflater.inflate(R.layout.withdrawals_record_item, this);
		this.createTimeView = (TextView) view.findViewById(R.id.withdrawals_record_item_createTime);
		this.feeView = (TextView) view.findViewById(R.id.withdrawals_record_item_fee);
		stateView = (TextView) view.findViewById(R.id.withdrawals_record_item_state);
	}
	
}
