/*
 * Click handler for the notice dialog's cancel button: it dismisses the dialog that the order list
 * adapter keeps in noticeDialog, using the row listener's context.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class CancelDialogListener implements View.OnClickListener {
    final OrderListAdapter.OrderItemClickListener itemListener;

    CancelDialogListener(OrderListAdapter.OrderItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onClick(View view) {
        DialogHelper.dismissSafely(itemListener.context, itemListener.owner.noticeDialog);
    }
}
