/*
 * Receives the server reply to a submitted comment and updates the detail screen through its
 * owner's activity. On status 1 it clears the saved draft, restores the hint, shows a success
 * toast, sends message 0 to the activity's handler and closes the emoji panel and keyboard. Any
 * other status goes to AppUtils error handling. A network failure restores the draft.
 */
package com.dorvimex.yueding.ui.activity;

import android.content.Context;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.ApiResult.ResultHeaderBean;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.AppUtils;

class CommentSubmitListener extends DataLoader.SimpleListener<ResultHeaderBean> {
    final VideoDetailCommentInputListener owner;

    CommentSubmitListener(VideoDetailCommentInputListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(ResultHeaderBean result, String requestTag) {
        // A null result or a null header matches neither branch, so nothing happens.
        if (result != null && result.getResult() != null && result.getResult().getStatus() != 1) {
            AppUtils.handleErrorCode((Context) owner.activity.context, result.getResult().getErrorCode());
        } else if (result != null && result.getResult() != null && result.getResult().getStatus() == 1) {
            owner.activity.commentText = "";
            owner.activity.elapsedTime = 0L;
            owner.activity.operateBarView.setHintText(owner.activity.context.getString(R.string.comment_view_hint));
            AppUtils.showToast(owner.activity.context, owner.activity.context.getString(R.string.commit_comment_success), 0);
            owner.activity.messageHandler.sendEmptyMessage(0);
            // 0 is View.VISIBLE, so the panel is hidden only if it is showing.
            if (owner.activity.operateBarView.getEmojiVisibility() == 0) {
                owner.activity.operateBarView.setEmojiVisibility(8);
            }
            AppUtils.hideSoftKeyboard(owner.activity.operateBarView);
        }
    }

    @Override
    public void onError(VolleyError error, String errorMessage) {
        AppUtils.showToast(owner.activity.context, owner.activity.context.getString(R.string.commit_comment_failed), 0);
        // After a failed request the draft goes back into the input and lastPlayTime regains the
        // saved elapsedTime, so the user can resend without retyping.
        owner.activity.operateBarView.setInputText(owner.activity.commentText);
        owner.activity.lastPlayTime = owner.activity.elapsedTime;
    }
}
