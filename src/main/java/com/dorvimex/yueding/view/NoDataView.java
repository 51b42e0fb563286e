/*
 * Inflates its layout into itself as a vertical LinearLayout and keeps the tip TextView for
 * setTips; the top distance is applied as top padding, and the other paddings stay as they are.
 */
package com.dorvimex.yueding.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;

/**
 * The "nothing here" view of a list (its header or empty view): a picture and a tip, placed a
 * given distance below the top.
 */
public class NoDataView extends LinearLayout {

	private final TextView tipText;

	public NoDataView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.default_no_data_layout, this, true);
		tipText = (TextView) findViewById(R.id.default_no_data_text);
	}

	public void setTips(String tips) {
		tipText.setText(tips);
	}

	/** Puts the content dp below the top. */
	public void setTopMargin(int dp) {
		// dp times density, truncated: 48 dp at density 2.75 gives 132 px.
		setPadding(getPaddingLeft(), (int) (dp * getResources().getDisplayMetrics().density), getPaddingRight(),
				getPaddingBottom());
	}
}
