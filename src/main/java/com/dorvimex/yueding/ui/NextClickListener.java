/*
 * Moves the prize pager one page forward and updates the arrows, but only while the current index
 * is below the prize count.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

class NextClickListener implements View.OnClickListener {
	final WinPrizeDialog owner;
	
	NextClickListener(WinPrizeDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		if (owner.viewPager.getCurrentItem() < owner.prizes.size()) {
			owner.viewPager.setCurrentItem(owner.viewPager.getCurrentItem() + 1);
			owner.updateButtons();
		}
	}
}
