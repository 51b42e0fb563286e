/*
 * Invalidates the vote item view on every update of the animator it is attached to, so the view is
 * redrawn for each animation frame.
 */
package com.dorvimex.yueding.ui;

import android.animation.ValueAnimator;

class RedrawAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    final CompetitionDetailView outer;

    RedrawAnimationListener(CompetitionDetailView competitionDetailView) {
        this.outer = competitionDetailView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        outer.voteItemView.invalidate();
    }
}
