/*
 * Forwards a tap on the prize dialog's prize layout to the dialog listener's onClose, and does
 * nothing when no listener is set.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final WinPrizeDialog owner;
	
	CloseClickListener(WinPrizeDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		if(owner.listener != null) {
			owner.listener.onClose();
		}
	}
}
