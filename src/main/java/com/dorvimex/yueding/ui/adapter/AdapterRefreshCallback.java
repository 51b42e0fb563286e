/*
 * Refreshes the banner adapter when a Handler message with what 0 arrives; other message codes do
 * nothing.
 */
package com.dorvimex.yueding.ui.adapter;

import android.os.Handler;
import android.os.Message;

class AdapterRefreshCallback implements Handler.Callback {

    final BannerAdapter adapter;

    AdapterRefreshCallback(BannerAdapter imageAdapter) {
        this.adapter = imageAdapter;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                adapter.notifyDataSetChanged();
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }

}
