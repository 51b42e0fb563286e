/*
 * Lists fixed reward amounts, plus one special entry for a custom amount, and forwards row clicks
 * to an AdapterView.OnItemClickListener set by the host. Each amount is shown in coins with its
 * yuan value at 100 coins per yuan.
 */
package com.dorvimex.yueding.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.itemview.BountyMoneyItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Title: 赏金数额定额的Adapter Description: 包括一个可以输入的自定义数额
 * 
 *
 */
public class BountyMoneyAdapter extends BaseAdapter {
	/** 自定义数值 **/
	public static final int OTHER_AMOUNT = -1000;

	private Context context;
	private ArrayList<Integer> amounts;
	private Resources resources;

	public BountyMoneyAdapter(Context context, List<Integer> amounts) {
		this.context = context;
		// The list passed in must be an ArrayList or this cast throws. The adapter keeps that same
		// list, so outside changes to it appear after a refresh.
		this.amounts = (ArrayList<Integer>) amounts;
		resources = this.context.getResources();
	}

	public void reset() {
	}

	public void setAmounts(ArrayList<Integer> amounts) {
		this.amounts = amounts;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return amounts == null ? 0 : amounts.size();
	}

	@Override
	public Object getItem(int position) {
		return amounts == null || position < 0 || position >= getCount() ? null
				: amounts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BountyMoneyItemView itemView;
		if (convertView == null) {
			itemView = new BountyMoneyItemView(context, null);
		} else {
			itemView = (BountyMoneyItemView) convertView;
		}

		int money = (Integer) getItem(position);
		// Integer division, so 500 becomes 5 and is shown as "5.00 元".
		int gold = money / 100;
		// OTHER_AMOUNT is a marker value; it is shown as the other-money label instead of a
		// number.
		if (money == OTHER_AMOUNT) {
			itemView.valueText.setText(resources.getString(R.string.other_money));
		} else {
			itemView.valueText.setText(money + resources.getString(R.string.gold_coin) + " (" + gold +".00 元)");
		}
		// The listener captures this row's position and its parent, which it passes on as the
		// AdapterView.
		itemView.setOnClickListener(new BountyMoneyClickListener(this, parent, itemView, position));

		return itemView;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		this.mItemClickListener = listener;
	}

	/**
	 * Package-private so BountyMoneyClickListener can read it at click time. While it is null,
	 * clicks are dropped.
	 */
	AdapterView.OnItemClickListener mItemClickListener;
}
