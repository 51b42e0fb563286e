/*
 * Passes the comment view's untrimmed text to its own sendComment when the trimmed text is
 * non-empty; blank input is ignored.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.ui.TitleBar;

class MineSkillSubmitListener implements TitleBar.OnTitleListener {

    final MineActivity activity;

    MineSkillSubmitListener(MineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        if (!"".equals(activity.commentView.getText().trim()) && activity.commentView.getText().trim().length() > 0) {
            activity.commentView.sendComment(activity.commentView.getText());
        }
    }
}
