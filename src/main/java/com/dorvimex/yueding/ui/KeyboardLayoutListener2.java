/*
 * Detects the soft keyboard from layout changes of a watched view and keeps EmojiInputView's
 * visibility flags and Listener callbacks in step. On each layout it subtracts the bottom of the
 * visible window frame from the root view height to get the height covered at the bottom. Three
 * transitions are checked in order: the keyboard opening, the emoji grid showing with no keyboard
 * recorded, and everything closing.
 */
package com.dorvimex.yueding.ui;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

class KeyboardLayoutListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
    final EmojiInputView emojiInput;
    final View watchedView;
    final View scrollTarget;

    KeyboardLayoutListener2(EmojiInputView emojiInput, View watchedView, View scrollTarget) {
        this.emojiInput = emojiInput;
        this.watchedView = watchedView;
        this.scrollTarget = scrollTarget;
    }

    @Override
    public void onGlobalLayout() {
        Rect rectgle = new Rect();
        watchedView.getWindowVisibleDisplayFrame(rectgle);
        int screen_height = watchedView.getRootView().getHeight();
        int heightDiff = screen_height - rectgle.bottom;

        // More than 100 px covered counts as an open keyboard, and the flag stops this branch from
        // running again on later layouts while the keyboard stays open.
        if (heightDiff > 100 && !emojiInput.keyboardVisible) {
            if (emojiInput.listener != null) {
                emojiInput.listener.onKeyboardToggled(true);
            }

            emojiInput.keyboardVisible = true;

            // 显示软键盘的时候，改变emoji表情的高度为键盘的高度
            emojiInput.inputEdit.requestFocus();
            // The first keyboard height becomes the grid height: a root height of 1920 and a frame
            // bottom of 1100 give 820.
            emojiInput.setEmojiGridHeight(heightDiff);
            emojiInput.setEmojiVisibility(View.GONE);
            emojiInput.setInputLinePressed(true);

            int[] outLocation = new int[2];
            scrollTarget.getLocationInWindow(outLocation);
            int target_y = outLocation[1];
            // Scrolls so the target's bottom lands on the frame bottom: a target top of 1500 and
            // height of 200, with a frame bottom of 1100, give a scroll of 600.
            int needs_scroll_value = target_y + scrollTarget.getHeight() - rectgle.bottom;
            watchedView.scrollTo(0, needs_scroll_value);

            emojiInput.emojiGridVisible = false;

        } else if (emojiInput.emojiGridVisible && !emojiInput.keyboardVisible) {
            if (emojiInput.listener != null) {
                emojiInput.listener.onKeyboardToggled(true);
            }

            emojiInput.keyboardVisible = true;
        } else if (heightDiff == 0 && emojiInput.keyboardVisible) {
            if (emojiInput.listener != null) {
                emojiInput.listener.onKeyboardToggled(false);
            }

            emojiInput.keyboardVisible = false;
            emojiInput.emojiGridVisible = false;

            watchedView.scrollTo(0, 0);
        }
    }
}
