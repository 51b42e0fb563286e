/*
 * Passes every touch on its view to the detail view's gesture detector and returns true, so the
 * view keeps receiving the whole gesture, including the down event.
 */
package com.dorvimex.yueding.ui;

import android.view.MotionEvent;
import android.view.View;

class TouchGestureListener implements View.OnTouchListener {
    final CompetitionDetailView outer;

    TouchGestureListener(CompetitionDetailView competitionDetailView) {
        this.outer = competitionDetailView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        outer.gestureDetector.onTouchEvent(event);
        return true;
    }
}
