/*
 * Dismisses the booking form's dialog through DialogHelper and leaves the activity open, unlike
 * the close listener, which also finishes it.
 */
package com.dorvimex.yueding.ui.activity;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class BookFormClickListener implements View.OnClickListener {

    final BookFormActivity bookFormActivity;

    BookFormClickListener(
            BookFormActivity activity) {
        bookFormActivity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.dismissSafely(bookFormActivity, bookFormActivity.dialog);
    }
}
