/*
 * Button handler for the CardSureView dialog: it first closes the dialog, then calls
 * onRangeChanged(1, task id, row position) when the card is not yet at status 1, has not expired
 * and a listener is set.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class TaskClickListener implements View.OnClickListener {
    final CardActionListener parent;

    TaskClickListener(CardActionListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        DialogHelper.dismissSafely(parent.owner.context, parent.owner.menuDialog);
        // An expiry time of 0 means no limit; otherwise the current time in milliseconds must not
        // be past it.
        if ((parent.item == null || parent.item.getShowCardStatus() != 1) && (System.currentTimeMillis() <= parent.task.getExpiretime() || parent.task.getExpiretime() == 0) && parent.owner.eventListener != null) {
            parent.owner.eventListener.onRangeChanged(1, parent.task.getTaskId(), parent.position);
        }
    }
}
