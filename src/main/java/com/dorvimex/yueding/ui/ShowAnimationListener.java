/*
 * Chains the gift's two animations: when the first one ends, it calls hideGift on the view.
 */
package com.dorvimex.yueding.ui;

import android.view.animation.Animation;

/**
 * End of the gift's show animation: starts the hide (fly-out) part.
 */
class ShowAnimationListener implements Animation.AnimationListener {

	final GiftAnimationView view;

	ShowAnimationListener(GiftAnimationView view) {
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Runs once per end; repeats do not trigger it.
		view.hideGift();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
