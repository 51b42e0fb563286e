/*
 * Inflates bounty_money_item into itself and exposes the single value text for callers to set.
 */
package com.dorvimex.yueding.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;

public class BountyMoneyItemView extends LinearLayout {
	private View rootView;
	private Context context;
	public TextView valueText;
	
	public BountyMoneyItemView(Context cxt, AttributeSet atts){
		super(cxt, atts);
		this.context = cxt;
		initViews();
	}
	
	private void initViews(){
		// View.inflate with this as root attaches the children here and returns this view.
		rootView = View.inflate(context, R.layout.bounty_money_item, this);
		valueText = (TextView)rootView.findViewById(R.id.bounty_money_value);
	}
}
