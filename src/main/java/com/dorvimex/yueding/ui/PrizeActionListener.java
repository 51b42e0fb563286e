/*
 * Handles the check and close actions on a prize page. Both remove the prize at that position,
 * then either report onClose when none remain or re-feed the adapter and update the arrows.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.bean2.JumpEntry;
import com.dorvimex.yueding.ui.adapter.UnfinishTipsPagerAdapter;

class PrizeActionListener implements UnfinishTipsPagerAdapter.PageActionListener {
	final WinPrizeDialog owner;
	
	PrizeActionListener(WinPrizeDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void onCheck(JumpEntry entry, int position) {
		owner.listener.onPrizeSelected(entry);
		owner.prizes.remove(position);
		if (owner.prizes.size() <= 0) {
			owner.listener.onClose();
		} else {
			owner.prizeAdapter.replaceItems(owner.prizes);
			owner.updateButtons();
		}
	}

	@Override
	public void onClose(JumpEntry entry, int position) {
		owner.prizes.remove(position);
		if (owner.prizes.size() <= 0) {
			owner.listener.onClose();
		} else {
			owner.prizeAdapter.replaceItems(owner.prizes);
			owner.updateButtons();
		}
	}
}
