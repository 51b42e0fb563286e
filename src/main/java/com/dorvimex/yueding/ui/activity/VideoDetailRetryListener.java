package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.ui.adapter.CommentListAdapter;

/**
 * Comment delete callback that reloads the comments.
 */
class VideoDetailRetryListener implements CommentListAdapter.OnCommentDeletedListener {

    /** Enclosing activity that owns this callback. */
    final VideoDetailByIdActivity activity;

    /**
     * @param activity the enclosing activity
     */
    VideoDetailRetryListener(VideoDetailByIdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommentDeleted() {
        // Message 0 makes the detail handler reload the first page (offset 0, 10 comments).
        activity.messageHandler.sendEmptyMessage(0);
    }
}
