/*
 * Hides the help page's loading view once the web view reports 100 percent progress; lower
 * progress values leave it visible.
 */
package com.dorvimex.yueding.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class HelpWebChromeClient extends WebChromeClient {
	final HelpAndFeedBackView owner;

	HelpWebChromeClient(HelpAndFeedBackView helpAndFeedBackView) {
		this.owner = helpAndFeedBackView;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		if (progress == 100) {
			owner.loadingView.setVisibility(View.GONE);
		}
	}
}
