/*
 * Connects the emoji input bar to the competition screen. onSend checks the network, trims the
 * text, rejects empty input and sends a logged-out user to LoginActivity. Otherwise it posts the
 * comment with the competition id and the saved play timestamp, then clears the input while
 * CommentPostCallback handles the reply. Opening the keyboard saves the play position, shows the
 * back label and sets paused. Closing it hides the label, clears paused and schedules
 * CommentHintResetRunnable, and the left button toggles playback.
 */
package com.dorvimex.yueding.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.login.LoginActivity;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.ui.EmojiInputView;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.NetworkUtils;

class CompetitionCommentListener implements EmojiInputView.Listener {

    final CompetitionDetailActivity activity;

    CompetitionCommentListener(CompetitionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSend(String text) {
        String content;
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            AppUtils.showToast(activity, activity.getString(R.string.net_uncontect_tips_not_comment), Toast.LENGTH_SHORT);
            return;
        } else {
            // text must be non-null; after trimming, input made only of spaces is caught by the
            // empty check below.
            content = text.trim();// 用户输入的内容，去掉首尾空格
            if (content.length() == 0) {
                AppUtils.showToast(activity, activity.getString(R.string.comment_view_no_input), Toast.LENGTH_SHORT);
            } else {
                if (!AppUtils.isUserLoggedIn(activity)) {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    AppUtils.applyTransition(activity, 1);
                } else {
                    // The timestamp sent is the play position saved when the keyboard opened.
                    ApiManager.getInstance().loadBetween(new CommentPostCallback(this, content),
                            activity.competitionId, activity.timestamp, content);
                    // placeholder keeps the sent text until the success reply or the hint reset
                    // clears it.
                    activity.placeholder = content;
                    activity.operatePanel.setInputText("");
                    activity.operatePanel.setHintText(activity.getString(R.string.comment_view_hint));
                }
            }
        }
    }

    @Override
    public void onKeyboardToggled(boolean open) {
        // Without a competition view, keyboard changes are ignored, so timestamp and paused are
        // left as they were.
        if (activity.competitionView != null) {
            if (open) {
                // Saved here because onSend sends this value with the comment.
                activity.timestamp = activity.competitionView.getPlayPosition();
                activity.backLabel.setVisibility(View.VISIBLE);
                activity.paused = true;
                activity.backLabel.setOnClickListener(new CommentHideClickListener(this));
            } else {
                if (!open) {//收起键盘
                    // The reset checks input, emoji panel and paused 100 ms later, not at the
                    // moment the keyboard closes.
                    activity.handler.postDelayed(new CommentHintResetRunnable(this), 100);
                    activity.backLabel.setVisibility(View.GONE);
                    activity.paused = false;
                }
            }
        }
    }

    @Override
    public void onLeftClick() {
        if (activity.competitionView != null) {
            activity.competitionView.togglePlay();
        }
    }
}
