/*
 * Spins the image one full turn per second, forever, but only while the view is both attached to a
 * window and VISIBLE. Attaching while visible, or becoming visible while attached, starts the
 * spin. Detaching or hiding clears it, so no animation keeps running for a view that is off
 * screen.
 */
package com.dorvimex.yueding.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * A loading indicator: its image turns round without end while it is shown.
 */
public class RotateView extends ImageView {

	public RotateView(Context context) {
		this(context, null);
	}

	public RotateView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void startRotate() {
		// The pivot is half the view's own width and height, so the image turns about its centre.
		RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotate.setDuration(1000);
		rotate.setRepeatCount(Animation.INFINITE);
		// A linear speed makes each repeat join the next without slowing at the seam.
		rotate.setInterpolator(new LinearInterpolator());
		startAnimation(rotate);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A view attached while GONE or INVISIBLE stays still until setVisibility(VISIBLE).
		if (getVisibility() == VISIBLE) {
			startRotate();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		clearAnimation();
		super.onDetachedFromWindow();
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		if (visibility == VISIBLE && isAttachedToWindow()) {
			startRotate();
		} else if (visibility != VISIBLE) {
			clearAnimation();
		}
	}
}
