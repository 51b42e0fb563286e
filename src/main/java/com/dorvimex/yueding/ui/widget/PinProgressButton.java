/*
 * Draws a checkable round button as a filled disc with a pie slice for progress. Attributes set
 * the starting state, colours and size, and the setters redraw on change.
 */
package com.dorvimex.yueding.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.dorvimex.yueding.R;

/**
 * A round download button that fills like a pie as progress grows towards max.
 */
public class PinProgressButton extends CompoundButton {

	private int max;
	private int progress;
	private int diameter;
	private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();

	public PinProgressButton(Context context) {
		this(context, null);
	}

	public PinProgressButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.pinProgressButtonAttrs);
		setChecked(a.getBoolean(R.styleable.PinProgressButton_pinned, false));
		// Defaults are max 100, progress 0, pinned false, a dark translucent circle and a white
		// slice.
		max = a.getInt(R.styleable.PinProgressButton_max, 100);
		progress = a.getInt(R.styleable.PinProgressButton_progress, 0);
		circlePaint.setColor(a.getColor(R.styleable.PinProgressButton_circleColor, 0x66000000));
		progressPaint.setColor(a.getColor(R.styleable.PinProgressButton_progressColor, 0xffffffff));
		// The fallback diameter is 36 dp in pixels, such as 108 px at density 3.
		diameter = a.getDimensionPixelSize(R.styleable.PinProgressButton_diameter,
				(int) (36 * getResources().getDisplayMetrics().density));
		a.recycle();
	}

	public void setMax(int max) {
		this.max = max;
		invalidate();
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// resolveSize keeps the diameter unless the parent's spec forbids it, so an exact size
		// from the parent wins.
		setMeasuredDimension(resolveSize(diameter, widthMeasureSpec), resolveSize(diameter, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The smaller side sets the circle, so it stays round and centred in a non-square view.
		float size = Math.min(getWidth(), getHeight());
		rect.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
		canvas.drawOval(rect, circlePaint);
		if (max > 0) {
			// The slice starts at 12 o'clock and sweeps clockwise, so progress 25 of 100 gives 90
			// degrees. Progress above max is held at a full circle, and a max of 0 or less draws
			// only the disc.
			canvas.drawArc(rect, -90, 360f * Math.min(progress, max) / max, true, progressPaint);
		}
	}
}
