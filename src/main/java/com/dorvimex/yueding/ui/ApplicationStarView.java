/*
 * Inflates the entry panel for applying as a star and exposes its start button, more text, status
 * title and loading view as public fields, so the owning screen can fill and wire them. After the
 * lookups, the more text is scanned for segments of one or more word characters enclosed in 《 and
 * 》. Each match, brackets included, becomes a clickable span whose clicks go to a
 * ProtocolLinkListener holding this view. Because the scan reads the text present at inflation,
 * links exist only for text defined in the layout, not for text set later.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.callback.LinkSpan;
import com.dorvimex.yueding.utils.AppUtils;

import java.util.regex.Pattern;

/**
 * 申请明星入口界面
 * 
 */
public class ApplicationStarView extends LinearLayout {

	private LayoutInflater inflater;

	public TextView startButton;
	public TextView moreButton;
	public TextView statusText;

	public View rootView;

	public View loadingView;

	Context context;

	public ApplicationStarView(Context context) {
		this(context, null);
	}

	public ApplicationStarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		initViews();
	}

	private void initViews() {

		rootView = this.inflater.inflate(R.layout.application_star_view, this);
		startButton = (TextView) rootView.findViewById(R.id.application_star_view_start_btn);
		moreButton = (TextView) rootView.findViewById(R.id.application_star_view_more);
		statusText = (TextView) rootView.findViewById(R.id.application_star_view_title);
		loadingView = rootView.findViewById(R.id.application_star_view_loading);
		// 添加高亮点击处理
		AppUtils.highlightMatches(context, moreButton, new SpannableString(moreButton.getText()), Pattern.compile("《\\w+》"),
				new LinkSpan(new ProtocolLinkListener(this)));
	}

}
