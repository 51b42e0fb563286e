/*
 * Pull-to-refresh list of a user's feed entries, loaded through ApiManager.loadDetails in batches
 * of PAGE_SIZE. page is the offset of the next-page request and rises by 10 on each load-more,
 * while the first load and refresh always ask for offset 0. Each kind of request gets its own
 * callback object, and the pull listener and Handler both hold this view. A single empty header
 * shows no-data or no-network text, and noDataShown records whether it is in the list.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.ui.adapter.DynamicFeedAdapter;
import com.dorvimex.yueding.utils.NetworkUtils;
import com.dorvimex.yueding.utils.ScreenUtils;
import com.dorvimex.yueding.view.NoDataView;
import com.dorvimex.yueding.view.pulllistview.PullListView;

public class PullListContainerView extends RelativeLayout {

    PullListView listView;
    DynamicFeedAdapter adapter;
    Context context;

    private View loadingContainer;
    View loadingView;
    private LayoutInflater inflater;

    Handler handler;

    NoDataView emptyView;

    /**
     * Batch size for each request and the step by which page grows.
     */
    private static final int PAGE_SIZE = 10;

    private long userId;
    private boolean noDataShown = false;

    /**
     * Offset of the last next-page request; refreshData and loadFirstPage do not change it
     * themselves.
     */
    int page = 0;
    boolean loading = false;

    PullListView.OnRefreshListener refreshListener;

    public PullListContainerView(Context context, long userId) {
        this(context, null, userId);
    }

    public PullListContainerView(Context context, AttributeSet attrs, long userId) {
        super(context, attrs);
        this.context = context;
        this.userId = userId;
        inflater = LayoutInflater.from(this.context);
        // The listener is created before initLayout, which attaches it to the list.
        refreshListener = new PullListContainerRefreshListener(this);

        // emptyView is built before initLayout because the no-network branch adds it as a header.
        emptyView = new NoDataView(context, null);
        initHandler();
        initLayout();
    }

    private void initHandler() {
        // The Handler uses the constructing thread's looper, and the pull listener posts its
        // delayed runnables here.
        handler = new Handler(new PullListContainerHandler(this));
    }

    private View initLayout() {
        // Inflating into this view makes loadingContainer this view itself.
        loadingContainer = inflater.inflate(R.layout.default_pulllistview, this);

        loadingView = loadingContainer.findViewById(R.id.default_pulllistview_loading);
        listView = (PullListView) loadingContainer.findViewById(R.id.default_pulllistview);
        listView.setBackgroundColor(context.getResources().getColor(R.color.default_bg_color));
        listView.setOnRefreshListener(refreshListener);
        listView.setDividerHeight(0);
        //加载上拉
        listView.setPullEnabled(true);

        // 检查网络
        if (!NetworkUtils.isNetworkAvailable(context)) {
            loadingView.setVisibility(GONE);
            adapter = new DynamicFeedAdapter(this.context, null);
            listView.setAdapter(adapter);
            emptyView.setTips(context.getString(R.string.default_net_uncontect_tips));
            emptyView.setTopMargin(120);
            listView.addHeaderView(emptyView);
            setNoDataShown(true);
            return loadingContainer;
        }

        // With a network the first batch is requested at offset 0, and adapter stays null in this
        // branch.
        loadFirstPage();
        return loadingContainer;
    }

    /**
     * The first load, refresh and next page each use a different callback type, so each reply can
     * be handled for its own case.
     */
    private void loadFirstPage() {
        ApiManager.getInstance().loadDetails(new StarDynamicRefreshCallback(this), userId, 0, PAGE_SIZE);
    }

    final void refreshData() {
        ApiManager.getInstance().loadDetails(new StarDynamicLoadCallback(this), userId, 0, PAGE_SIZE);
    }

    final void loadNextPage() {
        // The offset grows before the request, so from 0 the first load-more asks with offset 10
        // and count 10, and the second with offset 20.
        page += PAGE_SIZE;
        ApiManager.getInstance().loadDetails(new StarDynamicMoreCallback(this), userId, page, PAGE_SIZE);
    }

    final void stopRefresh() {
        // Stops both the refresh and the load-more indicators, whichever is running.
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    public boolean isNoDataShown() {
        return noDataShown;
    }

    public void setNoDataShown(boolean noDataShown) {
        this.noDataShown = noDataShown;
    }

    void showNoData(String msg) {
        // The tips text is always updated, but the header is added and the divider hidden only the
        // first time, so emptyView is never added twice.
        emptyView.setTips(msg);
        if (!isNoDataShown()) {
            emptyView.setTopMargin(120);
            listView.addHeaderView(emptyView);
            setNoDataShown(true);

            // 隐藏分割线
            listView.setDivider(null);
            listView.setDividerHeight(ScreenUtils.dpToPx(0));
        }
    }

    final void restoreDivider() {
        // Removes the empty header and sets a 0.5 dp divider so the list can show data again.
        listView.removeHeaderView(emptyView);
        setNoDataShown(false);

        listView.setDivider(context.getResources().getDrawable(R.drawable.default_divider_drawable));
        listView.setDividerHeight(ScreenUtils.dpToPx(0.5f));
    }

    public void release() {
        // Releases the adapter and detaches the pull listener and adapter from the list so they
        // stop referring to this view.
        if (adapter != null) {
            adapter.release();
        }

        if (listView != null) {
            listView.setOnRefreshListener((PullListView.OnRefreshListener) null);
            listView.setAdapter(null);
        }
    }


}
