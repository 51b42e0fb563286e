/*
 * Turns vertical flings on the detail view into hiding or showing the vote item, using isLoaded as
 * the toggle state; every callback returns false.
 */
package com.dorvimex.yueding.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SwipeGestureListener implements GestureDetector.OnGestureListener {
    final CompetitionDetailView outer;

    SwipeGestureListener(CompetitionDetailView competitionDetailView) {
        this.outer = competitionDetailView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // e1 is the down event, so a positive difference is an upward fling; more than 100 px up
        // with isLoaded false animates the vote item out.
        if (e1.getY() - e2.getY() > 100.0f) {
            if (!outer.isLoaded) {
                outer.isLoaded = true;
                outer.animateVoteItemOut();
            }
        } else if (e1.getY() - e2.getY() < -100.0f && outer.isLoaded) {
            outer.isLoaded = false;
            outer.animateVoteItemIn();
        }
        return false;
    }
}
