/*
 * Handles the first load of the video feed. Each RushOrder becomes a CollectionItem of type 3.
 * Both the success and error paths build the list, set view.hasNoNet from the list size, and
 * install the adapter on the list view. When the parsed response is empty, the success path falls
 * back to parsing the raw JSON. The adapter is created only if none exists yet.
 */
package com.dorvimex.yueding.ui;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.BannerListResponse;
import com.dorvimex.yueding.bean2.RushOrder;
import com.dorvimex.yueding.model2.CollectionItem;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.ui.adapter.DynamicFeedAdapter;

import java.util.ArrayList;
import java.util.List;

class VideoListLoadCallback extends DataLoader.SimpleListener<BannerListResponse> {
    final BestBookView view;

    VideoListLoadCallback(BestBookView bestBookView) {
        this.view = bestBookView;
    }

    @Override
    public void onSuccess(BannerListResponse bannerlistresponse, String s) {
        // The loading view is hidden (GONE) before any result check, so it disappears even when no
        // data follows.
        view.loadingView.setVisibility(8);
        List<RushOrder> list;
        ArrayList<CollectionItem> arraylist;
        int i;
        int k;
        if (bannerlistresponse != null && bannerlistresponse.getVideoList() != null && bannerlistresponse.getVideoList().size() > 0) {
            list = bannerlistresponse.getVideoList();
            arraylist = new ArrayList();
            k = list.size();
            i = 0;
            for (; i < k; i++) {
                CollectionItem item = new CollectionItem();
                // Every feed entry uses item type 3, for both the normal and the fallback path.
                item.setType(3);
                item.setRushOrder(list.get(i));
                arraylist.add(item);
            }
        } else {
            // Reached when the typed response is null or holds no videos; the raw body is parsed
            // again as a second source.
            BannerListResponse response = (BannerListResponse) ApiManager.getInstance().loadObject(s, BannerListResponse.class);
            if (response != null) {
                list = response.getVideoList();
                arraylist = new ArrayList();
                k = list.size();
                i = 0;
                for (; i < k; i++) {
                    CollectionItem item2 = new CollectionItem();
                    item2.setType(3);
                    item2.setRushOrder(list.get(i));
                    arraylist.add(item2);
                }
            } else {
                // Only when nothing parses is the no-data message shown and the list left null.
                arraylist = null;
                view.showNoNet(view.context.getString(R.string.default_no_data_tips));
                list = null;
            }
        }
        // hasNoNet becomes true only for a non-null list whose size is a multiple of 10, e.g. 20
        // gives true and 7 gives false. An empty but non-null list (0) also gives true.
        if (list == null || list.size() % 10 != 0) {
            i = 0;
        } else {
            i = 1;
        }
        if (i != 0) {
            view.hasNoNet = true;
        } else {
            view.hasNoNet = false;
        }
        // An existing adapter is kept, so the newly built items are used only when the adapter is
        // created here.
        if (view.adapter == null) {
            view.adapter = new DynamicFeedAdapter(view.context, arraylist);
        }
        view.refreshAdapter();
        view.listView.setAdapter(view.adapter);
    }

    @Override
    public void onError(VolleyError error, String s) {
        view.loadingView.setVisibility(8);
        // The error path uses the raw body as its only source; it shows no message and always
        // installs the adapter.
        BannerListResponse response = (BannerListResponse) ApiManager.getInstance().loadObject(s, BannerListResponse.class);
        List<RushOrder> list;
        ArrayList<CollectionItem> arraylist = null;
        int i;
        if (response != null) {
            list = response.getVideoList();
            arraylist = new ArrayList();
            int size = list.size();
            for (int j = 0; j < size; j++) {
                CollectionItem item = new CollectionItem();
                item.setType(3);
                item.setRushOrder(list.get(j));
                arraylist.add(item);
            }
        } else {
            list = null;
        }
        if (list == null || list.size() % 10 != 0) {
            i = 0;
        } else {
            i = 1;
        }
        if (i != 0) {
            view.hasNoNet = true;
        } else {
            view.hasNoNet = false;
        }
        if (view.adapter == null) {
            view.adapter = new DynamicFeedAdapter(view.context, arraylist);
        }
        view.refreshAdapter();
        view.listView.setAdapter(view.adapter);
    }
}
