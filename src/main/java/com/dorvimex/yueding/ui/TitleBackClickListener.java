/*
 * Forwards a click to the title bar's firstButtonListener, and does nothing when none is set.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

class TitleBackClickListener implements View.OnClickListener {
	final TitleBar owner;
	
	TitleBackClickListener(TitleBar owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		if (owner.firstButtonListener != null) {
			owner.firstButtonListener.onClick();
		}
	}
}
