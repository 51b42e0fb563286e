/*
 * Wired into the low-balance dialog by ShowTypeAdapter.showRechargeDialog. It closes that dialog
 * first, then starts the recharge screen from the intent IntentFactory builds, using the adapter's
 * context.
 */
package com.dorvimex.yueding.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.dorvimex.yueding.utils.IntentFactory;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class ShareDialogClickListener implements View.OnClickListener {
    final ShowTypeAdapter adapter;

    ShareDialogClickListener(ShowTypeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        DialogHelper.dismissSafely(adapter.context, adapter.shareDialog);
        Intent intent = IntentFactory.createRechargeIntent(adapter.context);
        adapter.context.startActivity(intent);
    }
}
