/*
 * Hides two controls of a CompetitionDetailView once the animation it listens to finishes.
 */
package com.dorvimex.yueding.ui;

import android.view.View;
import android.view.animation.Animation;

/**
 * End of the detail page's fade-out: hides the back button and the menu bar.
 */
class PageEvents implements Animation.AnimationListener {

	final CompetitionDetailView view;

	PageEvents(CompetitionDetailView view) {
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Both are set GONE only at the end, so they stay visible while the fade runs.
		view.backButton.setVisibility(View.GONE);
		view.menuBar.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
