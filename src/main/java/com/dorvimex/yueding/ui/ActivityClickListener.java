/*
 * Click handler bound to an AuthView. It reads that view's context and photo dialog when the click
 * happens, so it acts on whichever dialog is assigned at that moment.
 */
package com.dorvimex.yueding.ui;

import android.app.Activity;
import android.view.View;

import com.dorvimex.yueding.utils.KeyboardUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

/**
 * Hides the soft keyboard and dismisses the photo dialog.
 */
class ActivityClickListener implements View.OnClickListener {
    final AuthView authView;

    ActivityClickListener(AuthView authview) {
        this.authView = authview;
    }

    @Override
    public void onClick(View view) {
        // The cast requires authView.context to be an Activity; any other Context throws
        // ClassCastException before the dialog is dismissed.
        KeyboardUtils.hideKeyboard((Activity) authView.context);
        DialogHelper.dismissSafely(authView.context, authView.photoDialog);
    }
}
