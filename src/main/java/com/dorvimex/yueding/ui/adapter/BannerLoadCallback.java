/*
 * Handles the reply to the first star-list request that DiscoverPagerAdapter sends when it builds
 * its list page. On success or failure it hides the loading view and picks a star list, either
 * from the reply or from the object ApiManager stored under the request key. It sets the owner's
 * hasMore flag from that list's size and asks the owner to rebuild the banner header. It then
 * attaches a BookStarListAdapter to the list view, creating one only when the owner has none yet.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.HomeResponse2;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.loader.DataLoader;

import java.util.List;

class BannerLoadCallback extends DataLoader.SimpleListener<HomeResponse2> {
    final DiscoverPagerAdapter owner;

    BannerLoadCallback(DiscoverPagerAdapter discoverPagerAdapter) {
        this.owner = discoverPagerAdapter;
    }

    @Override
    public void onSuccess(HomeResponse2 data, String key) {
        owner.loadingView.setVisibility(View.GONE);
        
        // The video list decides whether the fresh reply is used; when it or the reply is null,
        // the copy stored under key supplies the star list instead.
        List<UserProfile> itemList = null;
        if (data == null || data.getVideoList() == null) {
            HomeResponse2 cached = (HomeResponse2) ApiManager.getInstance().loadObject(key, HomeResponse2.class);
            if (cached != null) {
                itemList = cached.getStarList();
            }
        } else {
            itemList = data.getStarList();
        }
        // A size that is a multiple of 12, the page size, means more pages may exist: 12 or 24
        // items set hasMore and 7 clears it. A null list clears it, while an empty list (0 % 12 ==
        // 0) sets it.
        if (itemList != null && itemList.size() % 12 == 0) {
            owner.hasMore = true;
        } else {
            owner.hasMore = false;
        }
        owner.updateBanner(data);
        if (owner.listAdapter == null) {
            owner.listAdapter = new BookStarListAdapter(owner.context, itemList);
        }
        owner.listView.setAdapter(owner.listAdapter);
    }
    
    @Override
    public void onError(VolleyError error, String key) {
      owner.loadingView.setVisibility(View.GONE);
        // A failure uses only the stored copy; when that is null, updateBanner(null) leaves the
        // header as it is and the adapter gets a null list.
        HomeResponse2 data = (HomeResponse2) ApiManager.getInstance().loadObject(key, HomeResponse2.class);
        List<UserProfile> itemList = null;
        if (data != null) {
            itemList = data.getStarList();
        }
        if (itemList != null && itemList.size() % 12 == 0) {
            owner.hasMore = true;
        } else {
            owner.hasMore = false;
        }
        owner.updateBanner(data);
        if (owner.listAdapter == null) {
            owner.listAdapter = new BookStarListAdapter(owner.context, itemList);
        }
        owner.listView.setAdapter(owner.listAdapter);
    }
}
