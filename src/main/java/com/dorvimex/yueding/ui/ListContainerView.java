/*
 * Hosts a pull-to-refresh list of one user's feed entries, fetched from ApiManager.uploadBlock in
 * pages of 10. On construction it either shows a no-network header when offline or requests the
 * first page. Refresh and load-more callbacks then come back into refreshData, loadNextPage,
 * finishLoading and the no-data helpers. pageOffset carries the paging position across load-more
 * calls, and noDataShown records whether the NoDataView header is attached so that showNoDataView
 * adds it at most once.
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

public class ListContainerView extends RelativeLayout {

    DynamicFeedAdapter adapter;
    Context context;
    Handler handler;
    private LayoutInflater inflater;
    View loadingView;
    boolean loading;
    PullListView listView;
    private boolean noDataShown;
    NoDataView noDataView;
    /**
     * Offset of the last page requested; it grows by 10 with each loadNextPage call.
     */
    int pageOffset;
    /**
     * Both constants equal the literals 2 and 10 passed to uploadBlock below.
     */
    public static final int PAGE_TYPE = 2;
    private static final int PAGE_SIZE = 10;
    PullListView.OnRefreshListener scrollListener = new RefreshListener(this);
    private View rootView;
    //用户的ID
    private long userId = -1;

    public ListContainerView(Context context, AttributeSet attributeSet, long userId){
        super(context,attributeSet);
        this.noDataShown = false;
        this.loading = false;
        this.pageOffset = 0;
        this.context = context;
        this.userId = userId;
        this.inflater = LayoutInflater.from(context);
        // The NoDataView is created up front, so either the offline branch or showNoDataView can
        // attach it as a header.
        this.noDataView = new NoDataView(this.context, null);
        initHandler();
        initView();
    }

    public ListContainerView(Context context, long userId) {
        this(context, null,userId);
    }

    private void initHandler() {
        this.handler = new Handler(new MessageCallback(this));
    }

    private View initView() {
        //视图设置
        this.rootView = inflater.inflate(R.layout.default_pulllistview, this);
        this.loadingView = rootView.findViewById(R.id.default_pulllistview_loading);
        this.listView = (PullListView)rootView.findViewById(R.id.default_pulllistview);
        this.listView.setBackgroundColor(context.getResources().getColor(R.color.default_bg_color));
        this.listView.setOnRefreshListener(this.scrollListener);
        this.listView.setDividerHeight(0);
        this.listView.setLoadMoreEnabled(true);
        // Offline: no request is made. An adapter with null data is attached, the network tip is
        // shown as a header 120 from the top, and noDataShown is set so showNoDataView will not
        // add the header again.
        if(!NetworkUtils.isNetworkAvailable(this.context)){
            this.loadingView.setVisibility(GONE);
            this.adapter = new DynamicFeedAdapter(context,null);
            this.listView.setAdapter(adapter);
            this.noDataView.setTips(this.context.getString(R.string.default_net_uncontect_tips));
            this.noDataView.setTopMargin(120);
            this.listView.addHeaderView(this.noDataView);
            setNoDataShown(true);
            return this.rootView;
        }
        loadInitialData();
        return this.rootView;
    }

    private void loadInitialData(){
        // Requests the first page at offset 0 with size 10, handled by the refresh callback
        // variant.
        ApiManager.getInstance().uploadBlock(new CustomListRefreshCallback(this),this.userId,2,0L,10,-1);
    }

    final void refreshData(){
        // Reloads from offset 0 with the plain list callback.
        ApiManager.getInstance().uploadBlock(new CustomListCallback(this),this.userId,2,0L,10,-1);
    }

    final void loadNextPage(){
        // The offset advances before the request, so the first call asks for entries 10 to 19 and
        // the second for 20 to 29.
        this.pageOffset = (10 + this.pageOffset);
        ApiManager.getInstance().uploadBlock(new CustomListLoadMoreCallback(this), this.userId, 2, this.pageOffset, 10, -1);
    }

    final void finishLoading() {
        // Stops both indicators, whichever of refresh or load-more was running.
        this.listView.stopRefresh();
        this.listView.stopLoadMore();
    }

    public boolean isNoDataShown() {
        return this.noDataShown;
    }

    public void setNoDataShown(boolean shown) {
        this.noDataShown = shown;
    }

    void showNoDataView(String tipText){
        // The tip text is always updated. The header, margin and divider changes happen only when
        // the header is not already shown.
        this.noDataView.setTips(tipText);
        if (!isNoDataShown()) {
            this.noDataView.setTopMargin(120);
            this.listView.addHeaderView(this.noDataView);
            setNoDataShown(true);
            this.listView.setDivider(null);
            this.listView.setDividerHeight(ScreenUtils.dpToPx(0.0F));
        }
    }

    final void hideNoDataView() {
        // Restores the 0.5dp divider that showNoDataView removed.
        this.listView.removeHeaderView(this.noDataView);
        setNoDataShown(false);
        this.listView.setDivider(this.context.getResources().getDrawable(
                R.drawable.default_divider_drawable));
        this.listView.setDividerHeight(ScreenUtils
                .dpToPx(0.5F));
    }

    /**
     * Clears the list's listener and adapter, so neither keeps this view or its data alive after
     * release.
     */
    public void release(){
        if (this.adapter != null)
            this.adapter.release();
        if (this.listView != null) {
            this.listView.setOnRefreshListener(null);
            this.listView.setAdapter(null);
        }
    }

}
