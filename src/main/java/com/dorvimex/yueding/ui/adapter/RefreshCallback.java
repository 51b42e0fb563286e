/*
 * Applies a pull-refresh reply: when the reply and its video list are present, its star list
 * triggers a banner rebuild, goes to the list adapter through setItems and resets offset to 0 for
 * later load-more requests. A failed refresh is ignored, and the current list stays.
 */
package com.dorvimex.yueding.ui.adapter;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.HomeResponse2;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.loader.DataLoader;

import java.util.List;

class RefreshCallback extends DataLoader.SimpleListener<HomeResponse2> {
    final PullRefreshListener listener;

    RefreshCallback(PullRefreshListener pullRefreshListener) {
        this.listener = pullRefreshListener;
    }

    @Override
    public void onSuccess(HomeResponse2 data, String key) {
        List<UserProfile> itemList = null;
        if (data != null && data.getVideoList() != null) {
            itemList = data.getStarList();
        }
        if (itemList != null) {
            listener.owner.updateBanner(data);
            if (listener.owner.listAdapter != null) {
                listener.owner.listAdapter.setItems(itemList);
                // offset goes back to 0 only when an adapter exists to take the new items.
                listener.owner.offset = 0;
            }
        }
    }

    @Override
    public void onError(VolleyError error, String key) {}
}
