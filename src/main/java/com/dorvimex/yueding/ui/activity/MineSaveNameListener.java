/*
 * Title-bar handler that runs only when the comment view exists and holds non-blank text: it marks
 * the view submit-enabled and runs the back logic. Blank input is ignored without a message.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.ui.TitleBar;

class MineSaveNameListener implements TitleBar.OnTitleListener {

    final MineActivity activity;

    MineSaveNameListener(MineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        if (activity.commentView != null && activity.commentView.getText().trim().length() > 0) {
            activity.commentView.setSubmitEnabled(true);
            activity.onBackPressedLogic();
        }
    }
}
