/*
 * Touch listener on AuthView's picture text that makes both text fields unable to take focus while
 * a finger is down and restores them on release.
 */
package com.dorvimex.yueding.ui;

import android.view.MotionEvent;
import android.view.View;

class PasswordFocusTouchListener implements View.OnTouchListener {
    final AuthView view;

    PasswordFocusTouchListener(AuthView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.setInputEnabled(false);
                break;
            case MotionEvent.ACTION_UP:
                view.setInputEnabled(true);
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the click listener still fires.
        return false;
    }

}
