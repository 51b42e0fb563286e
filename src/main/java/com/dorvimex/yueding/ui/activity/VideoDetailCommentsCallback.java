/*
 * Handles the first comment-list request of VideoDetailByIdActivity. Both outcomes hide the
 * loading view. A null answer, or a request error, falls back to the response stored under the
 * request tag. When comments exist, a CommentListAdapter is installed and isDataLoaded records
 * whether a full page came back. Otherwise a placeholder is shown and the count header is set to
 * 0.
 */
package com.dorvimex.yueding.ui.activity;

import android.view.View;
import android.widget.ArrayAdapter;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.CommentListResponse;
import com.dorvimex.yueding.bean2.ChatMessage2;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.ui.adapter.CommentListAdapter;
import com.dorvimex.yueding.video.widget.PlaybackManager;

import java.util.List;

/**
 * Data callback for the initial comment list response.
 * Falls back to the cached response when the request yields no comments.
 */
class VideoDetailCommentsCallback extends DataLoader.SimpleListener<CommentListResponse> {

    /** Enclosing activity that owns this callback. */
    final VideoDetailByIdActivity activity;

    /**
     * @param activity the enclosing activity
     */
    VideoDetailCommentsCallback(VideoDetailByIdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CommentListResponse response, String tag) {
        activity.loadingView.setVisibility(View.GONE);
        // The stored copy is read only when the response or its list is null. An empty but
        // non-null list is kept and goes to the placeholder branch.
        if(response == null || (response != null && response.getCommentInfos() == null)) {
            response = (CommentListResponse) ApiManager.getInstance().loadObject(tag, CommentListResponse.class);
        }

        if(response != null && response.getCommentInfos() != null && response.getCommentInfos().size() > 0){
            List<ChatMessage2> list = response.getCommentInfos();

            activity.commentInputView = new CommentListAdapter(activity.context, list);
            activity.commentInputView.setDeleteListener(activity.commentActionListener);
            activity.commentInputView.setUserClickListener(activity.commentInputStateListener);
            activity.listView.setAdapter(activity.commentInputView);
            // Requests ask for 10 comments, so a multiple of 10 means another page may follow. For
            // example, 10 comments give true and 7 give false. VideoDetailPullStopRunnable calls
            // setNoMoreData when this flag is false.
            if(list != null && list.size() % 10 == 0){
                activity.isDataLoaded = true;
            }else{
                activity.isDataLoaded = false;
            }
        }else {
            // With no comments, a plain ArrayAdapter with one text row takes the place of the
            // comment adapter, and commentCount is reset so the header reads 0.
            String[] commontStrings = { "亲~~~还没有评论哦,来抢个沙发吧" };
            ArrayAdapter<String> arr = new ArrayAdapter<>(activity.context, R.layout.textview_item, commontStrings);
            activity.listView.setAdapter(arr);

            activity.commentCount = 0;
            activity.commentCountView.setText("全部评论" + " (" + activity.commentCount + ")");
        }

        // This runs after either branch, so the list jumps to position 2 and playback is released
        // even when only the placeholder is shown.
        if(activity.shouldScrollDown) {
            PlaybackManager.getInstance().release();
            activity.listView.setSelection(2);
            activity.operateBarView.setHintText(activity.getResources().getString(R.string.comment_view_write_hint));
        }
    }

    @Override
    public void onError(VolleyError error, String tag) {
        activity.loadingView.setVisibility(View.GONE);
        CommentListResponse response = (CommentListResponse) ApiManager.getInstance().loadObject(tag, CommentListResponse.class);
        if(response != null && response.getCommentInfos() != null && response.getCommentInfos().size() > 0){
            List<ChatMessage2> list = response.getCommentInfos();
            activity.commentInputView = new CommentListAdapter(activity.context, list);
            activity.commentInputView.setDeleteListener(activity.commentActionListener);
            activity.listView.setAdapter(activity.commentInputView);
            if(list != null && list.size() % 10 == 0){
                activity.isDataLoaded = true;
            }else{
                activity.isDataLoaded = false;
            }
        }else {
            // On error with no stored comments, an adapter built over a null list is installed
            // instead of the placeholder row that onSuccess uses.
            activity.commentInputView = new CommentListAdapter(activity.context, null);
            activity.listView.setAdapter(activity.commentInputView);

            activity.commentCount = 0;
            activity.commentCountView.setText("全部评论" + " (" + activity.commentCount + ")");
        }
    }
}
