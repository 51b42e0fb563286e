/*
 * Closes the cover picker when the title bar's home control is tapped, without passing any cover
 * to the callback.
 */
package com.dorvimex.yueding.ui;

class CoverCloseListener implements TitleBar.OnHomeListener {
    final CoverSelectDialog dialog;

    CoverCloseListener(CoverSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick() {
        dialog.dismiss();
    }

}
