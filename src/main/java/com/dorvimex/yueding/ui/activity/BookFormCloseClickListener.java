/*
 * Dismisses the booking form's dialog through DialogHelper and then finishes the activity.
 */
package com.dorvimex.yueding.ui.activity;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class BookFormCloseClickListener implements View.OnClickListener {

    final BookFormActivity bookFormActivity;

    BookFormCloseClickListener(
            BookFormActivity activity) {
        bookFormActivity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.dismissSafely(bookFormActivity, bookFormActivity.dialog);
        // This closes the whole booking form, not only the dialog.
        bookFormActivity.finish();
    }
}
