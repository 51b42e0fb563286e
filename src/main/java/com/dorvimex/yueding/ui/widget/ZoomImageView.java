/*
 * Draws the image through two matrices. baseMatrix fits the drawable into the view, and zoomMatrix
 * holds what the user did with pinch, double tap and drag. apply() multiplies them into drawMatrix
 * and hands the result to setImageMatrix. Every gesture handler edits zoomMatrix and then calls
 * apply(). apply() also writes its edge correction back into zoomMatrix, so the stored zoom never
 * drifts past the image's edges. A new drawable or a new view size refits baseMatrix before the
 * next apply().
 */
package com.dorvimex.yueding.ui.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * A photo view: the image fits the view, pinch zooms it (1x to 4x), a drag moves a zoomed image,
 * a double tap toggles 2x, and a single tap goes to the tap callback.
 */
public class ZoomImageView extends ImageView {

	/** A single tap on the photo. */
	public interface ZoomTapCallback {
		void onTap();
	}

	private static final float MAX_SCALE = 4f;

	private final Matrix baseMatrix = new Matrix();
	private final Matrix zoomMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	private final RectF bounds = new RectF();
	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;
	private ZoomTapCallback tapCallback;

	public ZoomImageView(Context context) {
		this(context, null);
	}

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float factor = detector.getScaleFactor();
				// Clamps the pinch so the scale stays between 1 and MAX_SCALE. For example, at
				// scale 3.5 a factor of 1.5 would give 5.25, so the factor becomes 4 / 3.5 (about
				// 1.14) and the scale lands exactly on 4.
				float scale = getScale() * factor;
				if (scale < 1f) {
					factor = 1f / getScale();
				} else if (scale > MAX_SCALE) {
					factor = MAX_SCALE / getScale();
				}
				// Scaling about the fingers' focus keeps the point under them fixed; apply() then
				// closes any gap this opens at an edge.
				zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				apply();
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (tapCallback != null) {
					tapCallback.onTap();
				}
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// Any zoom above 1 resets to the fitted view, and at 1 the image doubles about the
				// tapped point, so repeated double taps alternate between the two.
				if (getScale() > 1f) {
					zoomMatrix.reset();
				} else {
					zoomMatrix.postScale(2f, 2f, e.getX(), e.getY());
				}
				apply();
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				// Scroll distances are the last position minus the current one, so they are
				// negated to make the image follow the finger. At scale 1, apply() recentres the
				// image, so an unzoomed image does not move.
				zoomMatrix.postTranslate(-dx, -dy);
				apply();
				return true;
			}
		});
	}

	public void setZoomTapCallback(ZoomTapCallback callback) {
		tapCallback = callback;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// ImageView's constructor sets android:src before this class's fields exist.
		if (zoomMatrix != null) {
			// Drops the previous image's zoom before refitting to the new image's size.
			zoomMatrix.reset();
			fit();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The fit depends on the view size, so it is recomputed whenever layout changes that size;
		// before the first layout, fit() returns early.
		fit();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Both detectors see every event, so a pinch and a tap or drag can be recognised from the
		// same stream. Returning true keeps the later events of the gesture coming.
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		return true;
	}

	/**
	 * Reads the zoom from zoomMatrix alone, so 1 means fitted. The zoom only ever scales
	 * uniformly, so the x scale stands for both axes.
	 */
	private float getScale() {
		float[] values = new float[9];
		zoomMatrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	/** Fits the image into the view, centred. */
	private void fit() {
		Drawable d = getDrawable();
		// Nothing is fitted without a drawable, before layout gives the view a width, or when the
		// drawable reports no intrinsic size, because setRectToRect needs a non-empty source.
		if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) {
			return;
		}
		// CENTER keeps the aspect ratio and centres the image. For example, a 2000x1000 image in a
		// 1000x1000 view scales by 0.5 to 1000x500 and sits 250 pixels down.
		baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
				new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		apply();
	}

	/** Keeps the zoomed image over the view (no gaps at its edges) and shows it. */
	private void apply() {
		Drawable d = getDrawable();
		// baseMatrix is applied first and zoomMatrix after it, so zoom steps work in view
		// coordinates.
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(zoomMatrix);
		if (d != null) {
			bounds.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			// After this mapping, bounds is the image's on-screen rectangle.
			drawMatrix.mapRect(bounds);
			// An image narrower than the view is centred; a wider one is moved only as far as
			// needed to close a gap. For example, at width 1500 in a 1000-pixel view with its left
			// edge at 100, dx is min(0, -100) + max(0, 1000 - 1600) = -100, so the left edge meets
			// the view's edge. The vertical rule is the same.
			float dx = bounds.width() <= getWidth() ? (getWidth() - bounds.width()) / 2 - bounds.left
					: Math.min(0, -bounds.left) + Math.max(0, getWidth() - bounds.right);
			float dy = bounds.height() <= getHeight() ? (getHeight() - bounds.height()) / 2 - bounds.top
					: Math.min(0, -bounds.top) + Math.max(0, getHeight() - bounds.bottom);
			// The correction is stored in zoomMatrix too, so the next gesture starts from the
			// clamped position and not from the raw one.
			zoomMatrix.postTranslate(dx, dy);
			drawMatrix.postTranslate(dx, dy);
		}
		setImageMatrix(drawMatrix);
	}
}
