/*
 * Builds the first screen of a ListContainerView's custom list. When the network answer is empty
 * or the request fails, it falls back to the response cached under the same url through
 * ApiManager.loadObject. Orders become type-3 CollectionItem rows, and loading records whether
 * another page may exist. The adapter is created once and attached to the list view, and
 * RefreshDelayTask later reads loading to decide whether to mark the list as complete.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.UserDetailResponse;
import com.dorvimex.yueding.bean2.RushOrder;
import com.dorvimex.yueding.model2.CollectionItem;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.loader.DataLoader.SimpleListener;
import com.dorvimex.yueding.ui.adapter.DynamicFeedAdapter;

import java.util.ArrayList;
import java.util.List;

class CustomListRefreshCallback extends SimpleListener<UserDetailResponse> {

    final ListContainerView fragment;

    CustomListRefreshCallback(ListContainerView fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(UserDetailResponse response, String url) {

        // The loader is hidden first, whatever data is found afterwards.
        fragment.loadingView.setVisibility(View.GONE);
        List<RushOrder> customList = null;
        ArrayList<CollectionItem> data = null;
        if (response != null && response.getCustomList() != null
                && response.getCustomList().size() > 0) {
            customList = response.getCustomList();
            data = new ArrayList<CollectionItem>();
            CollectionItem item = null;
            for (int i = 0, size = customList.size(); i < size; i++) {
                item = new CollectionItem();
                item.setType(3);
                item.setRushOrder(customList.get(i));
                data.add(item);
            }

        } else {
            // The empty-response fallback reads the object stored for this url. When nothing is
            // stored, the no-data view is shown and data stays null.
            UserDetailResponse cache = ApiManager.getInstance().loadObject(
                    url, UserDetailResponse.class);
            if (cache != null) {
                customList = cache.getCustomList();
                data = new ArrayList<CollectionItem>();
                CollectionItem item = null;
                // A stored object must carry a non-null custom list, since size is called on it
                // without a check.
                for (int i = 0, size = customList.size(); i < size; i++) {
                    item = new CollectionItem();
                    item.setType(3);
                    item.setRushOrder(customList.get(i));
                    data.add(item);
                }
            } else {// 显示暂无数据
                fragment
                        .showNoDataView(fragment.context
                                .getString(R.string.default_no_data_tips));
            }
        }

        // 确定是否有更多页
        if (customList != null && customList.size() % 10 == 0) {
            fragment.loading = true;
        } else {
            fragment.loading = false;
        }
        // setup list view
        if (fragment.adapter == null) {
            fragment.adapter = new DynamicFeedAdapter(fragment.context, data);
        }
        fragment.listView.setAdapter(fragment.adapter);

    }

    @Override
    public void onError(VolleyError error, String url) {

        fragment.loadingView.setVisibility(View.GONE);
        // On failure only the cache is consulted; with no cached object, data stays null and no
        // no-data view is shown.
        UserDetailResponse cache = ApiManager.getInstance().loadObject(url,
                UserDetailResponse.class);
        List<RushOrder> customList = null;
        ArrayList<CollectionItem> data = null;
        if (cache != null) {
            customList = cache.getCustomList();

            data = new ArrayList<CollectionItem>();
            CollectionItem item = null;
            for (int i = 0, size = customList.size(); i < size; i++) {
                item = new CollectionItem();
                item.setType(3);
                item.setRushOrder(customList.get(i));
                data.add(item);
            }
        }

        // 确定是否有更多页
        if (customList != null && customList.size() % 10 == 0) {
            fragment.loading = true;
        } else {
            fragment.loading = false;
        }
        // setup list view
        if (fragment.adapter == null) {
            fragment.adapter = new DynamicFeedAdapter(fragment.context, data);
        }
        fragment.listView.setAdapter(fragment.adapter);
    }

}
