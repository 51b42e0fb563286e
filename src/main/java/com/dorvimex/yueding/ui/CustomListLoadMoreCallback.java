/*
 * Appends the next page of a ListContainerView's custom list. Each order is wrapped as a type-3
 * CollectionItem and the rows are added to the existing adapter. An empty page or an error marks
 * the list as having no more data and subtracts 10 from pageOffset.
 */
package com.dorvimex.yueding.ui;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.UserDetailResponse;
import com.dorvimex.yueding.bean2.RushOrder;
import com.dorvimex.yueding.model2.CollectionItem;
import com.dorvimex.yueding.loader.DataLoader.SimpleListener;

import java.util.ArrayList;
import java.util.List;

class CustomListLoadMoreCallback extends SimpleListener<UserDetailResponse> {

    final ListContainerView fragment;

    CustomListLoadMoreCallback(ListContainerView fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(UserDetailResponse response, String url) {

        if (response != null && response.getCustomList() != null
                && response.getCustomList().size() > 0) {

            List<RushOrder> customList = response.getCustomList();
            ArrayList<CollectionItem> data = new ArrayList<CollectionItem>();
            CollectionItem item = null;
            for (int i = 0, size = customList.size(); i < size; i++) {
                item = new CollectionItem();
                item.setType(3);
                item.setRushOrder(customList.get(i));
                data.add(item);
            }

            // Without an adapter the converted rows are discarded.
            if (fragment.adapter != null) {
                fragment.adapter.appendItems(data);
            }
            if (fragment.isNoDataShown()) {
                if (fragment.noDataView != null) {
                    fragment.hideNoDataView();
                }
            }
        } else {
            // An empty page sets the no-more-data state and lowers pageOffset by 10, e.g. from 20
            // to 10.
            fragment.listView.setNoMoreData();
            fragment.pageOffset -= 10;

            if (fragment.isNoDataShown()) {
                fragment.showNoDataView(fragment.context
                        .getString(R.string.default_no_data_tips));
            }
        }
    }

    @Override
    public void onError(VolleyError error, String url) {

        // A failed request is handled like an empty page, but the no-data view is left alone.
        fragment.listView.setNoMoreData();
        fragment.pageOffset -= 10;
    }

}
