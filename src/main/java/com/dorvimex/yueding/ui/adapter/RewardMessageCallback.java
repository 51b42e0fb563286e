/*
 * Handler callback for RewardAdapter that reads the user account again from the main model when
 * message 100005 arrives.
 */
package com.dorvimex.yueding.ui.adapter;

import android.os.Handler;
import android.os.Message;

import com.dorvimex.yueding.main.MainApp;

class RewardMessageCallback implements Handler.Callback {
    final RewardAdapter owner;

    RewardMessageCallback(RewardAdapter owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 100005:
                if (MainApp.getInstance().getMainModel() != null) {
                    owner.account = MainApp.getInstance().getMainModel().getUserInfo();
                }
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
