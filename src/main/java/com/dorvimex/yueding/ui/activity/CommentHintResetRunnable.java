/*
 * Restores the default comment hint after the keyboard closes and clears activity.placeholder, but
 * only when the input box is empty, the emoji panel is hidden and the screen is not paused.
 */
package com.dorvimex.yueding.ui.activity;

import android.view.View;

import com.dorvimex.yueding.R;

/**
 * 评论提示  内容设置
 */
class CommentHintResetRunnable implements Runnable {

    final CompetitionCommentListener listener;

    CommentHintResetRunnable(CompetitionCommentListener listener) {
        this.listener = listener;
    }

    public void run() {
        // CompetitionCommentListener posts this 100 ms after closing and sets paused false right
        // away, so paused is true here only if the keyboard reopened in between.
        if ("".equals(listener.activity.operatePanel.getInputEdit().getText().toString())
                && listener.activity.operatePanel.getEmojiVisibility() == View.GONE
                && !listener.activity.paused) {
            listener.activity.operatePanel.setInputText("");
            listener.activity.operatePanel.setHintText(listener.activity.getString(R.string.comment_view_hint));
            listener.activity.placeholder = "";
        }
    }
}
