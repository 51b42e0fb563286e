/*
 * Handles a load-more reply by appending the received stars to the list adapter and correcting
 * offset. An empty or failed reply rolls offset back and marks the list as having no more data.
 */
package com.dorvimex.yueding.ui.adapter;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.HomeResponse2;
import com.dorvimex.yueding.loader.DataLoader;

class LoadMoreCallback extends DataLoader.SimpleListener<HomeResponse2> {
    final PullRefreshListener listener;

    LoadMoreCallback(PullRefreshListener pullRefreshListener) {
        this.listener = pullRefreshListener;
    }

    @Override
    public void onSuccess(HomeResponse2 data, String key) {
        if (data != null && data.getStarList() != null && data.getStarList().size() > 0) {
            if (listener.owner.listAdapter != null) {
                if (data.getStarList() != null) {
                    listener.owner.listAdapter.appendItems(data.getStarList());
                    // PullRefreshListener has already added 12, so this swaps that step for the
                    // real count: starting at 0, a request from 12 that returns 5 items leaves
                    // offset at 12 - 12 + 5 = 5.
                    listener.owner.offset -= 12;
                    listener.owner.offset += data.getStarList().size();
                }
            }
        } else {
            // Undoes the 12 added before the request, so offset points back at the last loaded
            // start.
            listener.owner.offset -= 12;
            listener.owner.listView.setNoMoreData();
        }
    }

    @Override
    public void onError(VolleyError error, String key) {
        listener.owner.offset -= 12;
        listener.owner.listView.setNoMoreData();
    }
}
