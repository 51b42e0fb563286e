/*
 * Animator update listener that calls invalidate on the detail view's vote item view, forcing a
 * redraw on each animation frame.
 */
package com.dorvimex.yueding.ui;

import android.animation.ValueAnimator;

class RedrawAnimationListener2 implements ValueAnimator.AnimatorUpdateListener {
    final CompetitionDetailView outer;

    RedrawAnimationListener2(CompetitionDetailView competitionDetailView) {
        this.outer = competitionDetailView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        outer.voteItemView.invalidate();
    }
}
