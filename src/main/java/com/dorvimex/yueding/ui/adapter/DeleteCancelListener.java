/*
 * Cancel button of the delete-comment dialog. It dismisses the dialog that
 * CommentLongClickListener stored on the adapter, using the adapter's context, and starts no
 * request.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class DeleteCancelListener implements View.OnClickListener {

    final CommentLongClickListener parent;

    DeleteCancelListener(CommentLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        DialogHelper.dismissSafely(parent.adapter.context, parent.adapter.dialog);
    }

}
