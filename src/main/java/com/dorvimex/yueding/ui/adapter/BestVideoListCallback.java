/*
 * Passes a loaded video list to HomePagerAdapter.applyVideoData; an error passes null instead,
 * which makes that method read the cached response stored under the same tag.
 */
package com.dorvimex.yueding.ui.adapter;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.HomeResponse;
import com.dorvimex.yueding.loader.DataLoader;

class BestVideoListCallback extends DataLoader.SimpleListener<HomeResponse> {


    final HomePagerAdapter host;

    BestVideoListCallback(HomePagerAdapter adapter) {
        host = adapter;
    }

    @Override
    public void onSuccess(HomeResponse response, String tag) {
        host.applyVideoData(response, tag);
    }

    @Override
    public void onError(VolleyError error, String tag) {
        host.applyVideoData(null, tag);
    }
}
