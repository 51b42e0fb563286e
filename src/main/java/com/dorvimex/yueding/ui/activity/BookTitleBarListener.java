/*
 * Title-bar home listener that forwards each home-button click to handleBack on the BookActivity
 * it was built with.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.ui.TitleBar;

class BookTitleBarListener implements TitleBar.OnHomeListener {

	final BookActivity activity;

	BookTitleBarListener(BookActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick() {
		this.activity.handleBack();
	}

}
