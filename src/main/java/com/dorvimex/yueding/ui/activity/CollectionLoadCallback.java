/*
 * Handles the first load of the collection list. It turns each RushOrder in the response into a
 * CollectionItem, builds a fresh DynamicFeedAdapter and installs it on the activity's list. An
 * empty or missing response yields an empty adapter with the no-data header shown instead, and
 * activity.loading is set true to mark that empty state. On every path it attaches
 * CollectionVideoSelectListener so playback reports reach the activity, and it hides the loading
 * view. A network error falls back to the empty-state path only when the list has no adapter yet.
 */
package com.dorvimex.yueding.ui.activity;

import android.view.View;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.OrderDetailResponse;
import com.dorvimex.yueding.model2.CollectionItem;
import com.dorvimex.yueding.bean2.RushOrder;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.ui.adapter.DynamicFeedAdapter;

import java.util.ArrayList;
import java.util.List;

class CollectionLoadCallback extends DataLoader.SimpleListener<OrderDetailResponse> {

    final CollectionActivity activity;

    CollectionLoadCallback(CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(OrderDetailResponse response, String url) {
        if (response != null) {
            List<RushOrder> topics = response.getOrderDetail();
            if (topics != null && topics.size() > 0) {
                int size = topics.size();
                List<CollectionItem> feeds = new ArrayList<CollectionItem>();

                for (int i = 0; i < size; i++) {

                    CollectionItem item = new CollectionItem();
                    int topicType = topics.get(i).getType();
                    // Type mapping: order type 0 becomes item type 1, 1 becomes 3 and 2 becomes 4;
                    // any other type leaves setType uncalled for that item.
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

                activity.adapter = new DynamicFeedAdapter(activity, feeds);
                activity.loading = false;
            } else {
                activity.adapter = new DynamicFeedAdapter(activity, null);
                activity.loading = true;
            }
            // Here loading is true only after the empty branch, so the header is removed before it
            // is added again below, which keeps a single no-data header on the list.
            if (activity.loading && activity.noDataView != null) {
                activity.listView.removeHeaderView(activity.noDataView);
            }
            if (activity.loading) {
                activity.noDataView.setTips(activity.getString(R.string.personal_no_collect_tips));
                activity.noDataView.setTopMargin(120);
                activity.listView.addHeaderView(activity.noDataView);
            }
            activity.listView.setAdapter(activity.adapter);
            activity.listView.setOnRefreshListener(activity.scrollListener);
        } else {
            // A null response takes the same empty state, but no earlier header is removed first.
            activity.adapter = new DynamicFeedAdapter(activity, null);
            activity.loading = true;
            activity.listView.setAdapter(activity.adapter);
            if (activity.loading) {
                activity.noDataView.setTips(activity.getString(R.string.personal_no_collect_tips));
                activity.noDataView.setTopMargin(120);
                activity.listView.addHeaderView(activity.noDataView);
            }
            activity.listView.setOnRefreshListener(activity.scrollListener);
        }
        if (activity.adapter != null) {
            // The listener is built from this callback and reaches the activity through its
            // activity field.
            activity.adapter.setItemActionListener(new CollectionVideoSelectListener(this));
        }
        // The loading view is hidden on both the filled and the empty path.
        activity.loadingView.setVisibility(View.GONE);

    }

    @Override
    public void onError(VolleyError error, String url) {
        // Retrying onSuccess with null reuses the empty-state path; once an adapter exists the
        // error is ignored and the current rows stay.
        if (activity.listView.getAdapter() == null) {
            onSuccess(null, url);
        }
    }
}
