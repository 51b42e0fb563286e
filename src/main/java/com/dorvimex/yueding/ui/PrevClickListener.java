/*
 * Moves the prize pager back one page and updates the arrows. At page 0 the tap does nothing.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

class PrevClickListener implements View.OnClickListener {
	final WinPrizeDialog owner;
	
	PrevClickListener(WinPrizeDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		if (owner.viewPager.getCurrentItem() > 0) {
			owner.viewPager.setCurrentItem(owner.viewPager.getCurrentItem() - 1);
			owner.updateButtons();
		}
	}
}
