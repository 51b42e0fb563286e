/*
 * Reaches the gift view through the owning GiftAnimationEndListener and acts only when the
 * animation ends.
 */
package com.dorvimex.yueding.ui;

import android.view.View;
import android.view.animation.Animation;

/**
 * End of the gift's fly-out animation: hides the gift image and tells the view's listener.
 */
class GiftAnimationCompleteListener implements Animation.AnimationListener {

	final GiftAnimationEndListener owner;

	GiftAnimationCompleteListener(GiftAnimationEndListener owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The image is detached from its animation and hidden before onGiftEnd fires; a null view
		// listener only skips the notice.
		owner.view.giftImage.clearAnimation();
		owner.view.giftImage.setVisibility(View.GONE);
		if (owner.view.listener != null) {
			owner.view.listener.onGiftEnd();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
