/*
 * Routes the title bar's home tap to the booking form's exitWithConfirm instead of finishing the
 * activity directly.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.ui.TitleBar;

class BookFormTitleBarListener implements TitleBar.OnHomeListener {

    final BookFormActivity bookFormActivity;

    BookFormTitleBarListener(
            BookFormActivity activity) {
        bookFormActivity = activity;
    }

    @Override
    public void onClick() {
        bookFormActivity.exitWithConfirm();
    }
}
