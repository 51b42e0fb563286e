/*
 * Sends a click on a banner page to the app-level local-page navigation. It passes the banner
 * adapter's context, the page id and parameter from its JumpAction, and null as the last argument.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.dorvimex.yueding.bean2.JumpAction;
import com.dorvimex.yueding.main.MainApp;

class PageLinkClickListener implements View.OnClickListener {

	final BannerAdapter binder;
	final JumpAction pageInfo;

	PageLinkClickListener(BannerAdapter binder, JumpAction pageInfo) {
		this.binder = binder;
		this.pageInfo = pageInfo;
	}

	@Override
	public void onClick(View v) {
		MainApp.getInstance().goToLocalPage(binder.context,
				pageInfo.getPageId(), pageInfo.getParam(), null);
	}
}
