/*
 * Passes a SpannableString to setText with BufferType.SPANNABLE, so the text stays spannable and
 * its image spans are drawn in place of the characters they cover.
 */
package com.dorvimex.yueding.view;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text that can carry pictures (a gift icon) as image spans.
 */
public class ImageTextView extends TextView {

	public ImageTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSpannableText(SpannableString text) {
		setText(text, BufferType.SPANNABLE);
	}
}
