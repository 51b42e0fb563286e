/*
 * Runnable that puts the comment bar back to its default hint and clears the pending comment, the
 * play time and the elapsed time.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.R;

class CommentHintResetTask implements Runnable {
    final VideoDetailCommentInputListener owner;

    CommentHintResetTask(VideoDetailCommentInputListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The reset happens only when the input is empty, the emoji panel is hidden (8 is
        // View.GONE) and blockFinish is unset, so a draft or an open panel is left alone.
        if ("".equals(owner.activity.operateBarView.getInputEdit().getText().toString()) && owner.activity.operateBarView.getEmojiVisibility() == 8 && !owner.activity.blockFinish) {
            owner.activity.operateBarView.setInputText("");
            owner.activity.operateBarView.setHintText(owner.activity.context.getString(R.string.comment_view_hint));
            owner.activity.lastPlayTime = 0L;
            owner.activity.commentText = "";
            owner.activity.elapsedTime = 0L;
        }
    }
}
