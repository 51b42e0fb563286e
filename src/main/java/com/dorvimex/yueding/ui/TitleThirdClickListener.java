/*
 * Hides the soft keyboard for the clicked view, then forwards the click to the title bar's
 * titleLongListener if one is set.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.dorvimex.yueding.utils.AppUtils;

class TitleThirdClickListener implements View.OnClickListener {
	final TitleBar owner;
	
	TitleThirdClickListener(TitleBar owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		AppUtils.hideSoftKeyboard(v);
		if (owner.titleLongListener != null) {
			owner.titleLongListener.onClick();
		}
	}
}
