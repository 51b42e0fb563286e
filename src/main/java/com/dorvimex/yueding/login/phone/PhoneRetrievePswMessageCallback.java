/*
 * Handler callback for the retrieve-password activity that handles no message itself: every what
 * value falls to default and returns false, so the Handler's own handleMessage runs.
 */
package com.dorvimex.yueding.login.phone;

import android.os.Handler;
import android.os.Message;

class PhoneRetrievePswMessageCallback implements Handler.Callback {

    final PhoneRetrievePswActivity activity;

    PhoneRetrievePswMessageCallback(PhoneRetrievePswActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            default:
                return false;
        }
    }
}
