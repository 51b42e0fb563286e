/*
 * Draws the image clipped to a circle by the parent class, then strokes two concentric rings over
 * it. The ring width and both colours come from layout attributes, and with no positive width
 * nothing extra is drawn.
 */
package com.dorvimex.yueding.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.dorvimex.yueding.R;

/**
 * A round image with two rings around it: an inner and an outer border colour, each
 * border_thickness wide.
 */
public class RoundImageView extends RoundRectImageView {

	private final int thickness;
	private final int insideColor;
	private final int outsideColor;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public RoundImageView(Context context) {
		this(context, null);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Circle mode is forced whatever the type attribute says; the parent constructor has just
		// read that attribute.
		setRoundMode(TYPE_CIRCLE);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.roundedImageViewAttrs);
		thickness = a.getDimensionPixelSize(R.styleable.roundedimageview_border_thickness, 0);
		insideColor = a.getColor(R.styleable.roundedimageview_border_inside_color, 0);
		outsideColor = a.getColor(R.styleable.roundedimageview_border_outside_color, 0);
		a.recycle();
		paint.setStyle(Paint.Style.STROKE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (thickness <= 0) {
			return;
		}
		float radius = Math.min(getWidth(), getHeight()) / 2f;
		paint.setStrokeWidth(thickness);
		paint.setColor(outsideColor);
		// A stroke is centred on its path, so each ring's radius is pulled in by half the width.
		// E.g. radius 50 and thickness 4: the outer ring at 48 covers 46..50, and the inner ring
		// at 44 covers 42..46, so the two rings touch.
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - thickness / 2f, paint);
		paint.setColor(insideColor);
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - thickness * 1.5f, paint);
	}
}
