/*
 * Reads each message sent to the pager's handler and returns false, so the Handler passes the
 * message on to its own handleMessage. The Runnables posted by the pull listeners run directly and
 * never reach this callback.
 */
package com.dorvimex.yueding.ui.adapter;

import android.os.Handler;
import android.os.Message;

/**
 * 比赛页面的Handler回调行为
 */
class PagerHandlerCallback implements Handler.Callback {

    final CompetitionPagerAdapter pager;

    PagerHandlerCallback(CompetitionPagerAdapter pager) {
        this.pager = pager;
    }

    @Override
    public boolean handleMessage(Message msg) {
        int what = msg.what;
        return false;
    }

}
