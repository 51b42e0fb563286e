/*
 * Click handler for the back label shown while the comment keyboard is open; it hides the operate
 * panel's emoji panel first and then the soft keyboard.
 */
package com.dorvimex.yueding.ui.activity;

import android.view.View;

import com.dorvimex.yueding.utils.AppUtils;

/**
 * 评论 点击事件
 */
class CommentHideClickListener implements View.OnClickListener {

    final CompetitionCommentListener listener;

    CommentHideClickListener(CompetitionCommentListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // 收起键盘
        listener.activity.operatePanel.setEmojiVisibility(View.GONE);
        AppUtils.hideSoftKeyboard(listener.activity.operatePanel);
    }
}
