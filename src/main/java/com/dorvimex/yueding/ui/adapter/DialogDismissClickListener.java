/*
 * Closes ShowTypeAdapter's low-balance dialog through DialogHelper.dismissSafely and does nothing
 * else; showRechargeDialog passes it as that dialog's second listener.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class DialogDismissClickListener implements View.OnClickListener {
    final ShowTypeAdapter adapter;

    DialogDismissClickListener(ShowTypeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        DialogHelper.dismissSafely(adapter.context, adapter.shareDialog);
    }
}
