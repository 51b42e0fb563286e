/*
 * Hides the emoji grid on any touch of the chat input box and returns false so the EditText still
 * handles the touch normally.
 */
package com.dorvimex.yueding.ui;

import android.view.MotionEvent;
import android.view.View;

class ChatInputTouchListener implements View.OnTouchListener {
    final ChatInputView inputView;

    ChatInputTouchListener(ChatInputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 当输入框有焦点且点击输入框时，需要隐藏 emoji
        if (inputView.emojiGrid != null) {
            inputView.emojiGrid.setVisibility(View.GONE);
        }
        return false;
    }
}
