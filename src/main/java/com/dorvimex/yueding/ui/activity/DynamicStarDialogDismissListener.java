/*
 * Closes the dialog held by the dynamic star screen when a view is clicked, reaching that screen
 * through the DynamicStarDialogListener it was built with.
 */
package com.dorvimex.yueding.ui.activity;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class DynamicStarDialogDismissListener implements View.OnClickListener {
    
    /**
     * activity
     */
    final DynamicStarDialogListener activity;
    
    /**
     * @param activity activity
     */
    DynamicStarDialogDismissListener(final DynamicStarDialogListener activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        // The dialog field is read at click time.
        DialogHelper.dismissSafely(this.activity.activity,
            this.activity.activity.dialog);
    }
}
