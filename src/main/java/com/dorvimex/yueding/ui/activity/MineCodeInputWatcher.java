/*
 * Watches the invite code input. The second title-bar text button's alpha is 250 when any text is
 * present and 100 when the input is empty. On input done, the activity's back logic runs only
 * while the title equals the fill-in-code string.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.ui.EditMyCommentView;

class MineCodeInputWatcher implements EditMyCommentView.InputListener {

    final MineActivity activity;

    MineCodeInputWatcher(MineActivity activity) {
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
        if (activity.titleBar.getTitle().equals(activity.getString(R.string.invite_friends_fill_out_code))) {
            activity.onBackPressedLogic();
        }
    }
}
