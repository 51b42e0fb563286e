/*
 * Title-bar home listener that forwards each home-button click to handleBack on the BannerActivity
 * it was built with.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.ui.TitleBar;

class BannerTitleBarListener implements TitleBar.OnHomeListener {

	final BannerActivity activity;

	BannerTitleBarListener(BannerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick() {
		this.activity.handleBack();
	}

}
