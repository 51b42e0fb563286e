/*
 * Keeps a ShowTypeAdapter's cached wallet current: on message 100005 it copies the wallet from the
 * main model into the adapter's account field.
 */
package com.dorvimex.yueding.ui.adapter;

import android.os.Handler;
import android.os.Message;

import com.dorvimex.yueding.main.MainApp;

class AccountRefreshCallback implements Handler.Callback {
    final ShowTypeAdapter adapter;

    AccountRefreshCallback(ShowTypeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 100005: {
                if (MainApp.getInstance().getMainModel() != null) {
                    adapter.account = MainApp.getInstance().getMainModel().getWallet();
                }
            }
            break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
