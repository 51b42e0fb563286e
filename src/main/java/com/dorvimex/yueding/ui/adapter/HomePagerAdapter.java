/*
 * Home screen pager whose pages are a HomeBestView and a pull-to-refresh list of the latest
 * videos. When a network is available, creating the latest page requests its first 20 videos,
 * which BestVideoListCallback hands to applyVideoData to set hasMore and attach newAdapter.
 * HomeListRefreshListener, its response callbacks and the stop runnables then read and write
 * handler, listView, newAdapter, hasMore and offset directly. release tears down both pages.
 */
package com.dorvimex.yueding.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.HomeResponse;
import com.dorvimex.yueding.bean2.DetailBundle;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.ui.HomeBestView;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.NetworkUtils;
import com.dorvimex.yueding.view.pulllistview.PullListView;

import java.util.ArrayList;
import java.util.List;

public class HomePagerAdapter extends PagerAdapter {

    public static final int PAGE_BEST = 0;
    public static final int PAGE_NEW = 1;

    private Context context;
    private LayoutInflater inflater;

    /**
     * Its postDelayed schedules the 800 ms runnables that end the refresh and load-more
     * indicators.
     */
    Handler handler;//刷新时UI的handler

    private List<String> titles = new ArrayList<String>();
    PullListView listView;//"最新"列表
    HomeNewAdapter newAdapter;

    private HomeBestView bestView;

    boolean hasMore = false;//最新页面是否有更多数据
    /**
     * Advanced by 20 on each load-more and reset to 0 by a successful refresh.
     */
    int offset = 0;//最新页面视频偏移量（20个一取）

    PullListView.OnRefreshListener refreshListener = new HomeListRefreshListener(this);

    public HomePagerAdapter(Context ctx) {
        this.context = ctx;
        this.inflater = LayoutInflater.from(this.context);
        initHandler();
        initTitles();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return getTitleAt(position);
    }

    private void initHandler() {
        handler = new Handler(new HomePagerHandlerCallback(this));
    }

    private View createBestPage() {
        bestView = new HomeBestView(context, null);
        return bestView;
    }


    private View createNewPage() {
        View content = null;
        // Without a network no list is built and listView stays as it was, so the first-page
        // request and its callback only happen once listView has been set.
        if (NetworkUtils.isNetworkAvailable(context)) {
            listView = new PullListView(context);
            listView.setBackgroundColor(context.getResources().getColor(R.color.default_bg_color));
            listView.setOnRefreshListener(refreshListener);
            listView.setLoadMoreEnabled(true);

            ApiManager.getInstance().loadByCategory(new BestVideoListCallback(this), 2, 0, 20);
            return listView;
        } else {
            content = AppUtils.createNoDataView(context, context.getString(R.string.default_net_uncontect_tips));
        }

        return content;
    }


    final void applyVideoData(HomeResponse respData, String tag) {
        List<DetailBundle> vids = null;
        if (respData != null && respData.getVideoList() != null) {
            vids = respData.getVideoList();
        } else {
            // When the response or its list is null, the cached response stored under the same tag
            // is used instead; if nothing is cached, vids stays null.
            HomeResponse cacheData = (HomeResponse) ApiManager.getInstance().loadObject(tag, HomeResponse.class);
            vids = cacheData != null ? cacheData.getVideoList() : null;
        }
        // A count that is a multiple of the page size is taken to mean more pages may follow: 20
        // or 40 set hasMore, 13 clears it, an empty list also sets it since 0 % 20 is 0, and null
        // clears it.
        if (vids != null && (vids.size() % 20 == 0)) {//满足一定条件，就认为有更多数据
            hasMore = true;
        } else {
            hasMore = false;
        }
        // The adapter is built only once; later calls reattach the existing one and do not pass it
        // the new vids.
        if (newAdapter == null) {
            newAdapter = new HomeNewAdapter(context, vids);
        }
        listView.setAdapter(newAdapter);
    }


    final void finishRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    private void initTitles() {
        List<String> tempTitles = new ArrayList<String>();
        tempTitles.add(context.getString(R.string.home_best_title));

        if (tempTitles != null) {
            setTitles(tempTitles);
        }
    }


    public void setTitles(List<String> titles) {
        if (titles != null) {
            this.titles = titles;
        }
    }


    @Override
    public int getCount() {
        // initTitles supplies one title, so only position 0 is instantiated until setTitles gives
        // a longer list.
        return titles == null ? 0 : titles.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }


    public String getTitleAt(int index) {
        return index >= titles.size() ? "" : titles.get(index);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = null;
        // Any position other than PAGE_NEW, including unknown ones, gets a new best page.
        if (position == PAGE_BEST) {
            page = createBestPage();
        } else if (position == PAGE_NEW) {
            page = createNewPage();
        } else {
            page = createBestPage();
        }
        if (page != null) {
            container.addView(page);
        }
        return page;
    }


    public void onStart() {

    }


    public void onStop() {

    }

    public void onPageSelected(int position) {
    }


    /**
     * Cancels the latest list's image loads and resets the best view; both are nulled so later
     * page creation starts afresh.
     */
    public void release() {
        if (newAdapter != null) {
            newAdapter.release();
            newAdapter = null;
        }

        if (bestView != null) {
            bestView.reset();
            bestView = null;
        }
    }

}
