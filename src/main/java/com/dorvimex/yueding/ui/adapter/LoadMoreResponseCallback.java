/*
 * Handles a load-more page: a non-empty list is appended to the latest adapter as new rows, and a
 * null or empty one marks the list as having no more data.
 */
package com.dorvimex.yueding.ui.adapter;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.HomeResponse;
import com.dorvimex.yueding.loader.DataLoader;

class LoadMoreResponseCallback extends DataLoader.SimpleListener<HomeResponse> {
    final HomeListRefreshListener owner;

    LoadMoreResponseCallback(HomeListRefreshListener hlr) {
        owner = hlr;
    }

    @Override
    public void onSuccess(HomeResponse homeResponse, String key) {
        if (homeResponse != null && homeResponse.getVideoList() != null && homeResponse.getVideoList().size() > 0) {
            if (owner.host.newAdapter != null) {
                owner.host.newAdapter.appendRows(homeResponse.getVideoList());
            }
        } else {
            owner.host.listView.setNoMoreData();
        }
    }

    @Override
    public void onError(VolleyError err, String tag) {

    }
}
