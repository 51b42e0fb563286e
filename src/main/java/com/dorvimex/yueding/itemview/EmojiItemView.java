/*
 * Inflates emoji_item into itself and exposes the single emoji text view for callers to set.
 */
package com.dorvimex.yueding.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;

public class EmojiItemView extends RelativeLayout {
	private Context context;
	private View rootView;
	public TextView emojiText;

	public EmojiItemView(Context cxt, AttributeSet atts) {
		super(cxt, atts);
		context = cxt;
		initViews();
	}

	/**
	 * Called from the only constructor, so emojiText is set once construction ends.
	 */
	private void initViews() {
		rootView = View.inflate(context, R.layout.emoji_item, this);
		emojiText = (TextView) rootView.findViewById(R.id.emoji_item_emoji);
	}

}
