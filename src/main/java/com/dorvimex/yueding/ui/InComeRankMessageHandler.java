/*
 * Maps two handler message codes of the income ranking view to its loadSecondFirstPage and
 * loadFirstPage loaders; other codes are ignored, and false is returned.
 */
package com.dorvimex.yueding.ui;

import android.os.Handler;
import android.os.Message;

class InComeRankMessageHandler implements Handler.Callback {
	final InComeRankView owner;

	InComeRankMessageHandler(InComeRankView inComeRankView) {
		this.owner = inComeRankView;
	}

	@Override
	public boolean handleMessage(Message message) {
		switch (message.what) {
		case 100022:
			owner.loadSecondFirstPage();
			break;
		case 100023:
			owner.loadFirstPage();
			break;
		default:
			break;
		}
		return false;
	}
}
