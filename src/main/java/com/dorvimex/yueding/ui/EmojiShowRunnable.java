/*
 * Delayed step of the emoji button: it shows the grid and its divider and sets the underline to
 * pressed.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

class EmojiShowRunnable implements Runnable {
    final EmojiInputView emojiInput;

    EmojiShowRunnable(EmojiInputView emojiInput) {
        this.emojiInput = emojiInput;
    }

    @Override
    public void run() {
        emojiInput.setEmojiVisibility(View.VISIBLE);
        emojiInput.setInputLinePressed(true);
    }
}
