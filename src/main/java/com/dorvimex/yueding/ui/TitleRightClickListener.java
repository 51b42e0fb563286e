/*
 * Forwards a click to the title bar's secondButtonListener when one is set; otherwise the click is
 * ignored.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

class TitleRightClickListener implements View.OnClickListener {
	final TitleBar owner;

	TitleRightClickListener(TitleBar owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		if (owner.secondButtonListener != null) {
			owner.secondButtonListener.onClick();
		}
	}
}
