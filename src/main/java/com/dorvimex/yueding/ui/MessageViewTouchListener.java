/*
 * Touch listener that consumes every touch event by returning true, so the view's own onTouchEvent
 * never receives them.
 */
package com.dorvimex.yueding.ui;

import android.view.MotionEvent;
import android.view.View;

class MessageViewTouchListener implements View.OnTouchListener {
    final MessageView view;

    MessageViewTouchListener(MessageView messageView) {
        this.view = messageView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
