/*
 * Card click in AutoReplyView2: opens the auto-reply dialog for the shown tag's id, passing true
 * as the third argument.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class ReplyClickListener implements View.OnClickListener {
    final AutoReplyView2 owner;

    ReplyClickListener(AutoReplyView2 view) {
        this.owner = view;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.showAutoReplyDialog(owner.context, owner.reply.getTagId(), true);
    }

}
