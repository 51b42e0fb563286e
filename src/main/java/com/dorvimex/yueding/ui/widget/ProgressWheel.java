/*
 * Draws a full ring with a quarter arc that turns by elapsed time, redrawing itself every frame
 * while visible.
 */
package com.dorvimex.yueding.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dorvimex.yueding.R;

/**
 * An endless spinner: an arc of barColor running round a ring of rimColor.
 */
public class ProgressWheel extends View {

	private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	private final int circleRadius;
	/** Degrees per second. */
	private final float spinSpeed;
	private float angle;
	private long lastTime;

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.progressWheelAttrs);
		barPaint.setColor(a.getColor(R.styleable.ProgressWheel_barColor, 0xffffffff));
		rimPaint.setColor(a.getColor(R.styleable.ProgressWheel_rimColor, 0x33ffffff));
		barPaint.setStrokeWidth(a.getDimension(R.styleable.ProgressWheel_barWidth, 3 * density));
		rimPaint.setStrokeWidth(a.getDimension(R.styleable.ProgressWheel_rimWidth, 3 * density));
		circleRadius = a.getDimensionPixelSize(R.styleable.ProgressWheel_circleRadius, (int) (28 * density));
		// The attribute is in turns per second; the default 0.6 gives 216 degrees per second.
		spinSpeed = a.getFloat(R.styleable.ProgressWheel_spinSpeed, 0.6f) * 360;
		a.recycle();
		barPaint.setStyle(Paint.Style.STROKE);
		rimPaint.setStyle(Paint.Style.STROKE);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width and height both ask for the circle's diameter plus the horizontal padding.
		int size = circleRadius * 2 + getPaddingLeft() + getPaddingRight();
		setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float inset = barPaint.getStrokeWidth();
		// Insetting by the bar's stroke width keeps the stroke inside the view's bounds.
		rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
		canvas.drawArc(rect, 0, 360, false, rimPaint);
		long now = System.currentTimeMillis();
		// The first frame only records the time, so the arc starts at angle 0. Later frames
		// advance by elapsed time: 16 ms at 216 degrees per second adds about 3.5 degrees.
		if (lastTime != 0) {
			angle = (angle + spinSpeed * (now - lastTime) / 1000f) % 360;
		}
		lastTime = now;
		// Subtracting 90 puts angle 0 at 12 o'clock.
		canvas.drawArc(rect, angle - 90, 90, false, barPaint);
		// Redraw requests stop once the view is not VISIBLE. lastTime is kept, so on return the
		// arc jumps ahead by the time away, modulo 360.
		if (getVisibility() == VISIBLE) {
			postInvalidateOnAnimation();
		}
	}
}
