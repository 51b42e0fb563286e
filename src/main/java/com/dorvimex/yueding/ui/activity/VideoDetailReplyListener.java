package com.dorvimex.yueding.ui.activity;

import android.view.View;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.ui.adapter.CommentListAdapter;
import com.dorvimex.yueding.utils.AppUtils;

/**
 * User click listener for comment replies.
 * Sets up the comment input for replying to a specific user.
 */
class VideoDetailReplyListener implements CommentListAdapter.OnUserClickListener {

    /** Enclosing activity that owns this callback. */
    final VideoDetailByIdActivity activity;

    /**
     * @param activity the enclosing activity
     */
    VideoDetailReplyListener(VideoDetailByIdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserClicked(UserProfile user) {
        // A null user is ignored, and the input keeps its current target.
        if (user != null) {
            activity.pendingUserInfo = user;
            long targetUserId = activity.pendingUserInfo.getUserId();
            // lastPlayTime holds the reply target's user id. onSend passes it with the comment and
            // resets it to 0.
            activity.lastPlayTime = targetUserId;
            activity.operateBarView.setHintText(activity.context.getString(R.string.comment_view_replay)
                    + activity.pendingUserInfo.getName());
            // The panel is hidden before the input takes focus and the keyboard opens.
            activity.operateBarView.setEmojiVisibility(View.GONE);
            activity.operateBarView.focusInput();
            AppUtils.showSoftKeyboard(activity.operateBarView.getInputEdit());
        }
    }
}
