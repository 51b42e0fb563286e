/*
 * One-shot layout listener: once the layout has a measured height, it passes that height with the
 * context to DialogHelper.adjustLayoutHeight.
 */
package com.dorvimex.yueding.utils.dialog;

import android.content.Context;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

final class DialogHeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final LinearLayout layout;
	final Context context;

	DialogHeightLayoutListener(LinearLayout layout, Context context) {
		this.layout = layout;
		this.context = context;
	}

	@Override
	public void onGlobalLayout() {
		final int height = layout.getHeight();

		DialogHelper.adjustLayoutHeight(context, height, layout);
		// Removing itself stops further calls, including the layout pass that new layout params
		// can trigger.
		layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
