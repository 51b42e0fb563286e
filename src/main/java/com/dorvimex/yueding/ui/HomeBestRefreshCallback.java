/*
 * Applies a pull-to-refresh result to the home best list: the page offset returns to 0, and the
 * built items either replace those of the existing adapter or go into a new adapter, which is
 * bound while the no-data view is hidden.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.HomeResponse;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.ui.adapter.HomeBestAdapter;

import com.dorvimex.yueding.model2.CommentPage;

import java.util.List;

class HomeBestRefreshCallback extends DataLoader.SimpleListener<HomeResponse> {
    final HomeBestPullListener owner;

    HomeBestRefreshCallback(HomeBestPullListener homeBestPullListener) {
        this.owner = homeBestPullListener;
    }

    @Override
    public void onSuccess(HomeResponse response, String tag) {
        owner.owner.page = 0;
        List<CommentPage> items = owner.owner.buildItems(response, tag);
        // Without an adapter (the first load failed), one is made as the first load does.
        if (owner.owner.pendingTask != null) {
            owner.owner.pendingTask.setItems(items);
        } else {
            owner.owner.pendingTask = new HomeBestAdapter(owner.owner.context, items);
            owner.owner.listView.setAdapter(owner.owner.pendingTask);
            owner.owner.noDataView.setVisibility(View.GONE);
        }
    }

    /**
     * A failed refresh changes nothing, and the 800 ms refresh task still closes the indicator.
     */
    @Override
    public void onError(VolleyError volleyError, String tag) {
    }
}
