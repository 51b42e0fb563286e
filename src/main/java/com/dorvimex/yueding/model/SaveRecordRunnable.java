/*
 * Writes the new order messages to the local table through ActorReceptionManager.saveRecords and
 * discards the returned insert count.
 */
package com.dorvimex.yueding.model;

import java.util.List;

class SaveRecordRunnable implements Runnable {
    final List records;
    final OrderListCallback callback;

    SaveRecordRunnable(OrderListCallback callback, List records) {
        this.callback = callback;
        this.records = records;
    }

    @Override
    public void run() {
        ActorReceptionManager.saveRecords(records);
    }
}
