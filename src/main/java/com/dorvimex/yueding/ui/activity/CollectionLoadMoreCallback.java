/*
 * Handles a next-page response for the collection list. A result whose status is not 1 is passed
 * to AppUtils.handleErrorCode. A non-empty page is converted to CollectionItems and appended to
 * the current adapter, and anything else ends the load-more state. On an empty page or a network
 * error it subtracts 10 from the activity's pageIndex, which undoes the step
 * CollectionPagingListener.onLoadMore added before the request, so the next load-more asks for the
 * same offset again.
 */
package com.dorvimex.yueding.ui.activity;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.OrderDetailResponse;
import com.dorvimex.yueding.model2.CollectionItem;
import com.dorvimex.yueding.bean2.RushOrder;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.utils.AppUtils;

import java.util.ArrayList;

class CollectionLoadMoreCallback extends DataLoader.SimpleListener<OrderDetailResponse> {

    final CollectionPagingListener listener;

    CollectionLoadMoreCallback(CollectionPagingListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(OrderDetailResponse result, String url) {
        if (result != null && result.getResult() != null
                && result.getResult().getStatus() != 1) {
            AppUtils.handleErrorCode(MainApp.getInstance(), result.getResult().getErrorCode());
        } else if (result != null
                && result.getOrderDetail() != null
                && result.getOrderDetail().size() > 0) {
            ArrayList<RushOrder> topics = (ArrayList<RushOrder>) result.getOrderDetail();
            ArrayList<CollectionItem> feeds = new ArrayList<CollectionItem>();
            int size = topics.size();

            for (int i = 0; i < size; i++) {
                CollectionItem item = new CollectionItem();
                int topicType = topics.get(i).getType();
                // Same type mapping as the first load: 0 to 1, 1 to 3, 2 to 4.
                switch (topicType) {
                    case 0:
                        item.setType(1);
                        break;
                    case 1:
                        item.setType(3);
                        break;
                    case 2:
                        item.setType(4);
                        break;
                }
                item.setRushOrder(topics.get(i));
                feeds.add(item);
            }
            // Rows are only appended; with no adapter yet the page is dropped.
            if (listener.activity.adapter != null) {
                listener.activity.adapter.addItems(feeds);
            }
        } else {
            listener.activity.listView.stopLoadMore();
            // Example: onLoadMore moved pageIndex from 10 to 20 for this request; an empty page
            // returns it to 10.
            listener.activity.pageIndex -= 10;
        }
    }

    @Override
    public void onError(VolleyError error, String url) {
        listener.activity.listView.stopLoadMore();
        // A failed request is rolled back the same way as an empty page.
        listener.activity.pageIndex -= 10;
    }
}
