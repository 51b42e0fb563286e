/*
 * Clickable text span that hands both the click and the drawing of its text style to one supplied
 * callback, so that callback decides how the span looks and behaves.
 */
package com.dorvimex.yueding.callback;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dorvimex.yueding.utils.AppUtils;

/**
 * 用作链接的关键字
 */
public class LinkSpan extends ClickableSpan {

	private AppUtils.SpanClickCallback actions;

	public LinkSpan(AppUtils.SpanClickCallback actions) {
		this.actions = actions;
	}

	@Override
	public void onClick(View widget) {
		actions.onClick();
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		actions.updateDrawState(ds);
	}
}
