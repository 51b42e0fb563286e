/*
 * Reloads the first page of comments when VideoDetailMessageHandler gets message 0, which
 * VideoDetailRetryListener sends after a comment is deleted. A non-empty list either refills the
 * existing adapter or builds a new one, then sets commentCount and isDataLoaded from the list
 * size. An empty or missing list shows one placeholder row with a count of 0. Errors are ignored.
 */
package com.dorvimex.yueding.ui.activity;

import android.widget.ArrayAdapter;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.CommentListResponse;
import com.dorvimex.yueding.bean2.ChatMessage2;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.ui.adapter.CommentListAdapter;

import java.util.List;

/**
 * Listener for the first comments load after a reload.
 * Replaces or creates the comment adapter depending on whether one already exists.
 */
class VideoDetailFirstCommentsCallback extends DataLoader.SimpleListener<CommentListResponse> {

    /** Enclosing video detail handler that owns this callback. */
    final VideoDetailMessageHandler parent;

    /**
     * @param parent the parent video detail message handler
     */
    VideoDetailFirstCommentsCallback(VideoDetailMessageHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onError(VolleyError error, String tag) {

    }

    @Override
    public void onSuccess(CommentListResponse response, String tag) {
        List<ChatMessage2> list = null;
        if(response != null && response.getCommentInfos() != null) {
            list = response.getCommentInfos();
        }
        if(list != null && list.size() > 0){

            // The existing adapter is refilled only when there are two or more comments. A single
            // comment always gets a new adapter with both listeners, and pageIndex goes back to 0.
            if(parent.activity.commentInputView != null && list.size() > 1){
                parent.activity.commentInputView.replaceComments(list);
                parent.activity.listView.setAdapter(parent.activity.commentInputView);
            }else {
                if(list.size() == 1) {
                    parent.activity.pageIndex = 0;
                }
                parent.activity.commentInputView = new CommentListAdapter(parent.activity.context, list);
                parent.activity.commentInputView.setDeleteListener(parent.activity.commentActionListener);
                parent.activity.commentInputView.setUserClickListener(parent.activity.commentInputStateListener);
                parent.activity.listView.setAdapter(parent.activity.commentInputView);
            }
            // commentCount is the size of this page only. With 10 comments returned, the header
            // reads 10 and isDataLoaded becomes true; with 3, it reads 3 and the flag becomes
            // false.
            parent.activity.commentCount = list.size();
            parent.activity.commentCountView.setText("全部评论" + " (" + parent.activity.commentCount + ")");
            if(list != null && list.size() % 10 == 0){
                parent.activity.isDataLoaded = true;
            }else{
                parent.activity.isDataLoaded = false;
            }
        }else {
            // The placeholder adapter replaces the comment adapter on the list, but
            // commentInputView itself is left as it was.
            String[] commontStrings = { "亲~~~还没有评论哦，来抢个沙发吧" };
            ArrayAdapter<String> arr = new ArrayAdapter<>(parent.activity.context,
                    R.layout.textview_item, commontStrings);
            parent.activity.listView.setAdapter(arr);

            parent.activity.commentCount = 0;
            parent.activity.commentCountView.setText("全部评论" + " (" + parent.activity.commentCount + ")");
        }
    }
}
