/*
 * Touching the text field hides the emoji grid and its divider, and returning false lets the field
 * still handle the touch itself.
 */
package com.dorvimex.yueding.ui;

import android.view.MotionEvent;
import android.view.View;

class EmojiGridHideTouchListener implements View.OnTouchListener {
    final EmojiInputView emojiInput;

    EmojiGridHideTouchListener(EmojiInputView emojiInput) {
        this.emojiInput = emojiInput;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        emojiInput.emojiGrid.setVisibility(View.GONE);
        emojiInput.divider.setVisibility(View.GONE);
        return false;
    }
}
