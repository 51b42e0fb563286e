/*
 * Detects the soft keyboard from layout changes by comparing the root view's height with the
 * visible window frame. When the gap exceeds 100 px it marks the keyboard shown, focuses the
 * input, closes both panels, sizes the emoji grid once, scrolls the root so the anchor sits above
 * the keyboard and notifies the listener.
 */
package com.dorvimex.yueding.ui;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final View rootView;
    final View anchor;
    final ChatInputView inputView;

    KeyboardLayoutListener(ChatInputView inputView, View rootView, View anchor) {
        this.inputView = inputView;
        this.rootView = rootView;
        this.anchor = anchor;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        // Example: a 1920 px root with visible bottom at 1200 gives 720, which passes the 100 px
        // threshold and becomes the emoji grid height.
        int heightDiff = rootView.getRootView().getHeight() - r.bottom;
        if (heightDiff > 100 && !inputView.keyboardShown) {
            // 当键盘弹起时，才执行。（只执行一次）
            inputView.keyboardShown = true;
            inputView.inputEdit.requestFocus();
            inputView.setInputFocusState(true);
            inputView.setMoreVisible(false);
            inputView.setEmojiVisible(false);
            inputView.setEmojiHeight(heightDiff);
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            // Example: an anchor at window y 1500 with height 100 and visible bottom 1200 gives
            // 1500 + 100 - 1200 = 400, scrolling up so the anchor's bottom edge meets the keyboard
            // top.
            int y = location[1] + anchor.getHeight() - r.bottom;
            rootView.scrollTo(0, y);
            // 监听回调
            if (inputView.listener != null) {
                inputView.listener.onPanelOpened();
            }
        } else {
            // 键盘隐藏
            inputView.keyboardShown = false;
        }
    }
}
