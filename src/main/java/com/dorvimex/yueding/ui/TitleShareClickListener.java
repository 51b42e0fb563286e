/*
 * Hides the soft keyboard for the clicked view, then forwards the click to the title bar's
 * titleListener if one is set.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.dorvimex.yueding.utils.AppUtils;

class TitleShareClickListener implements View.OnClickListener {
	final TitleBar owner;
	
	TitleShareClickListener(TitleBar owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		AppUtils.hideSoftKeyboard(v);
		if (owner.titleListener != null) {
			owner.titleListener.onClick();
		}
	}
}
