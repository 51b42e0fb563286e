/*
 * Dismisses the given RuleDialog when the title bar's home button is clicked.
 */
package com.dorvimex.yueding.ui;

class TitleBarDismissListener implements TitleBar.OnHomeListener {
    final RuleDialog dialog;

    TitleBarDismissListener(RuleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick() {
        dialog.dismiss();
    }
}
