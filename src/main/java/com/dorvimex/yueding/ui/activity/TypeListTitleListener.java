package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.ui.TitleBar;

/**
 * Home/back listener for the type list activity title bar.
 * Leaves the page.
 */
class TypeListTitleListener implements TitleBar.OnHomeListener {

    /** Enclosing activity that owns this callback. */
    final TypeListActivity activity;

    /**
     * @param activity the enclosing activity
     */
    TypeListTitleListener(TypeListActivity activity) {
        this.activity = activity;
    }

    /**
     * The title bar home button leaves the page the same way message 100020 does.
     */
    @Override
    public void onClick() {
        activity.exitPage();
    }
}
