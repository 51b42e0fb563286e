/*
 * Flows visible children left to right into rows, wrapping when the next child plus the horizontal
 * gap would pass the width inside the padding. onMeasure walks the children to add up the height
 * of at most maxLines rows and to find the widest row. onLayout walks them again to rebuild the
 * rows, places them top to bottom, can centre each row, and gives children of rows past maxLines
 * zero bounds. The spacing setters take dp and request a new layout.
 */
package com.dorvimex.yueding.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in rows, left to right, starting a new row when one is full (tags,
 * thumbnails). Spacings are in dp; rows past maxLines are not shown; a centred layout centres each
 * row.
 */
public class SkillGridLayout extends ViewGroup {

	private int horizontalSpacing;
	private int verticalSpacing;
	private boolean centered;
	private int maxLines = Integer.MAX_VALUE;

	public SkillGridLayout(Context context) {
		this(context, null);
	}

	public SkillGridLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private int dp(int value) {
		return (int) (value * getResources().getDisplayMetrics().density);
	}

	public void setSpacing(int spacing) {
		// Both gaps are turned into pixels once here; the measure and layout passes use only the
		// pixel values.
		horizontalSpacing = verticalSpacing = dp(spacing);
		requestLayout();
	}

	public void setHorizontalSpacing(int spacing) {
		horizontalSpacing = dp(spacing);
		requestLayout();
	}

	public void setVerticalSpacing(int spacing) {
		verticalSpacing = dp(spacing);
		requestLayout();
	}

	public void setCentered(boolean centered) {
		this.centered = centered;
		requestLayout();
	}

	public void setMaxLines(int maxLines) {
		this.maxLines = maxLines;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// With no width limit, every child fits on one row.
		int available = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
				: width - getPaddingLeft() - getPaddingRight();
		int lines = 0, lineWidth = 0, lineHeight = 0, height = 0, widest = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			int w = child.getMeasuredWidth();
			// The first visible child always opens a row, so a child wider than the available
			// width still gets a row of its own.
			if (lines == 0 || lineWidth + horizontalSpacing + w > available) {
				// Breaking here leaves later children unmeasured and out of the height. E.g. with
				// maxLines 2, when a third row would start, height holds two rows and one gap.
				if (lines == maxLines) {
					break;
				}
				// The vertical gap goes only between rows, never above the first one.
				height += lines == 0 ? 0 : lineHeight + verticalSpacing;
				lines++;
				lineWidth = w;
				lineHeight = child.getMeasuredHeight();
			} else {
				lineWidth += horizontalSpacing + w;
				lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
			}
			widest = Math.max(widest, lineWidth);
		}
		// The last row's height is added after the loop, with no gap below it. With no visible
		// children, height is just the padding.
		height += lineHeight + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Rows are worked out again from the measured widths, because onMeasure keeps no record of
		// them.
		int available = r - l - getPaddingLeft() - getPaddingRight();
		int start = 0, lines = 0, top = getPaddingTop();
		while (start < getChildCount()) {
			// one row: the children from start up to end
			int end = start, lineWidth = 0, lineHeight = 0;
			while (end < getChildCount()) {
				View child = getChildAt(end);
				if (child.getVisibility() != GONE) {
					int w = child.getMeasuredWidth() + (lineWidth > 0 ? horizontalSpacing : 0);
					// lineWidth > 0 means the row already holds a child, so an over-wide first
					// child is still placed.
					if (lineWidth > 0 && lineWidth + w > available) {
						break;
					}
					lineWidth += w;
					lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
				}
				end++;
			}
			boolean shown = lines < maxLines;
			// Centring splits the spare width; e.g. with 300 px available and a 200 px row, the
			// left offset is 50.
			int left = getPaddingLeft() + (centered ? (available - lineWidth) / 2 : 0);
			for (int i = start; i < end; i++) {
				View child = getChildAt(i);
				if (child.getVisibility() == GONE) {
					continue;
				}
				if (shown) {
					child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
					left += child.getMeasuredWidth() + horizontalSpacing;
				} else {
					// Children of rows past maxLines get zero bounds at the origin, so they take
					// no space.
					child.layout(0, 0, 0, 0);
				}
			}
			lines++;
			top += lineHeight + verticalSpacing;
			start = end;
		}
	}
}
