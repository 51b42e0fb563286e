/*
 * Watches comment input and sets the second title-bar text button's alpha to 250 when any text is
 * present or 100 when empty. Input done is ignored.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.ui.EditMyCommentView;

class MineCommentWatcher implements EditMyCommentView.InputListener {

    final MineActivity activity;

    MineCommentWatcher(MineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            activity.titleBar.setTextButton2Alpha(250);
        } else {
            activity.titleBar.setTextButton2Alpha(100);
        }
    }

    @Override
    public void onInputDone() {
    }
}
