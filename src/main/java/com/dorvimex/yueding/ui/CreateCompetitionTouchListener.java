/*
 * Touch listener that turns the creation view's editable state off on finger down and back on on
 * finger up.
 */
package com.dorvimex.yueding.ui;

import android.view.MotionEvent;
import android.view.View;

class CreateCompetitionTouchListener implements View.OnTouchListener {
    final CreateCompetitionView view;

    CreateCompetitionTouchListener(CreateCompetitionView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.setEditable(false);
                break;
            case MotionEvent.ACTION_UP:
                view.setEditable(true);
                break;
        }
        // Returning false leaves the event unconsumed, so the touched view still handles it
        // normally.
        return false;
    }
}
