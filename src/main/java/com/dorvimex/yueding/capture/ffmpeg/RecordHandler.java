/*
 * Routes every message on the record thread's looper to RecordDataThread.dispatchMessage, and
 * passes it on to Handler.handleMessage when that returns false.
 */
package com.dorvimex.yueding.capture.ffmpeg;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handler for RecordDataThread
 */
class RecordHandler extends Handler {

    final RecordDataThread mRecordDataThread;

    RecordHandler(RecordDataThread recordDataThread, Looper looper) {
        super(looper);
        mRecordDataThread = recordDataThread;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!mRecordDataThread.dispatchMessage(msg)) {
            super.handleMessage(msg);
        }
    }

}
