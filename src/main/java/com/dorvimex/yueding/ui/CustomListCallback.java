/*
 * Turns a user-detail response's custom list into type-3 CollectionItem rows for a
 * ListContainerView, toggles its no-data view and installs the rows in the container's adapter. A
 * non-empty list either replaces the items of the existing adapter or creates a new
 * DynamicFeedAdapter, and it resets pageOffset to 0. Errors are ignored.
 */
package com.dorvimex.yueding.ui;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.UserDetailResponse;
import com.dorvimex.yueding.bean2.RushOrder;
import com.dorvimex.yueding.model2.CollectionItem;
import com.dorvimex.yueding.loader.DataLoader.SimpleListener;
import com.dorvimex.yueding.ui.adapter.DynamicFeedAdapter;

import java.util.ArrayList;
import java.util.List;

class CustomListCallback extends SimpleListener<UserDetailResponse> {

    final ListContainerView fragment;

    CustomListCallback(ListContainerView fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(UserDetailResponse response, String url) {

        List<RushOrder> customList = null;
        ArrayList<CollectionItem> data = null;
        if (response != null && response.getCustomList() != null
                && response.getCustomList().size() > 0) {
            customList = response.getCustomList();
            data = new ArrayList<CollectionItem>();
            CollectionItem item = null;
            // Each order gets one wrapper, kept in response order, e.g. 3 orders become 3 rows of
            // type 3.
            for (int i = 0, size = customList.size(); i < size; i++) {
                item = new CollectionItem();
                item.setType(3);
                item.setRushOrder(customList.get(i));
                data.add(item);
            }

            // Both branches act only when isNoDataShown returns true: a non-empty list hides the
            // view, and an empty one shows the default no-data text.
            if (fragment.isNoDataShown()) {
                if (fragment.noDataView != null) {
                    fragment.hideNoDataView();
                }
            }
        } else {

            if (fragment.isNoDataShown()) {
                fragment.showNoDataView(fragment.context
                        .getString(R.string.default_no_data_tips));
            }
        }

        // With an empty list customList stays null, so the adapter and pageOffset are left as they
        // were.
        if (customList != null) {
            if (fragment.adapter != null) {
                fragment.adapter.replaceItems(data);
            } else {
                fragment.adapter = new DynamicFeedAdapter(fragment.context,
                        data);
            }
            fragment.pageOffset = 0;
        }
    }

    @Override
    public void onError(VolleyError error, String url) {

    }

}
