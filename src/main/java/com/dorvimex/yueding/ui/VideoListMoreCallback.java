/*
 * Handles a load-more request for the feed. On non-empty results it appends CollectionItems of
 * type 3 to the existing adapter. On an empty result or an error it stops the load-more indicator
 * and moves view.offset back by 10.
 */
package com.dorvimex.yueding.ui;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.BannerListResponse;
import com.dorvimex.yueding.bean2.RushOrder;
import com.dorvimex.yueding.model2.CollectionItem;
import com.dorvimex.yueding.loader.DataLoader;

import java.util.ArrayList;
import java.util.List;

class VideoListMoreCallback extends DataLoader.SimpleListener<BannerListResponse> {
    final BestBookView view;

    VideoListMoreCallback(BestBookView bestBookView) {
        this.view = bestBookView;
    }

    @Override
    public void onSuccess(BannerListResponse bannerlistresponse, String s) {
        // Items are appended only when the typed response has videos; there is no fallback parse
        // of the raw body here.
        if (bannerlistresponse != null && bannerlistresponse.getVideoList() != null && bannerlistresponse.getVideoList().size() > 0) {
            List<RushOrder> list = bannerlistresponse.getVideoList();
            ArrayList<CollectionItem> arraylist = new ArrayList();
            int i = 0;
            for (int j = list.size(); i < j; i++) {
                CollectionItem item = new CollectionItem();
                item.setType(3);
                item.setRushOrder(list.get(i));
                arraylist.add(item);
            }

            if (view.adapter != null) {
                // With no adapter yet, the built items are dropped.
                view.adapter.appendItems(arraylist);
            }
            // The no-data view is hidden only while the view reports loading and the view exists.
            if (view.isLoading() && view.noDataView != null) {
                view.hideNoNet();
            }
        } else {
            // An empty page moves the shared offset back one page of 10, e.g. 30 becomes 20; the
            // no-data message appears only while loading.
            view.listView.stopLoadMore();
            view.offset = view.offset - 10;
            if (view.isLoading()) {
                view.showNoNet(view.context.getString(R.string.default_no_data_tips));
            }
        }
    }

    @Override
    public void onError(VolleyError error, String s) {
        view.listView.stopLoadMore();
        view.offset = view.offset - 10;
    }
}
