/*
 * Toggles the more panel when run; showMore posts it with a 100 ms delay.
 */
package com.dorvimex.yueding.ui;

class ToggleMoreRunnable implements Runnable {
    final ChatInputView inputView;

    ToggleMoreRunnable(ChatInputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public void run() {
        inputView.toggleMore();
    }
}
