/*
 * Shows the emoji grid when run; posted with a 100 ms delay after the keyboard is hidden.
 */
package com.dorvimex.yueding.ui;

class ShowEmojiRunnable implements Runnable {
    final ChatInputView inputView;

    ShowEmojiRunnable(ChatInputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public void run() {
        inputView.setEmojiVisible(true);
    }
}
