/*
 * Clips the ImageView's normal drawing to a path that is rebuilt on every draw. The path is either
 * a circle centred in the view, with half the smaller side as its radius, or a rounded rectangle
 * filling the view. The mode and corner radius come from layout attributes and can be changed at
 * run time; each setter invalidates so the next draw uses the new value.
 */
package com.dorvimex.yueding.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dorvimex.yueding.R;

/**
 * An ImageView drawn as a circle (mode 0) or as a rectangle with rounded corners (mode 1, corner
 * radius borderRadius).
 */
public class RoundRectImageView extends ImageView {

	public static final int TYPE_CIRCLE = 0;
	public static final int TYPE_ROUND = 1;

	private int type;
	private int borderRadius;
	private final Path clip = new Path();
	private final RectF rect = new RectF();

	public RoundRectImageView(Context context) {
		this(context, null);
	}

	public RoundRectImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.roundImageViewAttrs);
		// The corner radius defaults to 10 dp in pixels, e.g. 30 px at density 3.
		borderRadius = a.getDimensionPixelSize(R.styleable.RoundImageView_borderRadius, dp(10));
		type = a.getInt(R.styleable.RoundImageView_type, TYPE_CIRCLE);
		a.recycle();
	}

	/** 0: circle, 1: rounded rectangle. */
	public void setRoundMode(int type) {
		// Setting the same mode again skips the redraw.
		if (this.type != type) {
			this.type = type;
			invalidate();
		}
	}

	/** The corner radius of the rounded rectangle, in dp. */
	public void setRoundRadius(int radiusDp) {
		borderRadius = dp(radiusDp);
		invalidate();
	}

	private int dp(int value) {
		// The cast truncates, so 1 dp at density 1.5 gives 1 px.
		return (int) (value * getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		clip.reset();
		// Any mode other than TYPE_CIRCLE, not only TYPE_ROUND, gives the rounded rectangle.
		if (type == TYPE_CIRCLE) {
			clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
		} else {
			rect.set(0, 0, getWidth(), getHeight());
			clip.addRoundRect(rect, borderRadius, borderRadius, Path.Direction.CW);
		}
		// save and restore bracket the clip so it does not carry over to anything drawn on this
		// canvas after the image.
		canvas.save();
		canvas.clipPath(clip);
		super.onDraw(canvas);
		canvas.restore();
	}
}
