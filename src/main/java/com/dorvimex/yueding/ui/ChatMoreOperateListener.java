/*
 * Turns a photo-menu click in the operate view into a close request on the more panel's listener,
 * if one is set.
 */
package com.dorvimex.yueding.ui;

class ChatMoreOperateListener implements ChatOperateMoreView.ChatOperateMoreListener {
    final ChatMorePanel panel;

    ChatMoreOperateListener(ChatMorePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onPhotoMenuClick() {
        if (panel.listener != null) {
            panel.listener.onPanelClosed();
        }
    }
}
