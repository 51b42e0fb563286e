/*
 * Reacts only to the end of the animation it is set on; start and repeat are ignored.
 */
package com.dorvimex.yueding.ui;

import android.view.View;
import android.view.animation.Animation;

/**
 * End of the coin rise animation: hides the label and tells the view's listener.
 */
class CoinScaleAnimationListener implements Animation.AnimationListener {

	final CoinAnimationView view;

	CoinScaleAnimationListener(CoinAnimationView view) {
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The animation is detached before the label is hidden, and the listener, if set, is told
		// only afterwards.
		view.coinText.clearAnimation();
		view.coinText.setVisibility(View.GONE);
		if (view.listener != null) {
			view.listener.onFinish();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
