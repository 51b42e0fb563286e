/*
 * A TextView that hands itself to a ShareHelper so that the helper can wire up its share action.
 */
package com.dorvimex.yueding.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dorvimex.yueding.operate.ShareHelper;

/**
 * A text that works as a share button: a tap opens the share dialog of its ShareHelper.
 */
public class CustomTextView extends TextView {

	public CustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setShareHelper(ShareHelper shareHelper) {
		// shareHelper must not be null, and binding uses this view's own context.
		shareHelper.bind(getContext(), this);
	}
}
