/*
 * Loads each clicked URL into the same help web view; returning true stops the WebView from
 * handling that navigation itself.
 */
package com.dorvimex.yueding.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class HelpWebViewClient extends WebViewClient {
	final HelpAndFeedBackView owner;

	HelpWebViewClient(HelpAndFeedBackView helpAndFeedBackView) {
		this.owner = helpAndFeedBackView;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
