/*
 * Confirm button of the delete-comment dialog. It sends the delete request for the long-pressed
 * comment's id with a DeleteCommentCallback. It then dismisses the dialog at once, without waiting
 * for the server's answer.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class DeleteConfirmListener implements View.OnClickListener {

    final CommentLongClickListener parent;

    DeleteConfirmListener(CommentLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        ApiManager.getInstance().loadByCode(new DeleteCommentCallback(this), parent.comment.getId());
        DialogHelper.dismissSafely(parent.adapter.context, parent.adapter.dialog);
    }

}
