/*
 * Builds a centered single-line TextView in code, with padding, corner radius and border width all
 * converted through ScreenUtils.dpToPx, so the sizes follow the densities ScreenUtils holds.
 */
package com.dorvimex.yueding.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Small rounded tag labels (age, skill and filter tags).
 */
public class TagViewUtil {

	/**
	 * A tag on a rounded background of color; borderColor, when given, draws a 1 dp border.
	 * Types 0 to 2 (skill, male, female) have white text, type 3 (filter) dark grey text.
	 * textSize is in sp; 0 keeps 10 sp.
	 */
	public static TextView createTagView(Context context, String text, String color, int type, String borderColor, int textSize) {
		TextView view = new TextView(context);
		view.setText(text);
		view.setGravity(Gravity.CENTER);
		view.setSingleLine(true);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize > 0 ? textSize : 10);
		view.setTextColor(type == 3 ? Color.parseColor("#333333") : Color.WHITE);
		// 6 dp across and 2 dp top and bottom; at density 2 that is 12 and 4 px.
		view.setPadding(ScreenUtils.dpToPx(6), ScreenUtils.dpToPx(2), ScreenUtils.dpToPx(6), ScreenUtils.dpToPx(2));
		GradientDrawable bg = new GradientDrawable();
		bg.setCornerRadius(ScreenUtils.dpToPx(3));
		if (color != null) {
			// Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException
			// on other text; a null color leaves the background unfilled.
			bg.setColor(Color.parseColor(color));
		}
		if (borderColor != null) {
			bg.setStroke(ScreenUtils.dpToPx(1), Color.parseColor(borderColor));
		}
		view.setBackgroundDrawable(bg);
		return view;
	}
}
