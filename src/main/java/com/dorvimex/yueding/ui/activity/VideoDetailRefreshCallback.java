/*
 * Applies a pull-down refresh of the first comment page. When a list comes back and an adapter
 * exists, the comments are replaced and pageIndex returns to 0, so the next load-more starts again
 * from offset 10. Errors are ignored.
 */
package com.dorvimex.yueding.ui.activity;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.CommentListResponse;
import com.dorvimex.yueding.bean2.ChatMessage2;
import com.dorvimex.yueding.loader.DataLoader;

import java.util.List;

/**
 * Listener for the comment refresh (pull-to-refresh).
 */
class VideoDetailRefreshCallback extends DataLoader.SimpleListener<CommentListResponse> {

    /** Enclosing pull listener that owns this callback. */
    final VideoDetailPullListener parent;

    /**
     * @param parent the parent video detail pull listener
     */
    VideoDetailRefreshCallback(VideoDetailPullListener parent) {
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
        if(list != null && parent.activity.commentInputView != null){
            parent.activity.commentInputView.replaceComments(list);
            // An empty list still clears the adapter's comments, but the adapter is reattached to
            // the list only when it has entries.
            if(list.size() > 0){
                parent.activity.listView.setAdapter(parent.activity.commentInputView);
            }
            parent.activity.pageIndex = 0;
        }

        // The flag follows the page size: 0 or 10 comments give true, 4 comments give false, and a
        // null list gives false.
        if(list != null && list.size() % 10 == 0){
            parent.activity.isDataLoaded = true;
        }else{
            parent.activity.isDataLoaded = false;
        }
    }
}
