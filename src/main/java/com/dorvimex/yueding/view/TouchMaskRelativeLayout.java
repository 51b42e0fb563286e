/*
 * Lays a drawable from the MaskDrawable attribute over the whole layout, on top of its children,
 * only while the layout is pressed. Invalidating on each drawable-state change makes press and
 * release redraw with or without it.
 */
package com.dorvimex.yueding.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.dorvimex.yueding.R;

/**
 * A RelativeLayout that draws its MaskDrawable over its children while it is pressed.
 */
public class TouchMaskRelativeLayout extends RelativeLayout {

	private final Drawable mask;

	public TouchMaskRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.touchMaskLayoutAttrs);
		mask = a.getDrawable(R.styleable.TouchMaskLayout_MaskDrawable);
		a.recycle();
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mask != null && isPressed()) {
			// The bounds are reset on every draw, so the mask follows the layout's current size; a
			// null mask draws nothing.
			mask.setBounds(0, 0, getWidth(), getHeight());
			mask.draw(canvas);
		}
	}
}
