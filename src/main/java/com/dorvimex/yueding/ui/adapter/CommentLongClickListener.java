/*
 * Handles a long press on a comment row. Without a network connection it only shows a toast.
 * Otherwise it offers a delete-confirmation dialog, but only when the comment's sender is the
 * logged-in user. The dialog is stored on the adapter, and its confirm and cancel listeners reach
 * the adapter and the comment through this object.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;
import android.widget.Toast;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.ChatMessage2;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.NetworkUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class CommentLongClickListener implements View.OnLongClickListener {

    final CommentListAdapter adapter;
    final UserProfile user;
    final ChatMessage2 comment;

    CommentLongClickListener(CommentListAdapter adapter, UserProfile user, ChatMessage2 comment) {
        this.adapter = adapter;
        this.user = user;
        this.comment = comment;
    }

    @Override
    public boolean onLongClick(View v) {
        if (!NetworkUtils.isNetworkAvailable(adapter.context)) {
            AppUtils.showToast(adapter.context,
                    adapter.context.getString(R.string.net_uncontect_tips_not_del_comment),
                    Toast.LENGTH_SHORT);
        } else {
            // Ids are compared as values. When currentUser is null, no dialog is shown.
            if (adapter.currentUser != null && adapter.currentUser.getUserId() == user
                    .getUserId()) {//自己的评论才可以删除
                adapter.dialog = DialogHelper.showDeleteCommentDialog(adapter.context, new DeleteConfirmListener(this),
                        new DeleteCancelListener(this));
            }
        }
        // Returning false leaves the long press unconsumed, so the row's click listener can still
        // run when the finger lifts.
        return false;
    }
}
