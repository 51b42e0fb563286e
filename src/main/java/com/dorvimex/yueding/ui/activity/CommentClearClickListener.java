/*
 * Handles a tap that closes comment input. It hides the emoji panel (8 is View.GONE) and then the
 * soft keyboard on the operate bar.
 */
package com.dorvimex.yueding.ui.activity;

import android.view.View;

import com.dorvimex.yueding.utils.AppUtils;

class CommentClearClickListener implements View.OnClickListener {
    final VideoDetailCommentInputListener owner;

    CommentClearClickListener(VideoDetailCommentInputListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.activity.operateBarView.setEmojiVisibility(8);
        AppUtils.hideSoftKeyboard(owner.activity.operateBarView);
    }
}
