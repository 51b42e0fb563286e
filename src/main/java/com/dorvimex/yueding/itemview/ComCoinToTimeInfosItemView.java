/*
 * Inflates a two-text list row, a fee and a comment, into itself for callers to fill.
 */
package com.dorvimex.yueding.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;

public class ComCoinToTimeInfosItemView extends RelativeLayout{
	private Context context;
	private LayoutInflater inflater;
	public TextView commentText;
	public TextView feeText;

	public ComCoinToTimeInfosItemView(Context context) {
		this(context, null);
	}
	
	/**
	 * The one-argument constructor delegates here with null attributes, so both paths build the
	 * inflater from the stored context and set the fields.
	 */
	public ComCoinToTimeInfosItemView(Context context, AttributeSet atts){
		super(context, atts);
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		initViews();
	}
	
	private void initViews(){
		View view = inflater.inflate(R.layout.com_coin_to_time_infos_list_item, this);
		feeText = (TextView)view.findViewById(R.id.coin_to_time_infos_fee);
		commentText = (TextView)view.findViewById(R.id.coin_to_time_infos_comment);
	}

}
