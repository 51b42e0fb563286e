/*
 * When the title bar's text button is tapped, hands the chosen frame to the registered callback,
 * if there is one, and closes the dialog.
 */
package com.dorvimex.yueding.ui;

class CoverConfirmListener implements TitleBar.OnTitleListener {
    final CoverSelectDialog dialog;

    CoverConfirmListener(CoverSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick() {
        if(dialog.callback != null) {
            // selectedCover stays null until a frame is tapped, even though a preview frame is
            // shown after loading.
            dialog.callback.onCoverSelected(dialog.selectedCover);
        }
        dialog.dismiss();
    }
}
