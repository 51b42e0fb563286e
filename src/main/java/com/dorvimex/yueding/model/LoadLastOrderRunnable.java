/*
 * Looks up the newest saved order for the actor, then calls ApiManager.loadRange with arguments 0L
 * and 100. The saved order goes to OrderListCallback as its stopping point.
 */
package com.dorvimex.yueding.model;

import com.dorvimex.yueding.loader.ApiManager;

final class LoadLastOrderRunnable implements Runnable {
    final long   actorId;
    final ActorReceptionManager.RecordCallback listener;

    LoadLastOrderRunnable(long actorId, ActorReceptionManager.RecordCallback listener) {
        this.actorId = actorId;
        this.listener = listener;
    }

    @Override
    public void run() {
        final MessageItem lastOrder = ActorReceptionManager.queryLastOrder(actorId);
        ApiManager.getInstance().loadRange(new OrderListCallback(this, lastOrder), actorId, 0L, 100);
    }
}
