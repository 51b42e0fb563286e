/*
 * Handles the server reply to a posted comment for CompetitionCommentListener and keeps the text
 * that was sent. A status other than 1 is passed to AppUtils.handleErrorCode. Status 1 clears the
 * placeholder, restores the default hint, shows a success toast, adds the text as a danmu on the
 * competition view if there is one, and hides the emoji panel and keyboard. A network error only
 * shows a failure toast.
 */
package com.dorvimex.yueding.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.ApiResult;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.AppUtils;

/**
 * 评论提交 回调监听
 */
class CommentPostCallback extends DataLoader.SimpleListener<ApiResult.ResultHeaderBean> {

    final CompetitionCommentListener listener;
    final String content;

    CommentPostCallback(CompetitionCommentListener listener, String content) {
        this.listener = listener;
        this.content = content;
    }

    @Override
    public void onSuccess(ApiResult.ResultHeaderBean response, String url) {
        // A null response or null result matches neither branch and is ignored.
        if (response != null && response.getResult() != null && response.getResult().getStatus() != 1) {
            AppUtils.handleErrorCode(listener.activity, response.getResult().getErrorCode());
        } else if (response != null && response.getResult() != null && response.getResult().getStatus() == 1) {
            listener.activity.placeholder = "";
            listener.activity.operatePanel.setHintText(listener.activity.getString(R.string.comment_view_hint));
            AppUtils.showToast(listener.activity, listener.activity.getString(R.string.competition_send_danmu_success), Toast.LENGTH_SHORT);
            if (listener.activity.competitionView != null) {
                listener.activity.competitionView.addDanmu(content);// 发送一条评论
            }
            //小键盘收起
            if (listener.activity.operatePanel.getEmojiVisibility() == View.VISIBLE) {
                listener.activity.operatePanel.setEmojiVisibility(View.GONE);
            }
            AppUtils.hideSoftKeyboard(listener.activity.operatePanel);
        }
    }

    @Override
    public void onError(VolleyError error, String url) {
        // After an error the placeholder keeps the text that onSend stored.
        AppUtils.showToast(listener.activity, listener.activity.getString(R.string.commit_comment_failed), Toast.LENGTH_SHORT);
    }
}
