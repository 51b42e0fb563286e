/*
 * Forwards a tap on the right menu's title bar home control to RightMenuCallback.onClose, and does
 * nothing when no callback is set.
 */
package com.dorvimex.yueding.ui;

class RightMenuBackListener implements TitleBar.OnHomeListener {
    final RightMenuView menuView;

    RightMenuBackListener(RightMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onClick() {
        if(menuView.listener != null) {
            menuView.listener.onClose();
        }
    }

}
