/*
 * Turns a tap on one amount row into an onItemClick call on the adapter's listener, passing the
 * row view, its position and the id 0.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dorvimex.yueding.itemview.BountyMoneyItemView;

class BountyMoneyClickListener implements View.OnClickListener {
	final BountyMoneyAdapter adapter;
	final ViewGroup parent;
	final BountyMoneyItemView itemView;
	final int position;

	BountyMoneyClickListener(BountyMoneyAdapter adapter, ViewGroup parent,
			BountyMoneyItemView itemView, int position) {
		this.adapter = adapter;
		this.parent = parent;
		this.itemView = itemView;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The listener is read at click time, so one set after the rows were bound still receives
		// the clicks. The parent must be an AdapterView for the cast to succeed.
		if (adapter.mItemClickListener != null)
			adapter.mItemClickListener.onItemClick((AdapterView<?>) parent,
					itemView, position, 0L);
	}
}
