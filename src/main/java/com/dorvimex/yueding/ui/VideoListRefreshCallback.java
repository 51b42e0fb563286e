/*
 * Handles a pull-to-refresh of the feed. Non-empty results are added to the existing adapter, or
 * become a new adapter set on the list, and view.offset resets to 0. An empty result shows the
 * no-data message while loading and leaves the adapter and offset as they were.
 */
package com.dorvimex.yueding.ui;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.BannerListResponse;
import com.dorvimex.yueding.bean2.RushOrder;
import com.dorvimex.yueding.model2.CollectionItem;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.ui.adapter.DynamicFeedAdapter;

import java.util.ArrayList;
import java.util.List;

class VideoListRefreshCallback extends DataLoader.SimpleListener<BannerListResponse> {
    final BestBookView view;

    VideoListRefreshCallback(BestBookView bestBookView) {
        this.view = bestBookView;
    }

    /**
     * Errors are ignored: no message, and no change to the offset or the adapter.
     */
    @Override
    public void onError(VolleyError error, String s) {
    }

    @Override
    public void onSuccess(BannerListResponse response, String s) {
        ArrayList<CollectionItem> arraylist = null;
        List<RushOrder> list = null;
        if (response != null && response.getVideoList() != null && response.getVideoList().size() > 0) {
            list = response.getVideoList();
            arraylist = new ArrayList<>();
            int i = 0;
            for (int j = list.size(); i < j; i++) {
                CollectionItem item = new CollectionItem();
                item.setType(3);
                item.setRushOrder(list.get(i));
                arraylist.add(item);
            }

            // Hides the no-data view only while loading and only if the view exists, just as the
            // load-more path does.
            if (view.isLoading()&&view.noDataView!=null) {
                view.hideNoNet();
            }
        } else {
            if (view.isLoading()) {
                view.showNoNet(view.context.getString(R.string.default_no_data_tips));
            }
            arraylist = null;
        }
        // list stays null for empty results, so the offset resets to 0 only after a refresh that
        // returned videos.
        if (list != null) {
            if (view.adapter != null) {
                view.adapter.addItems(arraylist);
            } else {
                view.adapter = new DynamicFeedAdapter(view.context, arraylist);
                view.listView.setAdapter(view.adapter);
                // A new adapter is set on the list before refreshAdapter runs, so the refresh acts
                // on the attached adapter.
                view.refreshAdapter();
            }
            view.offset = 0;
        }
    }
}
