/*
 * Shows the FAQ page in a WebView inflated into this layout, taking the URL from the app's main
 * model configuration. The web and chrome clients are given this view, and loadingView has package
 * access.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.main.MainApp;

public class HelpAndFeedBackView extends LinearLayout {

	private Context context;
	
	private LayoutInflater inflater;
	
	private View rootView;
	
	private WebView webView;
	
	private String faqUrl;
	
	/* package */View loadingView;
	
	public HelpAndFeedBackView(Context context) {
		this(context, null);
	}

	public HelpAndFeedBackView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflater = LayoutInflater.from(context);
		
		initViews();
	}
	
    public void refresh() {
    	
    }
	
	private void initViews() {
		// Passing this as the root attaches the layout's views directly to this LinearLayout.
		rootView = inflater.inflate(R.layout.help_and_feedback_view, this);
		loadingView = rootView.findViewById(R.id.default_loading);
		webView = (WebView)rootView.findViewById(R.id.help_feedback_webView);
		// If the main model or its config is missing, faqUrl stays null and no page is loaded.
		if (MainApp.getInstance().getMainModel() != null && MainApp.getInstance().getMainModel().getConfig() != null) {
			faqUrl = MainApp.getInstance().getMainModel().getConfig().getFAQPageUrl();
		}
		if (faqUrl != null) {
			webView.loadUrl(faqUrl);
		}
		// The clients are attached after loadUrl is called, and JavaScript is enabled after that.
		webView.setWebViewClient(new HelpWebViewClient(this));
		webView.setWebChromeClient(new HelpWebChromeClient(this));
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
	}

}
