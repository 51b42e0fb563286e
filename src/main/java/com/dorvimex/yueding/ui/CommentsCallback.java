/*
 * Receives the comments response for a competition video list view. Non-empty comment arrays are
 * stored on the view and broadcast through MessageCenter.
 */
package com.dorvimex.yueding.ui;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.CommentsResponse;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.loader.DataLoader.SimpleListener;

class CommentsCallback extends SimpleListener<CommentsResponse> {

    final CompetitionVideoListView view;

    CommentsCallback(CompetitionVideoListView view) {
        this.view = view;
    }

    @Override
    public void onError(VolleyError error, String url) {

    }

    @Override
    public void onSuccess(CommentsResponse commentsCache, String url) {
        if (commentsCache != null) {
            // A null or zero-length array leaves the view's earlier comments in place and sends no
            // message.
            if (commentsCache.getCommetns() != null && commentsCache.getCommetns().length > 0) {
                view.comments = commentsCache.getCommetns();
                // 通知弹幕评论
                MessageCenter.getInstance().sendMessage(100044, 0, 0, view.comments);
            }


        }

    }

}
