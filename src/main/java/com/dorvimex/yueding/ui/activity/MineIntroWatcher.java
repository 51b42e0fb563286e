/*
 * Watches intro input, so the second title-bar text button shows at alpha 250 with any text and
 * 100 when the input is empty. Input done does nothing.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.ui.EditMyCommentView;

class MineIntroWatcher implements EditMyCommentView.InputListener {

    final MineActivity activity;

    MineIntroWatcher(MineActivity activity) {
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
