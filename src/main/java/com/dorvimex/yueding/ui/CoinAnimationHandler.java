/*
 * Message callback held for CoinAnimationView. It handles no codes and returns false, so the
 * Handler processes every message itself.
 */
package com.dorvimex.yueding.ui;

import android.os.Handler;
import android.os.Message;

class CoinAnimationHandler implements Handler.Callback {
    final CoinAnimationView animationView;
    CoinAnimationHandler(CoinAnimationView animationView) {
        this.animationView = animationView;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {

        }
        return false;
    }
}
