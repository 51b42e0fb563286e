/*
 * Turns the fetched order list into unread order messages for the actor and stops at the order
 * already saved locally. Any new messages are stored through SaveRecordRunnable and reported to
 * the RecordCallback.
 */
package com.dorvimex.yueding.model;

import com.google.gson.Gson;
import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.OrderListResponse;
import com.dorvimex.yueding.bean2.RushOrder;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.thread.ThreadHelper;

import java.util.ArrayList;
import java.util.List;

class OrderListCallback extends DataLoader.SimpleListener<OrderListResponse> {
    final LoadLastOrderRunnable loader;
    final MessageItem           lastOrder;

    OrderListCallback(LoadLastOrderRunnable loader, MessageItem lastOrder) {
        this.loader = loader;
        this.lastOrder = lastOrder;
    }

    @Override
    public void onSuccess(OrderListResponse  orderListResponse, String json) {
        final List<RushOrder> orderList = orderListResponse.getOrderList();
        List<MessageItem> messages = new ArrayList<MessageItem>();

        // A missing or empty list still reports an empty list, so the callback hears back on every
        // successful fetch.
        if(orderList==null||orderList.size()==0){
            loader.listener.onRecords(messages);
            return;
        }

        // Entries are kept until one whose custom info id matches the saved order's video id; for
        // example, ids 9, 8 and 7 with saved id 8 yield only 9. Null entries and entries with null
        // custom info are skipped.
        for(int i = 0, size = orderList.size(); i < size; i++) {
            RushOrder order = orderList.get(i);
            if(order == null || order.getCustominfo() == null) {
                continue;
            }
            if(lastOrder != null && order.getCustominfo().getId() == lastOrder.getVideoId()) {
                // 已到本地保存的最近一条订单
                break;
            }
            MessageItem msg = new MessageItem(1);
            msg.setId(loader.actorId);
            msg.setJson(new Gson().toJson(order.getVideoInfo()));
            // Fetched orders are stamped with the current time rather than a time taken from the
            // order.
            msg.setTimestamp(System.currentTimeMillis());
            msg.setSelected(true);
            msg.setRead(false);
            msg.setVideoId(order.getCustominfo().getId());
            msg.setType(order.getCustominfo().getType());
            messages.add(msg);
        }
        if(messages.size() > 0) {
            // Saving is posted as a separate task and may finish after onRecords has been called.
            ThreadHelper.post(new SaveRecordRunnable(this, messages));
        }
        loader.listener.onRecords(messages);
    }

    @Override
    public void onError(VolleyError error, String path) {
        // The failure report carries only the Volley error's message.
        loader.listener.onFailure(error.getMessage());
    }
}
