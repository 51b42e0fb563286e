/*
 * Runs when the confirmation dialog's button is tapped: it closes the dialog that
 * PurchaseClickListener saved on the ShowTypeAdapter, then passes the row position to that
 * adapter's listener if one is set.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class PurchaseConfirmListener implements View.OnClickListener {
    final PurchaseClickListener adapter;
    final int position;

    PurchaseConfirmListener(PurchaseClickListener adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        DialogHelper.dismissSafely(adapter.adapter.context, adapter.adapter.purchaseDialog);
        if (adapter.adapter.listener != null)
            adapter.adapter.listener.onPositionSelected(position);
    }
}
