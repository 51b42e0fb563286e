/*
 * Forwards a long press to textButtonListener and returns false, so the long press is not reported
 * as consumed.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

class TitleLongClickListener implements View.OnLongClickListener {
	final TitleBar owner;
	
	TitleLongClickListener(TitleBar owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean onLongClick(View v) {
		if (owner.textButtonListener != null) {
			owner.textButtonListener.onClick();
		}
		return false;
	}
}
