/*
 * Forwards a click to the title bar's thirdButtonListener when one is set; otherwise the click is
 * ignored.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

class TitleSecondClickListener implements View.OnClickListener {
	final TitleBar owner;
	
	TitleSecondClickListener(TitleBar owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		if (owner.thirdButtonListener != null) {
			owner.thirdButtonListener.onClick();
		}
	}
}
