/*
 * Applies a pull-to-refresh response to the collection list. With rows, it maps each RushOrder to
 * a CollectionItem, removes the no-data header if the list was in the empty state, clears loading
 * and swaps the items into the existing adapter. With no rows or a null response, it installs a
 * new empty DynamicFeedAdapter, sets loading true and shows the no-data header. Errors change
 * nothing, so pageIndex stays at the 0 set by onRefresh.
 */
package com.dorvimex.yueding.ui.activity;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.OrderDetailResponse;
import com.dorvimex.yueding.model2.CollectionItem;
import com.dorvimex.yueding.bean2.RushOrder;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.ui.adapter.DynamicFeedAdapter;

import java.util.ArrayList;
import java.util.List;

class CollectionRefreshCallback extends DataLoader.SimpleListener<OrderDetailResponse> {

    final CollectionPagingListener listener;

    CollectionRefreshCallback(CollectionPagingListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(OrderDetailResponse response, String url) {
        if (response != null) {
            List<RushOrder> topics = response.getOrderDetail();
            if (topics != null && topics.size() > 0) {
                int size = topics.size();
                ArrayList<CollectionItem> feeds = new ArrayList<CollectionItem>();

                for (int i = 0; i < size; i++) {
                    CollectionItem item = new CollectionItem();
                    int topicType = topics.get(i).getType();
                    // Same type mapping as the other loaders: 0 to 1, 1 to 3, 2 to 4.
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
                // loading still reflects the previous state here, so the header is removed only if
                // the list was showing it.
                if (listener.activity.loading && listener.activity.noDataView != null) {
                    listener.activity.listView.removeHeaderView(listener.activity.noDataView);
                }
                listener.activity.loading = false;
                // replaceItems runs only when an adapter exists; otherwise the refreshed rows are
                // not shown.
                if (listener.activity.adapter != null) {
                    listener.activity.adapter.replaceItems(feeds);
                }
            } else {
                // A fresh empty adapter replaces the old one and discards earlier rows.
                listener.activity.adapter = new DynamicFeedAdapter(listener.activity, null);
                listener.activity.loading = true;
                listener.activity.listView.setAdapter(listener.activity.adapter);
            }

            // On the rows path loading is now false, so these steps act only after an empty
            // result; removing first keeps one header when empty results repeat.
            if (listener.activity.loading && listener.activity.noDataView != null) {
                listener.activity.listView.removeHeaderView(listener.activity.noDataView);
            }
            if (listener.activity.loading) {
                listener.activity.noDataView.setTips(listener.activity.getString(R.string.personal_no_collect_tips));
                listener.activity.noDataView.setTopMargin(120);
                listener.activity.listView.addHeaderView(listener.activity.noDataView);
            }
        } else {
            // A null response goes straight to the empty state, without removing an earlier
            // header.
            listener.activity.adapter = new DynamicFeedAdapter(listener.activity, null);
            listener.activity.loading = true;
            listener.activity.listView.setAdapter(listener.activity.adapter);
            if (listener.activity.loading) {
                listener.activity.noDataView.setTips(listener.activity.getString(R.string.personal_no_collect_tips));
                listener.activity.noDataView.setTopMargin(120);
                listener.activity.listView.addHeaderView(listener.activity.noDataView);
            }
        }
    }

    @Override
    public void onError(VolleyError error, String url) {

    }
}
