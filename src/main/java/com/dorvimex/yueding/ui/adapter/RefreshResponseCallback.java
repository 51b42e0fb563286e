/*
 * Handles a pull-to-refresh page by resetting the load-more offset and replacing the latest
 * adapter's rows with the new list.
 */
package com.dorvimex.yueding.ui.adapter;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.HomeResponse;
import com.dorvimex.yueding.bean2.DetailBundle;
import com.dorvimex.yueding.loader.DataLoader;

import java.util.ArrayList;

class RefreshResponseCallback extends DataLoader.SimpleListener<HomeResponse> {
    final HomeListRefreshListener owner;

    RefreshResponseCallback(HomeListRefreshListener hlr) {
        owner = hlr;
    }

    @Override
    public void onSuccess(HomeResponse resp, String tag) {
        // The offset resets on any success, even when resp is null, so the next load-more asks for
        // items from 20.
        owner.host.offset = 0;
        if (resp != null && owner.host.newAdapter != null) {
            owner.host.newAdapter.replaceRows((ArrayList<DetailBundle>) resp.getVideoList());
        }
    }

    @Override
    public void onError(VolleyError err, String tag) {

    }
}
