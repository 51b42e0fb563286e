/*
 * Refreshes a ChatMorePanel's current-user wallet when the shared message center delivers code
 * 100003, and returns false so the message is not marked as consumed.
 */
package com.dorvimex.yueding.ui;

import android.os.Handler;
import android.os.Message;

import com.dorvimex.yueding.main.MainApp;

class ChatMoreHandlerCallback implements Handler.Callback {
    final ChatMorePanel panel;

    ChatMoreHandlerCallback(ChatMorePanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 100003: {
                // 重新读取当前用户
                panel.currentUser = MainApp.getInstance().getMainModel().getWallet();
                break;
            }
        }
        return false;
    }
}
